/*
 * Configures the shared network client and registers the app's notification channels, both called
 * from the application's main-process startup. initNetwork sets the base URL, an interceptor that
 * adds version, source and app id headers to every request, and the response converter on
 * ServiceCreator. These values must be set before ServiceCreator builds any service.
 * registerNotifications creates one channel group and two channels in it, but only on Android O
 * and later.
 */
package com.obneren.standardbicycle

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.obneren.libcommon.gloabal.AppGlobals
import com.obneren.libcommon.utils.AndroidUtils
import com.obneren.libnetwork.basenet.ServiceCreator
import com.obneren.standardbicycle.converter.ApiConverterFactory
import okhttp3.Interceptor
import okhttp3.Response

object AppConfig {

    fun initNetwork() {
        // The system property "gateway" points the app at another server, e.g. the backend replacement.
        ServiceCreator.BASE_URL = System.getProperty("gateway", "https://gateway.example")
        ServiceCreator.headerInterceptor = object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val builder = request.newBuilder()
                // The version name is read again for each request through the global application.
                val versionName = AndroidUtils.getVersionName(AppGlobals.getApplication())
                // addHeader appends rather than replaces, so a request that already carries one of
                // these names ends up with two values for it.
                builder.addHeader("version", versionName).addHeader("from", "android").addHeader("appid", "YOUR_APP_ID")
                return chain.proceed(builder.build())
            }

        }

        ServiceCreator.converter = ApiConverterFactory.create()
    }

    fun registerNotifications(context: Context) {
        // Channel groups and channels exist only from API 26, so nothing is registered on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            //栏目管理
            manager.createNotificationChannelGroup(
                NotificationChannelGroup(
                    "group_001",
                    "应用消息"
                )
            )

            // with(context) makes the context the receiver for the private extension below.
            with(context) {
                createNotificationChannel(
                    "channelUser",
                    "用户信息",
                    "group_001",
                    "用户账号和钱包等相关信息",
                    NotificationManager.IMPORTANCE_HIGH
                )
                createNotificationChannel(
                    "channelRent",
                    "骑行信息",
                    "group_001",
                    "用户骑行相关信息",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            }
        }
    }

    private fun Context.createNotificationChannel(
        channelId: String,
        channelName: String,
        groupId: String,
        describe: String,
        importance: Int
    ) {
        with(NotificationChannel(channelId, channelName, importance)) {
            this.setShowBadge(true)//显示图标
            // groupId must match a group created beforehand; both callers pass "group_001",
            // registered above.
            this.group = groupId //属于哪个channelGroup
            // A blank description leaves the channel's description unset.
            if (describe.isNotBlank()) {
                this.description = describe
            }


            val manager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            //最后一步，注册到系统中
            manager.createNotificationChannel(this)


        }
    }
}
