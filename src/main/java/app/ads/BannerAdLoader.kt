package app.ads

import adsdk.AdResponseInfo
import adsdk.AdValue
import ad.mediation.BannerAdController
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

/** Loads a placement's banner into a screen's container, through its BannerAdController. */
object BannerAdLoader {
    enum class Placement(val controller: () -> BannerAdController) {
        SETTING({ AdManager.settingBanner }), APPS({ AdManager.appsBanner }), REMOTE({ AdManager.remoteBanner })
    }

    /** loadCallback gets the banner height in dp once the banner is in the container. */
    fun load(
        activity: FragmentActivity,
        container: FrameLayout,
        placement: Placement,
        clickCallback: (() -> Any?)?,
        loadCallback: ((Int) -> Any?)?,
        closeCallback: (() -> Any?)?,
        revenueCallback: ((AdValue, AdResponseInfo?, String) -> Any?)?
    ) {
        placement.controller().load(
            activity,
            { value, info, unitId -> revenueCallback?.invoke(value, info, unitId) },
            null,
            BannerRefreshListener({ clickCallback?.invoke() }, { closeCallback?.invoke() }),
            BannerLoadedCallback(container, { loadCallback?.invoke(it) }, activity)
        )
    }
}
