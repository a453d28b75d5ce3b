/*
 * Posts one silent, maximum-priority, ongoing notification whose full-screen intent opens
 * CenterHostActivity. sendNotificationFullScreen cancels the app's current notifications,
 * registers a high-importance channel with sound off, then posts the notification built by
 * getChannelNotificationQ on that channel. The NotificationManager is looked up once and kept in
 * the object for later calls.
 */
package com.obneren.standardbicycle.utilities

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity

/**
 * 进入全屏样式
 */
object NotificationUtils {
    private const val NAME = "notification"
    private const val ID = "channel_1"
    /**
     * Filled on first use; if the service lookup does not yield a NotificationManager it stays
     * null and the lookup is tried again next call.
     */
    private var manager: NotificationManager? = null

    private fun getNotificationManager(context: Context): NotificationManager? {
        if (manager == null) {
            manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        }
        return manager
    }

    /**
     * 发送一个全屏的通知,通过全屏的通知跳转全屏的Activity
     */
    fun sendNotificationFullScreen(context: Context, title: String?, content: String?) {
        // Channels exist only from Android O, so on older versions this method cancels nothing and
        // posts nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            clearAllNotification(context)
            val notificationChannel = NotificationChannel(ID, NAME, NotificationManager.IMPORTANCE_HIGH)
            // 静音
            notificationChannel.setSound(null, null)
            getNotificationManager(context)?.createNotificationChannel(notificationChannel)

            // The fixed id 1 means a repeat call replaces the same notification rather than adding
            // another.
            getNotificationManager(context)?.notify(1, getChannelNotificationQ(context, title, content))
        }
    }

    private fun clearAllNotification(context: Context) {
        getNotificationManager(context)?.cancelAll()
    }

    private fun getChannelNotificationQ(context: Context,title: String?, content: String?): Notification {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls,
        // refreshing its extras each time.
        val pendingIntent = PendingIntent.getActivity(context, 0, CenterHostActivity.getStartIntent(context, 1), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return NotificationCompat.Builder(context, ID)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle(title)
            .setContentText(content)
            .setSound(null)
            //fullScreenIntent() ：添加这项就能保持全屏的意图
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)
            .setFullScreenIntent(pendingIntent, true)
            .build()
    }
}
