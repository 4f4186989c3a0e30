/*
 * Runs one unit of background work chosen by kind: kind 0 treats the payload as a Context and runs
 * the install-referrer upload, and any other kind treats it as a DiscoveredDevice and forwards it
 * to DeviceManager. Device payloads branch on their own kind into a route add, change or removal,
 * a connection-status update, or an error event for a device that DeviceManager already lists.
 */
package remote.market.google

import android.content.Context
import androidx.mediarouter.media.MediaRouter
import app.cast.DiscoveredDevice
import device.control.DeviceManager
import device3.ConnectStatus
import device3.ConnectionStatus
import device3.DeviceEvent
import device3.DeviceInfo

/**
 * run casts payload without checking it, so a kind that does not match the payload type throws
 * ClassCastException on the thread running this.
 */
class DispatchRunnable(val payload:Any,  val kind:Int) : Runnable {
    override fun run() {
        when(kind){
            0 -> InstallReferrerUploader.uploadReferrerWork(payload as Context)
            else -> {
                val info = payload as DiscoveredDevice
                when(info.kind){
                    DiscoveredDevice.Kind.ROUTE_UPDATE -> {
                        // For ROUTE_UPDATE, value must be a MediaRouter route and type a Change.
                        // The route id is used as the device id.
                        val route = info.value as MediaRouter.RouteInfo
                        // The MediaRouter route id doubles as the DeviceManager device id, so a
                        // later REMOVE for the same route finds the entry that ADD or CHANGE
                        // created.
                        val deviceId = route.id

                        val value = info.type as DiscoveredDevice.Change

                        when(value){
                            DiscoveredDevice.Change.ADD,
                            DiscoveredDevice.Change.CHANGE -> {
                                DeviceManager.updateDevice(route,deviceId)
                            }
                            DiscoveredDevice.Change.REMOVE -> {
                                DeviceManager.removeDevice(deviceId)
                            }
                        }


                    }
                    DiscoveredDevice.Kind.CONNECT_STATUS -> {

                        // A null value is replaced with an empty string before the cast, so only a
                        // value that is not a String throws here.
                        val value = (info.value?:"") as String
                        val type = info.type as ConnectionStatus
                        DeviceManager.updateDeviceStatus(value,type,null,null)

                    }
                    DiscoveredDevice.Kind.ERROR -> {
                        var target : DeviceInfo? = null
                        // The loop scans every device without stopping, so if several share the id
                        // the last one wins; with no match, no event is sent.
                        for(x in DeviceManager.devices){
                            if(x.deviceId == (info.value?:"") as String){
                                target = x
                            }
                        }
                        if(target!=null){
                            DeviceManager.dispatchEvent(
                                DeviceEvent(DeviceEvent.DeviceEventType.ERROR, info.type as ConnectStatus,target))
                        }
                    }

                }
            }
        }



    }
}
