/*
 * Displays a fixed list of apps, showing a check on the one selected app and enabling or disabling
 * all rows together. The adapter stores both states: binding applies them to new rows, and the
 * setters push changes straight to the rows on screen without rebinding.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.secureapp.ui.settings.face_down_lock.view.AppInfoViewHolder
import java.util.HashSet

internal class AppListAdapter(private val apps: List<AppInfo>,
                              private val itemClickListener: (AppInfo) -> Unit) : RecyclerView.Adapter<AppInfoViewHolder>() {

  /**
   * Holders join on bind and leave on recycle, so the setters reach exactly the rows currently
   * shown.
   */
  private val boundHolders: MutableSet<AppInfoViewHolder> = HashSet()
  private var selectedApp: AppInfo? = null
  private var selectionEnabled = true

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppInfoViewHolder {
    return AppInfoViewHolder(parent, itemClickListener)
  }

  override fun onBindViewHolder(holder: AppInfoViewHolder, position: Int) {
    boundHolders.add(holder)
    val info = apps[position]
    holder.bind(info)
    holder.setCheckVisible(info == selectedApp)
    holder.setRowEnabled(selectionEnabled)
  }

  override fun onViewRecycled(holder: AppInfoViewHolder) {
    super.onViewRecycled(holder)
    boundHolders.remove(holder)
  }

  fun setSelectionEnabled(enabled: Boolean) {
    selectionEnabled = enabled
    boundHolders.forEach { holder: AppInfoViewHolder -> holder.setRowEnabled(enabled) }
  }

  fun setSelectedApp(selectedApp: AppInfo?) {
    this.selectedApp = selectedApp
    // Each holder compares its own appInfo, so only the row showing the new selection keeps its
    // check.
    boundHolders.forEach { holder: AppInfoViewHolder -> holder.setCheckVisible(holder.appInfo == selectedApp) }
  }

  override fun getItemCount(): Int {
    return apps.size
  }
}
