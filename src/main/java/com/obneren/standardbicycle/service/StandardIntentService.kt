/*
 * Receives push-SDK callbacks: it stores the client id, parses each transmitted payload into a
 * ReceivePushBean with Gson, and routes it by pushType. Types 45 and 49 always become
 * notifications. Any other type is broadcast to the app's own receivers when an activity is in the
 * foreground. In the background only CHANGEBALANCE is broadcast, and RETURN_BIKE with a session
 * plays the shared MediaPlayer sound and shows a bill or unpaid-order notification. All four
 * notification builders post through startForeground with id 2 on channel "channelRent", so a
 * newer push replaces the one already shown.
 */
package com.obneren.standardbicycle.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.text.TextUtils
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.gson.Gson
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.obneren.libcommon.manager.ActivityManager
import com.obneren.libcommon.utils.KVUtil
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.constant.Constant
import com.obneren.standardbicycle.data.UnpayOrderResp
import com.obneren.standardbicycle.data.reqandresp.push.ReceivePushBean
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import com.obneren.standardbicycle.utilities.CommonUtils

class StandardIntentService : GTIntentService() {

    /**
     * Created once in onCreate, set not to loop, and stopped and released in onDestroy.
     */
    private var player: MediaPlayer? = null

    override fun onReceiveClientId(context: Context?, clientId: String?) {
        Log.e("GTIntentService", "onReceiveClientId -> clientId = $clientId")

        // Stores the id under "kvClientId" only when it is neither null nor empty, so a blank
        // callback never overwrites a stored id. TextUtils.isEmpty also rejects null, which is why
        // the !! below cannot throw.
        if (!TextUtils.isEmpty(clientId)) {
            KVUtil.putString("kvClientId", clientId!!)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The null check keeps a repeated onCreate from creating a second player.
        // MediaPlayer.create itself returns null when creation fails, which is why every later use
        // goes through safe calls.
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.iphone_sound)
            player?.isLooping = false
        }
    }

    override fun onReceiveMessageData(context: Context?, message: GTTransmitMessage?) {
        // A null message or payload is ignored. The bytes are decoded with the platform default
        // charset, which is UTF-8 on Android, and a payload that is not valid JSON makes Gson
        // throw JsonSyntaxException out of this callback.
        message?.payload?.let {
            val pushStr = String(it)
            Log.e("GTIntentService", "收到推送的原始数据 ======= $pushStr")

            val pushBeanReceive = Gson().fromJson(pushStr, ReceivePushBean::class.java)

            // pushType 45 and 49 are checked before the foreground test, so they produce a
            // notification whether or not an activity is visible.
            if (null != pushBeanReceive.pushType &&
                    pushBeanReceive.pushType == 45
            ) {
                createMessageNotification(pushBeanReceive)
            } else if (null != pushBeanReceive.pushType &&
                    pushBeanReceive.pushType == 49
            ) {
                createFreeApplyNotification(pushBeanReceive)
            } else {
                // With an activity in the foreground, every other pushType reaches the UI as the
                // raw JSON under extra "ReceivePushBean". setPackage limits delivery to this app's
                // receivers, and this path produces no sound or notification.
                if (ActivityManager.hasActivityInForeground()) {
                    val intent = Intent()
                    intent.action = "android.pushBen.ReceivePushBean"
                    intent.setPackage(packageName)
                    intent.putExtra("ReceivePushBean", pushStr)
                    sendBroadcast(intent)
                } else {
                    // No activity in the foreground
                    if (null != pushBeanReceive.pushType &&
                            pushBeanReceive.pushType == Constant.ReceiveType.CHANGEBALANCE
                    ) {
                        // In the background only CHANGEBALANCE is still broadcast, in the same
                        // form as the foreground broadcast. Types other than CHANGEBALANCE and
                        // RETURN_BIKE are dropped on this path.
                        val intent = Intent()
                        intent.action = "android.pushBen.ReceivePushBean"
                        intent.setPackage(packageName)
                        intent.putExtra("ReceivePushBean", pushStr)
                        sendBroadcast(intent)
                    }

                    // In the background, RETURN_BIKE needs a non-empty session. It plays the sound and
                    // then picks the notification by isCost.
                    if (!TextUtils.isEmpty(CommonUtils.getSession())
                            && (null != pushBeanReceive.pushType
                                    && pushBeanReceive.pushType == Constant.ReceiveType.RETURN_BIKE)
                    ) {
                        try {
                            // A non-looping player that has finished is in the completed state,
                            // and start() plays it again from the beginning, so each qualifying
                            // push replays the sound. Errors are only printed, so the notification
                            // below is still posted.
                            player?.start()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // isCost equal to 1 goes to createNotification. A null isCost or any other
                        // value goes to createUnpaidOrderNotification.
                        if (null == pushBeanReceive.isCost ||
                                pushBeanReceive.isCost != 1
                        ) {
                            createUnpaidOrderNotification(pushBeanReceive)
                        }else{
                            createNotification(pushBeanReceive)
                        }
                    }

                }
            }
        }
    }

    /**
     * Needs tradeAmount, term, returnTime and balance all present in the push. A null one throws
     * NullPointerException at its !! before anything is shown. Tapping opens CenterHostActivity on
     * its PAYODER page with the UnpayOrderResp built here, and the text embeds tradeAmount: a
     * value printing as 3.5 gives "还车成功,请支付 3.5元租车费用!".
     */
    private fun createUnpaidOrderNotification(receivePushBean: ReceivePushBean) {
        val bean = UnpayOrderResp(
                receivePushBean.tradeAmount!!,
                receivePushBean.term!!,
                receivePushBean.returnTime!!,
            receivePushBean.balance!!
        )

        // The four notifications share request code 0 and CenterHostActivity, so FLAG_UPDATE_CURRENT
        // puts the latest extras into the PendingIntent instead of keeping an earlier message's.
        val pendingIntent = PendingIntent.getActivity(
                this, 0,
                CenterHostActivity.getStartIntent(
                        this, bean, CenterHostActivity.PAYODER
                ), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(applicationContext, "channelRent")
                    .setContentTitle(receivePushBean.title)
                    .setContentText("还车成功,请支付 ${receivePushBean.tradeAmount}元租车费用!")
                    .setAutoCancel(false)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.logo)
                    .setLargeIcon(
                            BitmapFactory.decodeResource(
                                    this.resources,
                                    R.mipmap.logo
                            )
                    )
                    .setOngoing(false)
                    .build()

        // Each builder passes the same id 2, so each call replaces the notification on screen and
        // puts this service in the foreground. setAutoCancel(false) keeps the notification after
        // it is tapped.
        startForeground(2, notification)
    }

    /**
     * Used for RETURN_BIKE when isCost is 1. It opens the BILL_INFO page with the whole push bean,
     * and the text joins the push text and the amount: text "还车成功" with a tradeAmount printing as
     * 2 gives "还车成功,余额支付 2元".
     */
    private fun createNotification(receivePushBean: ReceivePushBean) {
        val pendingIntent = PendingIntent.getActivity(
                this, 0,
                CenterHostActivity.getStartIntent(
                        this, receivePushBean, CenterHostActivity.BILL_INFO
                ), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(applicationContext, "channelRent")
                    .setContentTitle(receivePushBean.title)
                    .setContentText("${receivePushBean.text},余额支付 ${receivePushBean.tradeAmount}元")
                    .setAutoCancel(false)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.logo)
                    .setLargeIcon(
                            BitmapFactory.decodeResource(
                                    this.resources,
                                    R.mipmap.logo
                            )
                    )
                    .setOngoing(false)
                    .build()

        startForeground(2, notification)
    }

    /**
     * Used for pushType 45. It opens the MESSAGEDETAIL page with the push bean and shows the push
     * title and text unchanged.
     */
    private fun createMessageNotification(receivePushBean: ReceivePushBean) {
        val pendingIntent = PendingIntent.getActivity(
                this, 0,
                CenterHostActivity.getStartIntent(
                        this, receivePushBean, CenterHostActivity.MESSAGEDETAIL
                ), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(applicationContext, "channelRent")
                    .setContentTitle(receivePushBean.title)
                    .setContentText(receivePushBean.text)
                    .setAutoCancel(false)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.logo)
                    .setLargeIcon(
                            BitmapFactory.decodeResource(
                                    this.resources,
                                    R.mipmap.logo
                            )
                    )
                    .setOngoing(false)
                    .build()

        startForeground(2, notification)
    }

    /**
     * Used for pushType 49. It uses the getStartIntent overload that takes no bean, so the
     * PERSONAL_DATA page receives nothing from the push, and only the title and text are shown.
     */
    private fun createFreeApplyNotification(receivePushBean: ReceivePushBean) {
        val pendingIntent = PendingIntent.getActivity(
                this, 0,
                CenterHostActivity.getStartIntent(
                        this, CenterHostActivity.PERSONAL_DATA
                ), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(applicationContext, "channelRent")
                    .setContentTitle(receivePushBean.title)
                    .setContentText(receivePushBean.text)
                    .setAutoCancel(false)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.logo)
                    .setLargeIcon(
                            BitmapFactory.decodeResource(
                                    this.resources,
                                    R.mipmap.logo
                            )
                    )
                    .setOngoing(false)
                    .build()

        startForeground(2, notification)
    }


    /**
     * The remaining SDK callbacks are empty, so online state, command results, SDK-shown
     * notification events and the service pid are all ignored.
     */
    override fun onReceiveOnlineState(context: Context?, online: Boolean) {
    }

    override fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage?) {
    }

    override fun onNotificationMessageArrived(
            context: Context?,
            msg: GTNotificationMessage?
    ) {
    }

    override fun onNotificationMessageClicked(
            context: Context?,
            msg: GTNotificationMessage?
    ) {
    }

    override fun onReceiveServicePid(context: Context?, pid: Int) {
    }

    override fun onDestroy() {
        // The push notification stays up after the service stops.
        stopForeground(STOP_FOREGROUND_DETACH)
        super.onDestroy()
        // stop() throws IllegalStateException when the player is in a state that cannot be
        // stopped. It is caught here so that release() below still runs and frees the player.
        try {
            player?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        player?.release()
    }

}
