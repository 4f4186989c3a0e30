/*
 * Foreground service that builds one ongoing, low-importance notification each time it is started.
 * The notification has five actions, each a broadcast PendingIntent limited to this app's package.
 * The system does not restart it after it is killed.
 */
package com.dalvevan.samsung.remote.cast

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat

/**
 * Foreground service that keeps casting alive, started and stopped by CastManager (extra "title").
 * Its notification buttons broadcast ACTION_CAST_NOTIFICATION with the ActionType in "type", or
 * ACTION_CAST_STOP, to this package (CastActionReceiver and the players' receivers).
 */
class CastService : Service() {

    enum class ActionType { TYPE_PREVIOUS, TYPE_NEXT, TYPE_PLAY, TYPE_PAUSE }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26; older versions use the builder's channel
        // id without one.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Cast", NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle(intent?.getStringExtra("title") ?: "")
            .setOngoing(true)
            .addAction(android.R.drawable.ic_media_previous, "Previous", button(ActionType.TYPE_PREVIOUS, 1))
            .addAction(android.R.drawable.ic_media_play, "Play", button(ActionType.TYPE_PLAY, 2))
            .addAction(android.R.drawable.ic_media_pause, "Pause", button(ActionType.TYPE_PAUSE, 3))
            .addAction(android.R.drawable.ic_media_next, "Next", button(ActionType.TYPE_NEXT, 4))
            .addAction(android.R.drawable.ic_menu_close_clear_cancel, "Stop", broadcast(Intent("ACTION_CAST_STOP"), 5))
            .build()
        // A service started as a foreground service has to call this soon after it starts.
        startForeground(NOTIFICATION_ID, notification)
        return START_NOT_STICKY
    }

    /**
     * Each button needs its own request code (1 to 5). The four intents share one action and
     * differ only in their extras, so without distinct codes FLAG_UPDATE_CURRENT would merge them
     * into one PendingIntent.
     */
    private fun button(type: ActionType, code: Int): PendingIntent =
        broadcast(Intent("ACTION_CAST_NOTIFICATION").putExtra("type", type), code)

    private fun broadcast(intent: Intent, code: Int): PendingIntent =
        PendingIntent.getBroadcast(this, code, intent.setPackage(packageName), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    companion object {
        const val CHANNEL_ID = "cast"
        const val NOTIFICATION_ID = 1001
    }
}
