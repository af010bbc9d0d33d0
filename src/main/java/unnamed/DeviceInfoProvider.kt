package unnamed

import android.content.Context

/**
 * The device information source the graph hands out as DeviceInfo (AppModule.createDeviceInfoProvider);
 * no caller reads from it yet.
 */
interface DeviceInfoProvider

/**
 * DeviceInfoProvider over the application Context.
 */
class DeviceInfoProviderImpl(private val context: Context) : DeviceInfoProvider
