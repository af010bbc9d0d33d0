package unnamed

import android.widget.CompoundButton

/**
 * Shows a setting's state on its switch without running the switch's change listener.
 */
fun CompoundButton.setEnabledState(enabled: Boolean) {
    RecyclerViewUtil.setCheckedSilently(this, enabled)
}
