package com.obneren.standardbicycle

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.obneren.backend.GatewayServer
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.obneren.libcommon.utils.KVUtil
import com.obneren.libnetwork.basenet.ServiceCreator
import com.obneren.standardbicycle.data.reqandresp.user.NameVerifyReq
import com.obneren.standardbicycle.data.repository.LoginRepository
import com.obneren.standardbicycle.httprequest.network.UserNetWork
import com.obneren.standardbicycle.utilities.encrypt.ThreeDES
import com.obneren.standardbicycle.viewmodels.PhoneInputViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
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

// ---------------------------------------------------------------- helpers the test files share

/** Adds the account to the gateway and logs it in through the app's own view model, storing what PhoneInputFragment stores. */
fun logInNewUser(mobile: String, password: String = "abc123") {
    AppStart.server.addUser(mobile, password)
    val vm = PhoneInputViewModel(LoginRepository.getInstance(UserNetWork.getInstance()))
    vm.account.value = mobile
    vm.password.value = password
    vm.getVerifyCodeId()
    idleUntil { vm.loginInfo.value != null }
    val resp = vm.loginInfo.value!!
    KVUtil.putParcelable("loginResp", resp)
    KVUtil.putString("sessionID", resp.sessionId!!)
    KVUtil.putString("phone", mobile)
    vm.loadPrivateKey()
    idleUntil { vm.privateKey.value != null }
    KVUtil.putString("rsaPrivateKey", ThreeDES.decrypt(mobile, vm.privateKey.value!!.rsaPrivateKey!!))
}

/** Verifies the logged-in account's real name with a new resident ID number. */
fun certify() {
    val base = "110105" + (System.nanoTime() % 100_000_000_000).toString().padStart(11, '0')
    val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    val check = "10X98765432"[base.indices.sumOf { (base[it] - '0') * weights[it] } % 11]
    val res = io { UserNetWork.getInstance().verifyName(NameVerifyReq(null, base + check, "张三", KVUtil.getString("sessionID")!!)) }
    assertEquals(1, res?.first?.codeId)
}

fun <T> io(block: suspend () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? =
    manager.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager, type) }

fun text(activity: Activity, id: Int): String = text(activity.window.decorView, id)

fun text(root: View, id: Int): String = root.findViewById<TextView>(id)?.text?.toString() ?: ""

fun visibleTexts(activity: Activity): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
        if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
    }
    walk(activity.window.decorView)
    return out
}

/** The active network has validated internet, as AndroidUtils.isOnline asks. */
fun online() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/** Runs the main looper until [done] holds or [timeoutMs] has passed. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    do {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    } while (System.currentTimeMillis() < end)
}
