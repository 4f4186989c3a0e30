package ads

import app.core.AnalyticsLogger

/** A click on one of the cast tab's ads: kind 1 the banner, 2 the photo album ad, 3 the video album ad. */
class BannerAdEvent(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val name = when (kind) {
            1 -> "tab_cast_banner_user_click"
            2 -> "cast_photo_album_user_click"
            else -> "cast_video_album_user_click"
        }
        AnalyticsLogger.logEvent(name, null)
        return Unit
    }
}
