package com.obneren.standardbicycle

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import com.obneren.backend.GatewayServer
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.obneren.libnetwork.basenet.ServiceCreator
import org.robolectric.RuntimeEnvironment
import java.net.URI

/**
 * Test helper: starts the backend replacement once, on the port of the "gateway" property, and
 * waits for the set-up that APPApplication.onCreate runs on a pool thread. Each test starts with
 * the gateway's clock at the real time and no screen of an earlier test observing the login expiry.
 */
object AppStart {

    val server: GatewayServer by lazy { GatewayServer().start(URI(System.getProperty("gateway")).port) }

    fun awaitSetup(): GatewayServer {
        // Native graphics must first load on the main thread, not on an image loader's thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val end = System.currentTimeMillis() + 10_000
        while ((ServiceCreator.BASE_URL == null || manager.getNotificationChannel("channelRent") == null) &&
            System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }
        server.advanceClock(-GatewayServer::class.java.getDeclaredField("clockOffset").apply { isAccessible = true }.getLong(server))
        resetExpiryEvent()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        if (handler?.javaClass?.name?.startsWith("com.obneren.cockroach") == true) {
            // The crash catcher's safe mode loops the main looper for ever, which on the test thread
            // hangs the run: an uncaught exception fails the test instead.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
        }
        return server
    }

    /**
     * The expiry event is static, so it outlives each test's activities and main looper: drop the
     * observers of activities that tests leave resumed (the first observer takes the event), and a
     * post left pending when a test's looper was reset (LiveData then ignores every later post).
     */
    @Suppress("UNCHECKED_CAST")
    fun resetExpiryEvent() {
        val event = APPApplication.tokenExpired
        val field = { name: String -> LiveData::class.java.getDeclaredField(name).apply { isAccessible = true } }
        (field("mObservers").get(event) as Iterable<Map.Entry<Observer<in Boolean>, Any>>).map { it.key }
            .forEach { event.removeObserver(it) }
        synchronized(field("mDataLock").get(event)!!) { field("mPendingData").set(event, field("NOT_SET").get(null)) }
    }
}
