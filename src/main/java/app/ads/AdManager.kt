/*
 * Process-wide store of ad switches, timing numbers and ad controllers. The field defaults hold
 * until applyRemoteConfig overwrites them from ConfigManager, which RemoteConfigListener triggers
 * after a successful fetch. Gate checks such as isAdReady and tryConsumeChannelBanner combine
 * those switches with the VIP status from CastSettings and the Mobile Ads initialization flag.
 * Listeners registered here are told to refresh when StatusListener sees a billing status event.
 * Each controller is built once, when the object is first accessed, from a fixed ad unit name
 * passed through getAdUnitId.
 */
package app.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import ad.mediation.AdState
import ad.mediation.BannerAdController
import ad.mediation.FullScreenAdSession
import ad.mediation.InterstitialAdController
import ad.mediation.NativeAdController
import ad.mediation.PamHelper
import androidx.annotation.MainThread
import ads.NativeAdManager
import app.core.GdprUtil
import app.billing.CastSettings
import com.dalvevan.samsung.remote.SamsungApplication
import java.util.concurrent.CopyOnWriteArrayList
import remote.market.config.ConfigManager

@SuppressLint("StaticFieldLeak")
object AdManager {
    fun interface Listener {
        fun onUpdate()
    }

    var enableMirrorInterstitial: Boolean = true
    var interstitialThreshold: Int = 15
    var enablePhotoAlbumInterstitial: Boolean = false
    var enableVideoAlbumInterstitial: Boolean = false
    var enableBackWebVideoInterstitial: Boolean = false
    var enableCastUrlPlayerInterstitial: Boolean = true
    var enableManualConnectSuccessInterstitial: Boolean = true

    var enableAppOpenAd: Boolean = true
    var adOpenRepeatedlySwitch: Boolean = false
    var singleInterstitialLoadTime: Int = 4
    var failedInterstitialPosition: Int = 3

    // Ad period
    @JvmField
    var newSingleInterstitialLoadTime: Int = 3

    @JvmField
    var newFailedInterstitialPosition: Int = 5

    @JvmField
    var appOpenDuration: Int = 8


    //Interstitial ad open page number
    @JvmField
    var interstitialOpenCount: Int = 0

    @JvmField
    var adsDisabled: Boolean = false

    /**
     * The list allows null entries and iterates over a snapshot, so a listener can remove itself
     * inside onUpdate without disturbing the loop in StatusListener.
     */
    val listeners = CopyOnWriteArrayList<Listener?>()

    //渠道页面广告显示开关

    var enableRemoteBanner = true
    var enableChannelBanner = true
    var enableSettingsBanner = true
    var enableCastBanner = true
    var enablePhotoAlbumBanner = true
    var enableVideoAlbumBanner = true
    var enablePhotoPlayerBanner = true
    var enableVideoPlayerBanner = true
    var enableCastingPlayerBanner = true
    var enableWebVideoBanner = true
    var enableSearchCollapsibleBanner = true

    /**
     * Kotlin runs object initializers in declaration order, so this runs before the controllers
     * below. It only logs the stored flag; getAdUnitId never reads it.
     * SamsungApplication.instance must be usable on first access to AdManager.
     */
    init {
        val preferences = SamsungApplication.instance
            .getSharedPreferences("ADMOB_AD", Context.MODE_PRIVATE)
        val useOfficialId = preferences.getBoolean("APP_USE_OFFICIAL_AD_ID", false)
        Log.i("AdManager", "useOfficialId is $useOfficialId")
    }

    /**
     * The mirror and connect interstitials pass the same second argument, while the remote
     * interstitial uses its own.
     */
    @JvmField
    var remoteInterstitialAd: InterstitialAdController =
        InterstitialAdController(getAdUnitId("ADUNIT_REMOTE_INTERSTITIAL"), "remoteInterstitialAd")

    @JvmField
    var mirrorInterstitialAd: InterstitialAdController =
        InterstitialAdController(getAdUnitId("ADUNIT_MIRROR_INTERSTITIAL"), "otherInterstitialAd")

    @JvmField
    var connectInterstitialAd: InterstitialAdController =
        InterstitialAdController(getAdUnitId("ADUNIT_CONNECT_INTERSTITIAL"), "otherInterstitialAd")

    @JvmField
    var remoteBanner: BannerAdController =
        BannerAdController(getAdUnitId("ADUNIT_APP_REMOTE_BANNER"))

    @JvmField
    var settingBanner: BannerAdController =
        BannerAdController(getAdUnitId("ADUNIT_APP_SETTING_BANNER"))

    @JvmField
    var appsBanner: BannerAdController = BannerAdController(getAdUnitId("ADUNIT_APP_APPS_BANNER"))

