/*
 * Holds a menu entry's id, title, icon and switch flag, plus a MutableLiveData<Boolean> that
 * starts with no value.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MenuItemViewModel(id: Int, title: Int, icon: Int, hasSwitch: Boolean) : ViewModel() {
    val id = id
    val title = title
    val icon = icon
    val hasSwitch = hasSwitch
    val liveData = MutableLiveData<Boolean>()
}
