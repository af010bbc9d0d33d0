/*
 * Lists installed apps that have a launch intent, leaving out sibling packages, as pairs of
 * package name and label. getItems runs the PackageManager query on the given scheduler, once for
 * each subscription.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class InstalledAppsProvider(
    private val context: Context,
    private val scheduler: Scheduler
) : ItemListSource {

    private fun queryInstalledApps(): List<AppInfo> {
        val pm = context.packageManager
        val packages = pm.getInstalledApplications(PackageManager.GET_META_DATA)

        return packages.asSequence()
            .filter { app ->
                app.packageName !in SiblingAppPackages.getSiblingPackages()
            }
            .mapNotNull { app ->
                pm.getLaunchIntentForPackage(app.packageName) ?: return@mapNotNull null

                val appLabel = pm.getApplicationLabel(app).toString()
                AppInfo(app.packageName, appLabel)
            }
            .toList()
    }

    override fun getItems(): Single<List<AppInfo>> = Single
        .fromCallable { queryInstalledApps() }
        .subscribeOn(scheduler)
}
