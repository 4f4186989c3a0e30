/*
 * Turns app actions into analytics events: each log helper builds a Bundle of parameters and
 * passes it to logEvent, which drops over-long names and sends the rest to two sinks. Device
 * parameters come from deviceSource or from the first connected device, and logWithDeviceState
 * adds a VIP or reward state on top of any caller extras. Shared mutable state lives on the object
 * itself: bannerRequestTime carries the previous banner success between calls. spUtils is
 * lateinit, so it must be assigned before getAppOpenCount runs, and before RateManager reads the
 * first-open day.
 */
package app.core

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import adsdk.AdError2
import app.billing.CastSettings
import device.SharedPrefsWrapper
import device.brand.DeviceBrand
import device.control.DeviceManager
import device3.ConnectionStatus
import device3.DeviceInfo
import java.math.BigDecimal
import remote.market.analytics.AnalyticsManager
import tracking.EventTracker

object AnalyticsLogger {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var spUtils: SharedPrefsWrapper
    var lastLaunchTime: Long? = null
    /**
     * Milliseconds of the last successful banner request. It is null until the first success, so
     * the first interval reported is -1.
     */
    var bannerRequestTime: Long? = null
    var lastStatus = -1
    var lastEventTime: Long? = null
    var sessionCount = 0

    @JvmStatic
    fun logEvent(eventName: String, bundle: Bundle? = null) {
        // A name of 41 or more characters is only logged as an error, and neither sink receives
        // it.
        if (eventName.length > 40) {
            val msg = "***************** EventName length over 40 : $eventName, $bundle"
            Log.e("Statistics", msg, null)
            return
        }
        val msg = "eventName: $eventName, bundle: $bundle"
        // A null bundle becomes an empty one, so both sinks always get a non-null Bundle.
        val bundleT = bundle ?: Bundle()
        remote.market.analytics.AnalyticsManager.logEvent(eventName, bundleT)
        EventTracker.instance.logEvent(bundleT, eventName)
    }

    /** A switch's new state as an event's "status" parameter. */
    fun status(on: Boolean): Bundle = bundleOf("status" to if (on) "on" else "off")

    /**
     * isEntry picks the click_add_* family or the *_click_add_button family, and isPhoto picks
     * photo or video within it.
     */
    fun logAddClick(isEntry: Boolean, isPhoto: Boolean) {
        if (isEntry) {
            if (isPhoto) {
                logEvent("click_add_photo", null)
                return
            }
            logEvent("click_add_video", null)
            return
        }
        if (isPhoto) {
            logEvent("photo_click_add_button", null)
            return
        }
        logEvent("video_click_add_button", null)
    }

    @JvmStatic
    fun logWithDeviceState(eventName: String, extras: Bundle?, device: DeviceInfo?) {
        // A fresh bundle leaves the caller's extras untouched. Keys put afterwards (device_source,
        // states) overwrite same-named extras.
        val bundle = Bundle()
        if (extras != null) {
            bundle.putAll(extras)
        }
        bundle.putAll(bundleOf(deviceSource(device)))
        // The first matching branch wins. For example, a non-VIP user with free time left is
        // reported as reward_free even when rewardBlocked is true.
        val state = if (CastSettings.isVip()) {
            "vip_free"
        } else if (FreeAdvantageManager.getFreeAdvantageRemaining() > 0L) {
            "reward_free"
        } else if (CastSettings.rewardBlocked) {
            "reward_block"
        } else if (CastSettings.isVipRequired() && CastSettings.vipBlocked) {
            "vip_block"
        } else {
            "other"
        }
        bundle.putAll(bundleOf("states" to state))
        logEvent(eventName, bundle)
    }

    fun logCloseRewardPage(source: String?, isGetOne: Boolean) {
        if (isGetOne) {
            logEvent("close_get_one_reward_page", bundleOf("source" to source))
            return
        }
        logEvent("close_secondary_reward_get_page", bundleOf("source" to source))
    }

    fun logLaunchConnect(source: String?, device: DeviceInfo) {
        // Any brand other than SAMSUNG_TIZEN is reported as Samsung_Smart, the same mapping
        // deviceSource uses for a non-null device.
        val deviceSource = if (device.brand == DeviceBrand.SAMSUNG_TIZEN) "Samsung_Tizen" else "Samsung_Smart"
        logEvent("launch_connect_samsung", bundleOf("source" to source, "device_source" to deviceSource))
    }

