/*
 * A single-method callback that receives each DeviceEvent, so a lambda can implement it.
 */
package device3

fun interface DeviceEventListener {
    fun onEvent(event: DeviceEvent)
}
