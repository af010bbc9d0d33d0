package unnamed

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Runtime permission requests as Rx streams: request(permission) emits once whether the
 * permission is granted, asking the user through the system dialog only when it is not granted
 * yet. The system result comes back through a small fragment without a view added to the
 * activity.
 */
class RxPermissionHelper(private val activity: FragmentActivity) {

    /**
     * The system dialog opens on subscription; the stream completes after its single value.
     */
    fun request(permission: String): Observable<Boolean> {
        return Observable.defer {
            if (isGranted(permission)) {
                Observable.just(true)
            } else {
                findOrAddFragment().request(permission)
            }
        }
    }

    private fun isGranted(permission: String): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun findOrAddFragment(): RequestFragment {
        val fragmentManager = activity.supportFragmentManager
        val existing = fragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (existing is RequestFragment) {
            return existing
        }
        val fragment = RequestFragment()
        fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow()
        return fragment
    }

    /**
     * Holds one pending stream per permission; a second request for a permission still being
     * asked for joins the first instead of opening another dialog.
     */
    class RequestFragment : Fragment() {

        private val pending = mutableMapOf<String, PublishSubject<Boolean>>()

        fun request(permission: String): Observable<Boolean> {
            pending[permission]?.let { return it }
            val subject = PublishSubject.create<Boolean>()
            pending[permission] = subject
            @Suppress("DEPRECATION")
            requestPermissions(arrayOf(permission), REQUEST_CODE)
            return subject
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) {
                return
            }
            // An interrupted request comes back empty: every pending permission counts as denied.
            if (permissions.isEmpty()) {
                val subjects = pending.values.toList()
                pending.clear()
                subjects.forEach { subject ->
                    subject.onNext(false)
                    subject.onComplete()
                }
                return
            }
            permissions.forEachIndexed { index, permission ->
                val granted = grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED
                pending.remove(permission)?.let { subject ->
                    subject.onNext(granted)
                    subject.onComplete()
                }
            }
        }
    }

    private companion object {
        const val FRAGMENT_TAG = "rx_permission_helper"
        const val REQUEST_CODE = 42
    }
}
