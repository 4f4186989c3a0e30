/*
 * Keeps one shared cast player and reacts to its playback events by starting or stopping a
 * foreground notification service that shows the current item's title.
 */
package app.connect

import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import app.cast2.CastPlayer
import app.cast2.PlaybackEvent
import com.dalvevan.samsung.remote.SamsungApplication
import com.dalvevan.samsung.remote.cast.CastService

object CastManager: CastPlayer.PlayerListener<ConnectSdkSession> {

    private val lazyPlayer by lazy(CastPlayerInitializer())
    fun getPlayer(): CastPlayer {
        return lazyPlayer
    }

    /**
     * Runs on first access to CastManager. It forces the lazy player to be created and subscribes
     * this object to it, so no events are handled until something touches CastManager.
     */
    init {
        getPlayer().addListener(this)
    }

    override fun onEvent(event: PlaybackEvent<ConnectSdkSession>) {

    // Event types 0 and 3 start the cast notification service; 1 and 12 stop it unless the player is started.
    when (event.type.ordinal) {

        0, 3 -> {
            val title = CastManager.getPlayer().currentItem?.getTitle() ?: ""

            // 0 is PackageManager.PERMISSION_GRANTED. On Android 13 and above, if the notification
            // permission is not granted, the service is never started for this event.
            if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(SamsungApplication.instance, "android.permission.POST_NOTIFICATIONS") != 0) {
                return
            }

            val context = SamsungApplication.instance
            val intent = Intent(context, CastService::class.java)
            intent.putExtra("title", title)
            ContextCompat.startForegroundService(context, intent)
        }

        1, 12 -> {
            // A stop event leaves the service running while the player still reports that it is
            // started.
            if (!CastManager.getPlayer().isStarted) {
                val context = SamsungApplication.instance
                context.stopService(Intent(context, CastService::class.java))
            }
        }
    }


}
}