    @JvmField
    var connectCollapseBanner: BannerAdController =
        BannerAdController(getAdUnitId("ADUNIT_APP_CONNECT_COLLAPSE_BANNER"))

    /**
     * The three connect native controllers are separate instances built from the same ad unit
     * name. Within this object only the third one is used, by loadAdOnly.
     */
    @JvmField
    var connectNativeAdFirst: NativeAdController =
        NativeAdController(getAdUnitId("ADUNIT_CONNECT_NATIVE"))

    @JvmField
    var connectNativeAdSecond: NativeAdController =
        NativeAdController(getAdUnitId("ADUNIT_CONNECT_NATIVE"))

    @JvmField
    var connectNativeAdThird: NativeAdController =
        NativeAdController(getAdUnitId("ADUNIT_CONNECT_NATIVE"))

    @JvmField
    var appOpenAd: AdState = AdState(getAdUnitId("ADUNIT_APP_OPEN"))

    @JvmField
    var rewardInterstitialAd: FullScreenAdSession =
        FullScreenAdSession(getAdUnitId("ADUNIT_REWARD_INTERSTITIAL"))


    /**
     * An equality check ignores duplicate registrations. A null listener can be stored once, and
     * it is skipped when listeners are notified.
     */
    fun addListener(listener: Listener?) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    // only for open-app ad
    fun shouldShowAppOpenAd(): Boolean {
        // Unlike isAdReady, this does not wait for Mobile Ads initialization, and it also needs
        // the remote app-open switch. For example, adsDisabled false, a non-VIP user and
        // enableAppOpenAd true give true even before initialize is called.
        return !adsDisabled && !CastSettings.isVip() && enableAppOpenAd
    }

    /**
     * False while ads are disabled, for VIP users, or before Mobile Ads
     * initialization was called.
     */
    @MainThread
    fun isAdReady(): Boolean {
        return !adsDisabled && !CastSettings.isVip() && GdprUtil.isMobileAdsInitializeCalled()
    }

    /** The web-video page's banner switch, as CastWebMediaActivity reads it. */
    val webAdForcedClick: Boolean
        get() = enableWebVideoBanner

    /**
     * Gives the same result as isAdReady, but carries no MainThread annotation of its own.
     */
    fun enableAdsAccess(): Boolean = isAdReady()

    enum class LoadOrigin { ORIGIN_LOAD, ORIGIN_TRIGGER }

    /** Whether the Mirror page may show its native ad (see ads.NativeAdManager.canShow). */
    fun isAdmanagerInit(activity: Activity?, fromUser: Boolean): Boolean =
        enableMirrorNativeAd && NativeAdManager.canShow(activity, fromUser)

    /** Loads the Mirror page's native ad; its result goes to NativeManager's listeners as "Mirror". */
    fun loadAdOnly(activity: Activity, origin: LoadOrigin, onResult: ((Boolean) -> Any?)?) {
        // Loads into the third connect native controller, so that instance is the one tied to the
        // Mirror tag.
        NativeAdManager.load(activity, "Mirror", connectNativeAdThird, onResult)
    }

    /**
     * The gate methods here read these native switches. In tryConsumeChannelBanner,
     * enableChannelNativeAd takes priority over the channel banner.
     */
    var enableChannelNativeAd = true
    var enableMirrorNativeAd = true
    var enableSearchNativeAd = true

    /**
     * When the channel native ad is enabled, this turns the channel banner off until
     * applyRemoteConfig sets it again, so the native ad wins. With enableChannelNativeAd true the
     * result is always false. With it false, the result is isAdReady() && enableChannelBanner.
     */
    fun tryConsumeChannelBanner(): Boolean {
        if (enableChannelNativeAd) enableChannelBanner = false
        return isAdReady() && enableChannelBanner
    }

