package unnamed

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import com.cysavio.secureapp.ui.settings.pin.input.InputPinActivity
import java.util.concurrent.atomic.AtomicInteger

private val confirmationCount = AtomicInteger()

/**
 * Runs [action] once the user has confirmed the PIN on the PIN entry screen (InputPinActivity);
 * without a PIN set there is nothing to confirm and it runs at once. Leaving the PIN entry
 * runs nothing.
 */
fun runWithPassword(activity: ComponentActivity, action: () -> Unit) {
    if (!ComponentRegistry.appComponentInstance.lockManager().isPinSet()) {
        action()
        return
    }
    var launcher: ActivityResultLauncher<Intent>? = null
    launcher = activity.activityResultRegistry.register(
        "run_with_password_" + confirmationCount.incrementAndGet(),
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        launcher?.unregister()
        if (result.resultCode == Activity.RESULT_OK) {
            action()
        }
    }
    launcher.launch(InputPinActivity.createIntent(activity))
}
