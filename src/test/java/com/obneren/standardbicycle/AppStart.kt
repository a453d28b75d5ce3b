package com.obneren.standardbicycle

import android.app.NotificationManager
import android.content.Context
import com.obneren.backend.GatewayServer
import com.obneren.libnetwork.basenet.ServiceCreator
import org.robolectric.RuntimeEnvironment
import java.net.URI

/**
 * Test helper: starts the backend replacement once, on the port of the "gateway" property, and
 * waits for the set-up that APPApplication.onCreate runs on a pool thread.
 */
object AppStart {

    val server: GatewayServer by lazy { GatewayServer().start(URI(System.getProperty("gateway")).port) }

    fun awaitSetup(): GatewayServer {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val end = System.currentTimeMillis() + 10_000
        while ((ServiceCreator.BASE_URL == null || manager.getNotificationChannel("channelRent") == null) &&
            System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }
        return server
    }
}
