package unnamed

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The face-down lock: while the app is in the foreground and the setting is on, it reads the
 * device's accelerometer; once the screen faces the floor it runs [onFaceDown] (the app locks) and
 * brings up the app chosen in the face-down lock settings. The phone must face up again before the
 * next turn counts.
 */
class FaceDownLockDetector(
    context: Context,
    private val settings: SettingsInteractor,
    private val onFaceDown: () -> Unit
) : SensorEventListener {

    private val appContext = context.applicationContext
    private val sensorManager = appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private var settingSubscription: Disposable? = null
    private var listening = false
    private var faceDown = false

    /**
     * Follows the setting from now on: the sensor is read only while it is on.
     */
    fun start() {
        stop()
        settingSubscription = settings.observeFaceDownLockEnabled().subscribe(::listen) { listen(false) }
    }

    fun stop() {
        settingSubscription?.dispose()
        settingSubscription = null
        listen(false)
    }

    private fun listen(enabled: Boolean) {
        val manager = sensorManager ?: return
        if (enabled && !listening) {
            val sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
            faceDown = false
            listening = manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        } else if (!enabled && listening) {
            manager.unregisterListener(this)
            listening = false
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // values[2] is the acceleration along the axis out of the screen: about -g when the screen
        // faces the floor.
        val z = event.values[2]
        if (!faceDown && z < -FACE_DOWN_THRESHOLD) {
            faceDown = true
            onFaceDown()
            showSelectedApp()
        } else if (faceDown && z > FACE_UP_THRESHOLD) {
            faceDown = false
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit

    private fun showSelectedApp() {
        val packageName = settings.getSelectedAppPackage() ?: return
        val intent = appContext.packageManager.getLaunchIntentForPackage(packageName) ?: return
        appContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        private const val FACE_DOWN_THRESHOLD = 8f
        private const val FACE_UP_THRESHOLD = 0f
    }
}
