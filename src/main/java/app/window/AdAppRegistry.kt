/*
 * Holds cross-app promotion data for each DeviceBrand as two process-wide hash maps, plus two
 * mutable counters. drainageByStore gives each brand a positional list of four values (event key,
 * store URL, icon drawable ID, promoted package name), and iconsByStore gives each brand a
 * one-element list holding its icon drawable ID. Callers look up a brand and then read list items
 * by index. Because the object is a singleton, the maps and counters are shared by every caller in
 * the process.
 */
package app.window

import com.dalvevan.samsung.remote.R
import device.brand.DeviceBrand

/**
 * Cross-app promotion data per [DeviceBrand].
 *
 * [drainageByStore] maps a brand to:
 *   [0] → event key
 *   [1] → Google Play Store URL
 *   [2] → drawable resource ID of the app icon
 *   [3] → package name of the promoted app
 *
 * [iconsByStore] maps a brand to its icon drawable resource ID.
 */
object AdAppRegistry {


    /**
     * Starts at zero and is public and mutable, so any caller can read or change it.
     */
    public var pendingCount: Int = 0

    /**
     * Starts at zero; being on the singleton, its value lasts as long as the process.
     */
    var shownCount: Int = 0

    /**
     * Holds seven brands, while the icon map holds nine. The two Samsung brands appear only in
     * iconsByStore, so a lookup here returns null for them. The element type is Any, so callers
     * must cast by position. For example, drainageByStore[DeviceBrand.ROKU]?.get(2) yields
     * R.drawable.roku_tv_icon typed as Any, which has to be cast to Int before it can be used as a
     * resource ID. LG_WEBOS and LG_NET_CAST hold identical lists. CHROMECAST and DLNA share a URL
     * and package but differ in event key and icon.
     */
    val drainageByStore: HashMap<DeviceBrand, out List<Any>> = hashMapOf(
        Pair(
            DeviceBrand.LG_WEBOS,
            listOf(
                "lg_drainage",
                "https://play.google.com/store/apps/details?id=com.example.promoted.tvapp&referrer=utm_source%3Dcrossapp%26utm_medium%3DSamRemoteDevice%26utm_campaign%3DUniversalRemote_CrossApp_SamRemoteDevice",
                R.drawable.lg_tv_icon,
                "com.example.promoted.tvapp"
            )
        ),
        Pair(
            DeviceBrand.LG_NET_CAST,
            listOf(
                "lg_drainage",
                "https://play.google.com/store/apps/details?id=com.example.promoted.tvapp&referrer=utm_source%3Dcrossapp%26utm_medium%3DSamRemoteDevice%26utm_campaign%3DUniversalRemote_CrossApp_SamRemoteDevice",
                R.drawable.lg_tv_icon,
                "com.example.promoted.tvapp"
            )
        ),
        Pair(
            DeviceBrand.AMAZON,
            listOf(
                "fire_drainage",
                "https://play.google.com/store/apps/details?id=com.example.promoted.tvapp&referrer=utm_source%3Dcrossapp%26utm_medium%3DSamRemoteDevice%26utm_campaign%3DUniversalRemote_CrossApp_SamRemoteDevice",
                R.drawable.amazon_fire_icon,
                "com.example.promoted.tvapp"
            )
        ),
        Pair(
            DeviceBrand.CHROMECAST,
            listOf(
                "chrome_drainage",
                "https://play.google.com/store/apps/details?id=com.example.promoted.castapp&referrer=utm_source%3Dcrossapp%26utm_medium%3DSamRemoteDevice%26utm_campaign%3DTVCast_CrossApp_SamRemoteDevice",
                R.drawable.chromcast_icon,
                "com.example.promoted.castapp"
            )
        ),
        Pair(
            DeviceBrand.DLNA,
            listOf(
                "dlna_drainage",
                "https://play.google.com/store/apps/details?id=com.example.promoted.castapp&referrer=utm_source%3Dcrossapp%26utm_medium%3DSamRemoteDevice%26utm_campaign%3DTVCast_CrossApp_SamRemoteDevice",
                R.drawable.dlna_tv_icon,
                "com.example.promoted.castapp"
            )
        ),
        Pair(
            DeviceBrand.ROKU,
            listOf(
                "roku_drainage",
                "https://play.google.com/store/apps/details?id=com.example.promoted.tvapp&referrer=utm_source%3Dcrossapp%26utm_medium%3DSamRemoteDevice%26utm_campaign%3DUniversalRemote_CrossApp_SamRemoteDevice",
                R.drawable.roku_tv_icon,
                "com.example.promoted.tvapp"
            )
        ),
        Pair(
            DeviceBrand.VIZIO,
            listOf(
                "vizio_drainage",
                "https://play.google.com/store/apps/details?id=com.example.promoted.tvapp&referrer=utm_source%3Dcrossapp%26utm_medium%3DSamRemoteDevice%26utm_campaign%3DUniversalRemote_CrossApp_SamRemoteDevice",
                R.drawable.vizio_tv_icon,
                "com.example.promoted.tvapp"
            )
        )
    )

    /**
     * Each value is a single-element list, so index 0 is the only valid read. SAMSUNG_LEGACY and
     * SAMSUNG_TIZEN map to the same drawable.
     */
    val iconsByStore: HashMap<DeviceBrand, List<Int>> = hashMapOf(
        Pair(DeviceBrand.LG_WEBOS, listOf(R.drawable.lg_tv_icon)),
        Pair(DeviceBrand.LG_NET_CAST, listOf(R.drawable.lg_tv_icon)),
        Pair(DeviceBrand.AMAZON, listOf(R.drawable.amazon_fire_icon)),
        Pair(DeviceBrand.CHROMECAST, listOf(R.drawable.chromcast_icon)),
        Pair(DeviceBrand.DLNA, listOf(R.drawable.dlna_tv_icon)),
        Pair(DeviceBrand.ROKU, listOf(R.drawable.roku_tv_icon)),
        Pair(DeviceBrand.VIZIO, listOf(R.drawable.vizio_tv_icon)),
        Pair(DeviceBrand.SAMSUNG_LEGACY, listOf(R.drawable.samsung_tv_icon)),
        Pair(DeviceBrand.SAMSUNG_TIZEN, listOf(R.drawable.samsung_tv_icon))
    )

}
