/*
 * Builds a feedback-form URL whose query fields describe the discovered devices, the user's active
 * purchases, and the phone's brand, model and OS release. getDeviceInfo takes the device list from
 * DeviceManager and narrows it when CastSettings.isSamsungOnly is set. It encodes each device as a
 * brand tag plus three underscore-separated fields, chosen by the class of the raw device.
 * Purchases are checked through IAPManager against fixed product IDs and reduced to plan labels.
 */
package app.core

import android.media.MediaRouter
import android.os.Build
import app.callbacks.FireTvDevice
import com.connectsdk.service.DeviceService
import com.connectsdk.service.NetcastTVService
import com.connectsdk.service.RokuService
import com.connectsdk.service.SamsungLegacyService
import com.connectsdk.service.SamsungTizenService
import com.connectsdk.service.WebOSTVService
import control.DeviceEntry
import device.control.DeviceManager
import device3.DeviceInfo
import remote.market.iap.IAPManager
import app.billing.CastSettings
import device.brand.DeviceBrand

object DeviceInfoReporter {
        @JvmStatic
        fun getDeviceInfo(): String {
            val buffer = StringBuffer()
            val devicesWithStatus = DeviceManager.getDevicesWithStatus()

            // When only Samsung TVs are listed, only the two brands below are kept.
            // Otherwise every device is listed.
            val deviceList = devicesWithStatus.filter { it: DeviceInfo ->
                if (CastSettings.isSamsungOnly) {
                    val brand = it.brand
                    return@filter brand == DeviceBrand.SAMSUNG_TIZEN || brand == DeviceBrand.SAMSUNG_LEGACY
                }
                return@filter true
            }
            // withIndex is kept so the separator at the bottom is written only between entries,
            // never after the last one.
            for (withIndex in deviceList.withIndex()) {
                val info = withIndex.value
                val brand = info.brand
                // The tag depends only on brand, while the three fields below depend on the raw
                // device's class, so the two can disagree. Brands not listed get none.
                when (brand) {
                    DeviceBrand.ROKU -> buffer.append("Roku")
                    DeviceBrand.AMAZON -> buffer.append("Fire")
                    DeviceBrand.VIZIO -> buffer.append("Vizio")
                    DeviceBrand.CHROMECAST -> buffer.append("Chrome")
                    DeviceBrand.DLNA -> buffer.append("DLNA")
                    DeviceBrand.LG_NET_CAST -> buffer.append("LGNetCast")
                    DeviceBrand.LG_WEBOS -> buffer.append("LGWebOS")
                    DeviceBrand.SAMSUNG_LEGACY -> buffer.append("SamOld")
                    DeviceBrand.SAMSUNG_TIZEN -> buffer.append("SamTiz")
                    else -> buffer.append("none")
                }
                buffer.append("_")
                val rawDevice = info.rawDevice
                // For connect SDK entries, the fields come from the first service that is one of
                // the four TV service types. The order of the services decides which one wins when
                // several match.
                if (rawDevice is DeviceEntry) {
                    val source = rawDevice.device
                    val allServices = source.services
                    val deviceServiceList = allServices.toList()
                    if (deviceServiceList.isNotEmpty()) {
                        // Defaults are none so each field is non-empty. Each lookup below also
                        // falls back to none on null or empty text.
                        var modelName: String? = "none"
                        var lang: String? = "none"
                        var mManufacture: String? = "none"
                        var found = false
                        // return@loop leaves the run block, so the forEach stops at the first
                        // matching service instead of just skipping one element.
                        run loop@{
                            deviceServiceList.forEach { it: DeviceService? ->
                                if (it is SamsungLegacyService || it is SamsungTizenService) {
                                    modelName = it?.serviceDescription?.modelName
                                    if (modelName.isNullOrEmpty())
                                        modelName = "none"
                                    mManufacture = it?.serviceDescription?.manufacturer
                                    if (mManufacture.isNullOrEmpty())
                                        mManufacture = "none"
                                    lang = "none"
                                    found = true
                                    return@loop
                                } else if (it is RokuService) {
                                    modelName = it.serviceDescription?.modelName
                                    if (modelName.isNullOrEmpty())
                                        modelName = "none"
                                    mManufacture = it.serviceDescription?.manufacturer
                                    if (mManufacture.isNullOrEmpty())
                                        mManufacture = "none"
                                    // Roku fills the third field from the service's B map under
                                    // the key model-name, not from serviceDescription.
                                    lang = it.B?.get("model-name")
                                    if (lang.isNullOrEmpty())
                                        lang = "none"
                                    found = true
                                    return@loop
                                } else if (it is WebOSTVService) {
                                    // For WebOS the first field is the model number and the third
                                    // field is the model name.
                                    modelName = it.serviceDescription?.modelNumber
                                    if (modelName.isNullOrEmpty())
                                        modelName = "none"
                                    mManufacture = it.serviceDescription?.manufacturer
                                    if (mManufacture.isNullOrEmpty())
                                        mManufacture = "none"
                                    lang = it.serviceDescription?.modelName
                                    if (lang.isNullOrEmpty())
                                        lang = "none"
                                    found = true
                                    return@loop
                                } else if (it is NetcastTVService) {
                                    // For NetCast the first field is the friendly name rather than
                                    // a model name.
                                    modelName = it.serviceDescription?.friendlyName
                                    if (modelName.isNullOrEmpty())
                                        modelName = "none"
                                    mManufacture = it.serviceDescription?.manufacturer
                                    if (mManufacture.isNullOrEmpty())
                                        mManufacture = "none"
                                    lang = it.serviceDescription?.modelName
                                    if (lang.isNullOrEmpty())
                                        lang = "none"
                                    found = true
                                    return@loop
                                }
                            }
                        }
                        // No known TV service: describe the first service instead
                        if (!found) {
                            // Index 0 exists because of the isNotEmpty check above. The element
                            // itself may be null, which yields none for both fields.
                            val first = deviceServiceList[0]
                            modelName = first?.serviceDescription?.modelName
                            if (modelName.isNullOrEmpty())
                                modelName = "none"
                            mManufacture = first?.serviceDescription?.manufacturer
                            if (mManufacture.isNullOrEmpty())
                                mManufacture = "none"
                            lang = "none"
                        }
                        // Each nullable var was reset to none when null or empty, so the
                        // concatenation never prints null.
                        buffer.append(modelName + "_" + mManufacture + "_" + lang)
                    } else {
                        buffer.append("none_none_none")
                    }
                } else if (rawDevice is FireTvDevice) {
                    // Fire TV entries give name and extra, each falling back to the player's name
                    // and then to none. The third field is always none.
                    var name = rawDevice.getName()
                    if (name.isNullOrEmpty()) {
                        // Both fallbacks use the player's name, so name and extra can end up
                        // equal.
                        name = rawDevice.getPlayer()?.getName()
                        if (name.isNullOrEmpty()) name = "none"
                    }

                    var extra = rawDevice.getExtra()
                    if (extra.isNullOrEmpty()) {
                        extra = rawDevice.getPlayer()?.getName()
                        if (extra.isNullOrEmpty()) extra = "none"
                    }
                    buffer.append("${name}_${extra}_none")
                } else if (rawDevice is MediaRouter.RouteInfo) {
                    // Media router routes give the description first and the name second. The
                    // third field is always none.
                    var description = rawDevice.description
                    if (description.isNullOrEmpty()) description = "none"

                    var name = rawDevice.getName()
                    if (name.isNullOrEmpty()) name = "none"
                    buffer.append("${description}_${name}_none")
                } else {
                    // Any other raw type, including a null rawDevice, gives three none fields.
                    buffer.append("none_none_none")
                }
                if (withIndex.index < deviceList.size - 1) buffer.append("、")
            }
            var devices = buffer.toString()
            // The buffer is empty only when the filtered list is empty, since every entry writes
            // at least its tag.
            if (devices.isEmpty()) devices = "None"

            return StringBuilder().apply {
                // The device string is appended right after this fixed prefix, as the value of its
                // last field.
                append("https://forms.example/d/e/feedback/viewform?usp=sf_link&entry.915725018=1.6.9&entry.316650151=")

                append(devices)
                // Labels are added in a fixed order (Weekly, Monthly, Yearly, Lifetime,
                // Remove_Ad), so the joined output is stable. Several labels can appear at once.
                val purchaseIDList = mutableListOf<String>()
                // A plan counts as bought if any one of its listed product IDs is purchased.
                if (IAPManager.isPurchased("com.dalvevan.samsung.remote.sub.weekly")
                    || IAPManager.isPurchased("com.dalvevan.samsung.remote.sub.weekly.1")
                ) {
                    purchaseIDList.add("Weekly")
                }
                if (IAPManager.isPurchased("com.dalvevan.samsung.remote.sub.monthly")
                    || IAPManager.isPurchased("com.dalvevan.samsung.remote.sub.monthly.1")
                ) {
                    purchaseIDList.add("Monthly")
                }
                if (IAPManager.isPurchased("com.dalvevan.samsung.remote.sub.annual.2")
                    || IAPManager.isPurchased("com.dalvevan.samsung.remote.sub.annual")
                ) {
                    purchaseIDList.add("Yearly")
                }
                // Only the .3 lifetime ID yields Lifetime. The other three lifetime IDs are
                // reported as Remove_Ad, and a user who holds both kinds gets both labels.
                if (IAPManager.isPurchased("com.dalvevan.samsung.remote.lifetime.3")) {
                    purchaseIDList.add("Lifetime")
                }
                if (IAPManager.isPurchased("com.dalvevan.samsung.remote.lifetime")
                    || IAPManager.isPurchased("com.dalvevan.samsung.remote.lifetime.1")
                    || IAPManager.isPurchased("com.dalvevan.samsung.remote.lifetime.2")
                ) {
                    purchaseIDList.add("Remove_Ad")
                }
                append("&entry.326955045=")
                // takeIf turns an empty join into null so the elvis yields None. For example,
                // weekly plus lifetime.1 gives Weekly,Remove_Ad.
                val purchaseString = purchaseIDList.joinToString(",").takeIf { it.isNotEmpty() }
                    ?: "None"
                append(purchaseString)
                append("&entry.1239504249=")
                // Brand and model are joined with an underscore into a single field.
                append("${Build.BRAND}_${Build.MODEL}")
                append("&entry.1785250942=")
                append(Build.VERSION.RELEASE)
            }.toString()
        }
    }