    /**
     * Called by RemoteConfigListener after a successful fetch, and marked JvmStatic for Java
     * callers. Only switches, numbers and PamHelper configs change here; the controllers built at
     * startup keep their ad unit ids.
     */
    @JvmStatic
    fun applyRemoteConfig() {
        val config = ConfigManager
        //渠道页面广告高级配置
        enableSearchNativeAd = config.getBoolean("samsung_remote_enable_search_ad_native")
        enableMirrorNativeAd = config.getBoolean("samsung_remote_enable_mirror_ad_native")
        enableChannelNativeAd = config.getBoolean("samsung_remote_enable_channel_ad_native")
        enableRemoteBanner = config.getBoolean("samsung_remote_enable_remote_ad_banner")
        enableChannelBanner = config.getBoolean("samsung_remote_enable_channel_ad_banner")
        enableSettingsBanner = config.getBoolean("samsung_remote_enable_settings_ad_banner")
        enableCastBanner = config.getBoolean("samsung_enable_cast_ad_banner")
        enablePhotoAlbumBanner = config.getBoolean("samsung_enable_photo_album_ad_banner")
        enableVideoAlbumBanner = config.getBoolean("samsung_enable_video_album_ad_banner")
        enablePhotoPlayerBanner = config.getBoolean("samsung_enable_photo_player_ad_banner")
        enableVideoPlayerBanner = config.getBoolean("samsung_enable_video_player_ad_banner")
        enableCastingPlayerBanner = config.getBoolean("samsung_enable_casting_player_ad_banner")
        enableWebVideoBanner = config.getBoolean("samsung_enable_web_video_ad_banner")
        enableSearchCollapsibleBanner =
            config.getBoolean("samsung_remote_search_ad_collapsible_banner")

        // Numeric keys arrive as longs and are narrowed with toInt, which keeps only the low 32
        // bits. A remote value above Int.MAX_VALUE therefore wraps to a different number.
        interstitialThreshold =
            config.getLong("samsung_remote_key_interstitial_ad_threshold").toInt()
        enableMirrorInterstitial = config.getBoolean("samsung_enable_mirror_ad_interstitial")
        enablePhotoAlbumInterstitial = config.getBoolean("samsung_enable_photo_album_interstitial")
        enableVideoAlbumInterstitial = config.getBoolean("samsung_enable_video_album_interstitial")
        enableBackWebVideoInterstitial =
            config.getBoolean("samsung_enable_back_web_video_ad_interstitial")
        enableCastUrlPlayerInterstitial =
            config.getBoolean("samsung_enable_cast_url_player_ad_interstitial")
        enableManualConnectSuccessInterstitial =
            config.getBoolean("samsung_manual_connect_success_ad_interstitial")

        enableAppOpenAd = config.getBoolean("samsung_remote_enable_ad_open")
        adOpenRepeatedlySwitch = config.getBoolean("samsung_remote_ad_open_repeatedly_switch")
        singleInterstitialLoadTime =
            config.getLong("samsung_remote_single_interstitial_load_time").toInt()
        failedInterstitialPosition =
            config.getLong("samsung_remote_failed_interstitial_position_number").toInt()
        newSingleInterstitialLoadTime =
            config.getLong("samsung_remote_new_single_interstitial_load_time").toInt()
        newFailedInterstitialPosition =
            config.getLong("samsung_remote_new_failed_interstitial_position_number").toInt()
        appOpenDuration = config.getLong("sam_remote_app_open_duration").toInt()


        // The PamHelper configs are passed as raw strings; parsing them and handling malformed
        // input are left to PamHelper.
        PamHelper.updateOpenAppConfig(config.getString("sam_remote_pam_open_app"))
        PamHelper.updateInterstitialConfig(config.getString("sam_remote_pam_interstitial"))
        PamHelper.updateBannerConfig(config.getString("sam_remote_pam_banner"))
        PamHelper.updateNativeConfig(config.getString("sam_remote_pam_native"))
    }

    @JvmStatic
    fun getAdUnitId(name: String): String {
        // Maps each logical ad slot name to its unit id. The controllers above call this while the
        // object is being initialized, so it must not depend on state that is set later. Names not
        // listed fall through to an empty string.
        return when (name) {
            "ADUNIT_REMOTE_INTERSTITIAL" -> {
                "YOUR_REMOTE_INTERSTITIAL_AD_UNIT_ID"
            }

            "ADUNIT_MIRROR_INTERSTITIAL" -> {
                "YOUR_MIRROR_INTERSTITIAL_AD_UNIT_ID"
            }

            "ADUNIT_CONNECT_INTERSTITIAL" -> {
                "YOUR_CONNECT_INTERSTITIAL_AD_UNIT_ID"
            }

            "ADUNIT_APP_OPEN" -> {
                "YOUR_APP_OPEN_AD_UNIT_ID"
            }

            "ADUNIT_REWARD_INTERSTITIAL" -> {
                "YOUR_REWARD_INTERSTITIAL_AD_UNIT_ID"
            }

            "ADUNIT_APP_REMOTE_BANNER" -> {
                "YOUR_REMOTE_BANNER_AD_UNIT_ID"
            }

            "ADUNIT_APP_SETTING_BANNER" -> {
                "YOUR_SETTING_BANNER_AD_UNIT_ID"
            }

            "ADUNIT_APP_APPS_BANNER" -> {
                "YOUR_APPS_BANNER_AD_UNIT_ID"
            }

            "ADUNIT_APP_CONNECT_COLLAPSE_BANNER" -> {
                "YOUR_CONNECT_COLLAPSE_BANNER_AD_UNIT_ID"
            }

            "ADUNIT_CONNECT_NATIVE" -> {
                "YOUR_CONNECT_NATIVE_AD_UNIT_ID"
            }

            else -> return ""
        }
    }
}
