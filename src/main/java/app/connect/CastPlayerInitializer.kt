/*
 * Builds a new CastPlayer and wires it into PlaybackManager as its session manager. It also gives
 * PlaybackManager a fresh URL resolver, adds Samsung Tizen and DLNA to the allowed device ids, and
 * registers PlaybackManager's device listener with DeviceManager.
 */
package app.connect

import app.cast2.CastPlayer
import device.brand.DeviceBrand
import device.control.DeviceManager
import mediaurl.UrlResolver

/** Creates the cast player and joins it to PlaybackManager and DeviceManager's events. */
class CastPlayerInitializer : () -> CastPlayer {
    override fun invoke(): CastPlayer {
        val player = CastPlayer()
        PlaybackManager.sessionManager = player
        PlaybackManager.urlResolver = UrlResolver()
        PlaybackManager.allowedDeviceIds.add(DeviceBrand.SAMSUNG_TIZEN)
        PlaybackManager.allowedDeviceIds.add(DeviceBrand.DLNA)
        DeviceManager.addEventListener(PlaybackManager.deviceEventListener)
        return player
    }
}
