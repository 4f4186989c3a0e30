/*
 * Maps a device to its friendly name in upper case, using Locale.ROOT so the result does not
 * depend on the device's language.
 */
package app.core

import device3.DeviceInfo
import java.util.Locale

internal object UpperCaseMapper : Function1<DeviceInfo, String> {
  override fun invoke(deviceInfo: DeviceInfo): String {
    return deviceInfo.friendlyName.uppercase(Locale.ROOT)
  }
}