    fun getAppOpenCount(): Int {
        // Returns 0 when nothing has been stored yet.
        return spUtils.prefs.getInt("SP_APP_OPEN_COUNT", 0)
    }

    fun deviceSource(device: DeviceInfo?): Pair<String, String> {
        val source = if (device == null) {
            "not_connect_device"
        } else if (device.brand == DeviceBrand.SAMSUNG_TIZEN) {
            "Samsung_Tizen"
        } else {
            "Samsung_Smart"
        }
        return "device_source" to source
    }

    fun logDownloaderStatus(interval: Double, count: Int) {
        // Counts of 1 or less give not_returning, 2 and 3 give returning_2 and returning_3, and 4
        // or more give returning_n.
        val status = if (count <= 1) {
            "not_returning"
        } else if (count in 2..3) {
            "returning_$count"
        } else {
            "returning_n"
        }
        val bundle = bundleOf("status" to status)
        if (count > 1) {
            // The interval is rounded to one decimal place, e.g. 3.27 becomes 3.3, and is only
            // sent for returning counts.
            val rounded = BigDecimal(interval).setScale(1, 4).toDouble()
            bundle.putAll(bundleOf("returning_interval" to rounded))
        }
        logEvent("downloader_status", bundle)
    }

    fun logWriteFileResult(duration: Long, success: Boolean) {
        val status = if (success) "success" else "failed"
        val bundle = bundleOf("status" to status)
        if (success) {
            bundle.putAll(bundleOf("duration" to duration))
        }
        logEvent("new_downloader_write_file_in", bundle)
    }

    fun logAppOpenImpressionError(errorCode: AdError2.AdErrorCode) {
        // This branches on the ordinal position, not the constant, so reordering the enum changes
        // which codes get the fixed texts.
        val status = when (errorCode.ordinal) {
            1 -> "has been shown"
            2 -> "app_not_in_foreground"
            else -> errorCode.toString()
        }
        logEvent("app_open_user_impression_error", bundleOf("user_status" to status))
    }

    fun logRewardGuideDisplay(source: String, isNormal: Boolean) {
        val status = if (isNormal) "normal" else "gift"
        logEvent("reward_guide_page_display", bundleOf("source" to source, "status" to status))
    }

    @JvmStatic
    fun logBannerRequestSuccess() {
        val lastRequest = bannerRequestTime
        // Whole seconds since the previous success by integer division, e.g. 2500 ms gives 2. The
        // timestamp is then replaced, so the next call measures from this one.
        val interval = if (lastRequest != null) (System.currentTimeMillis() - lastRequest) / 1000 else -1L
        val bundle = bundleOf("interval" to interval)
        bannerRequestTime = System.currentTimeMillis()
        logEvent("setting_id_banner_request_success", bundle)
    }

    fun getRealEstateStatus(): Bundle {
        val devices =
            DeviceManager.getDevicesWithStatus(ConnectionStatus.CONNECTED)
        // With several connected devices, only the first one's brand decides the status.
        val status = if (devices.isEmpty()) {
            "not_connect_device"
        } else {
            when (devices[0].brand) {
                DeviceBrand.SAMSUNG_TIZEN -> "connect_samsung_tizen"
                else -> "connect_samsung_smart"
            }
        }
        return bundleOf("status" to status)
    }

    /**
     * Buckets milliseconds into two-second ranges labelled in seconds. For example, 2000 gives
     * "x<=2", 4500 gives "4<x<=6", and 15000 gives "x>14". Zero and negative values fall into
     * "x<=2".
     */
    fun interval(i: Long): String {
        return when {
            i <= 2000 -> "x<=2"
            i <= 4000 -> "2<x<=4"
            i <= 6000 -> "4<x<=6"
            i <= 8000 -> "6<x<=8"
            i <= 10000 -> "8<x<=10"
            i <= 12000 -> "10<x<=12"
            i <= 14000 -> "12<x<=14"
            else -> "x>14"
        }
    }
}
