/*
 * Drives the app under Robolectric against a GatewayServer and checks what each server push leads
 * to: toasts, riding-panel labels, started screens, notifications and the ride's foreground
 * service. Each test logs in a fresh account, usually through rider(), then acts through the app's
 * network layer, its view model or its screens. setUp clears activities left by earlier tests,
 * fixes the phone's location and connects the server's push listener to the push SDK. That
 * listener delivers on the main looper one second after the request that caused the push, and the
 * single-thread scheduler keeps pushes in order. tearDown undoes this and closes every activity
 * recorded in opened, so nothing from one test runs into the next.
 */
package com.obneren.standardbicycle

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.amap.api.location.AMapLocationClient
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTTransmitMessage
import com.obneren.backend.GatewayServer
import com.obneren.libcommon.manager.ActivityManager
import com.obneren.libcommon.utils.KVUtil
import com.obneren.standardbicycle.data.FreeApplySubmitReq
import com.obneren.standardbicycle.data.UnpayOrderResp
import com.obneren.standardbicycle.data.reqandresp.login.LoginLoginReq
import com.obneren.standardbicycle.data.reqandresp.push.ReceivePushBean
import com.obneren.standardbicycle.data.reqandresp.user.AlipayReq
import com.obneren.standardbicycle.data.reqandresp.user.RefundBalanceBen
import com.obneren.standardbicycle.httprequest.network.RentNetwork
import com.obneren.standardbicycle.httprequest.network.UserNetWork
import com.obneren.standardbicycle.service.StandardIntentService
import com.obneren.standardbicycle.service.rent.ForegroundRentService
import com.obneren.standardbicycle.ui.login.LoginHostActivity
import com.obneren.standardbicycle.ui.rent.RentActivity
import com.obneren.standardbicycle.ui.rent.RentFragment
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import com.obneren.standardbicycle.utilities.encrypt.ThreeDES
import com.obneren.standardbicycle.views.popup.RentDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Push messages: from the backend through the push SDK stand-in to what the app shows, and the ride service. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * Assigned in setUp before each test; the tests and the helpers all drive this same gateway.
     */
    private lateinit var server: GatewayServer
    /**
     * Volatile because the push listener compares it on whatever thread the server calls back on.
     * Until a test logs in it holds no account number, so pushes addressed to an account are not
     * forwarded.
     */
    @Volatile private var mobile: String? = null
    /**
     * JUnit builds a new test instance per test, so each test gets its own scheduler. tearDown
     * shuts it down, which drops any deliveries still waiting.
     */
    private val pushNetwork = Executors.newSingleThreadScheduledExecutor()
    /**
     * Every activity controller a test builds is added here so that tearDown can close it.
     */
    private val opened = ArrayList<ActivityController<*>>()
    /**
     * A getter, so the current application is looked up on every use rather than kept.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The gateway must exist before its push listener is set below.
        server = AppStart.awaitSetup()
        // Activities left by earlier tests of this JVM would count as "in the foreground".
        @Suppress("UNCHECKED_CAST")
        (ActivityManager::class.java.getDeclaredField("activities").apply { isAccessible = true }
            .get(ActivityManager) as MutableList<Any>).clear()
        // A fixed phone position keeps the set of nearby sites the same in every test. The
        // ride-service test moves it to measure distance.
        AMapLocationClient.setCurrentLocation(30.2741, 120.1551)
        // Waits until the push SDK has stored a non-empty client id. The listener filters on this
        // value, so reading it earlier would capture nothing and every push would be dropped.
        idleUntil { !KVUtil.getString("kvClientId").isNullOrEmpty() }
        val device = KVUtil.getString("kvClientId")
        // Deliveries are posted to the main looper, so the app handles a push only when the test
        // runs that looper.
        val main = Handler(Looper.getMainLooper())
        // The push network: each message for this device and account reaches the app through the push SDK,
        // in order, a second after the request that caused it (the app has handled the answer by then).
        server.setPushListener { clientId, to, payload ->
            if (clientId == device && to == mobile) pushNetwork.schedule({
                // Kotlin's toByteArray encodes as UTF-8, so non-ASCII titles reach the SDK intact.
                main.post { PushManager.getInstance().deliverTransmitMessage(payload.toByteArray()) }
            }, 1000, TimeUnit.MILLISECONDS)
        }
    }

    @After
    fun tearDown() {
        // Unhooked first, so nothing the server still sends can reach the app during the next
        // test.
        server.setPushListener(null)
        // shutdownNow cancels scheduled deliveries that have not run yet.
        pushNetwork.shutdownNow()
        // The temporary-stop test turns auto-lock off. It is turned back on here so later returns
        // close the lock by themselves.
        server.setAutoLock(true)
        // Destroyed screens end their polling coroutines, which would otherwise run on into the next test.
        opened.forEach { runCatching { it.close() } }
    }

    /**
     * Renting through the fragment's view model must bring the success toast, the temporary-stop
     * label on the action and a hidden progress view.
     */
    @Test
    fun rentSucceededShowsToastAndRidingPanel() {
        rider()
        val map = openMap()
        // Takes the first site that has a bike. If no site has one, first throws and the test
        // fails here.
        val site = server.siteNos().first { server.bikesAt(it).isNotEmpty() }
        rentFragment(map).viewModel.sendRentRequest(Triple(1, server.bikesAt(site).first(), 2))
        idleUntil { ShadowToast.getTextOfLatestToast() == " 租车成功 " && text(map, R.id.tv_action) == "申请临停" }
        assertEquals(" 租车成功 ", ShadowToast.getTextOfLatestToast())
        assertEquals("申请临停", text(map, R.id.tv_action))
        assertEquals(View.GONE, map.findViewById<View>(R.id.tv_progress).visibility)
    }

    @Test
    fun rideServiceRunsWithItsNotificationWhileRiding() {
        rider()
        val (bike, site) = startRide()
        openMap()
        // Robolectric only records the start, so the service is built below from the recorded
        // intent. startRide runs before openMap so the screen sees a ride in progress.
        val started = shadowOf(app).nextStartedService
        assertEquals(ForegroundRentService::class.java.name, started.component?.className)
        // create() runs onCreate, which is expected to call startForeground; the shadow keeps the
        // notification it posted.
        val service = Robolectric.buildService(ForegroundRentService::class.java, started).create()
        val note = shadowOf(service.get()).lastForegroundNotification
        assertEquals("用户骑行中...", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("channelRent", note.channelId)
        assertEquals(RentActivity::class.java.name, shadowOf(note.contentIntent).savedIntent.component?.className)
        // The latitude rises by 0.0009 degrees. At about 111,195 m per degree that is about 100 m,
        // hence the 90–110 window checked below.
        AMapLocationClient.setCurrentLocation(30.2750, 120.1551)
        idleUntil { KVUtil.getDouble("rentDistance") > 0 }
        assertTrue(KVUtil.getDouble("rentDistance").toString(), KVUtil.getDouble("rentDistance") in 90.0..110.0)
        server.dock(bike, site)
        var stopped: Intent? = null
        // nextStoppedService consumes its entry, so once an intent is seen it is kept in stopped
        // rather than read again.
        idleUntil { stopped = stopped ?: shadowOf(app).nextStoppedService; stopped != null }
        assertEquals(ForegroundRentService::class.java.name, stopped?.component?.className)
        // This service controller is not in opened, so it is destroyed here.
        service.destroy()
    }

    @Test
    fun returnPaidFromBalanceOpensTheBill() {
        rider()
        val (bike, site) = startRide()
        val map = openMap()
        server.advanceClock(10 * 60_000L)
        server.dock(bike, site)
        val intent = nextStarted(map)
        assertEquals(CenterHostActivity.BILL_INFO, intent.getIntExtra(CenterHostActivity.HOST_CODE, 0))
        val bill = start(intent)
        assertTrue(visibleTexts(bill).toString(), visibleTexts(bill).contains("10分钟"))
    }

    @Test
    fun returnWithoutEnoughBalanceOpensTheUnpaidOrder() {
        rider()
        val (bike, site) = startRide()
        val map = openMap()
        server.advanceClock(3 * 3600_000L)
        server.dock(bike, site)
        val intent = nextStarted(map)
        assertEquals(CenterHostActivity.PAYODER, intent.getIntExtra(CenterHostActivity.HOST_CODE, 0))
        val order = intent.getParcelableExtra<UnpayOrderResp>("UnpayOrderResp")!!
        assertEquals(4.0, order.rentMoney!!, 0.001)
        assertEquals(180, order.rentTime)
    }

    @Test
    fun returnInTheBackgroundIsNotified() {
        rider()
        val controller = Robolectric.buildActivity(RentActivity::class.java).setup().also { opened.add(it) }
        // A fixed three-second wait so the screen's startup requests finish before it is paused.
        idleUntil(3000) { false }
        controller.pause().stop()
        var (bike, site) = startRide()
        server.advanceClock(10 * 60_000L)
        server.dock(bike, site)
        idleUntil { notification(2) != null }
        assertEquals("骑行10分钟,费用0元,余额支付 0.0元", content(notification(2)!!))
        assertEquals(CenterHostActivity.BILL_INFO, hostCode(notification(2)!!))
        startRide().let { bike = it.first; site = it.second }
        server.advanceClock(3 * 3600_000L)
        server.dock(bike, site)
        // Both returns post under id 2, so the wait looks at the text's start to see the second
        // notification replace the first.
        idleUntil { content(notification(2)!!).startsWith("还车成功") }
        assertEquals("还车成功,请支付 4.0元租车费用!", content(notification(2)!!))
        assertEquals(CenterHostActivity.PAYODER, hostCode(notification(2)!!))
    }

    @Test
    fun temporaryStopAppliedStoppedAndUnlocked() {
        rider()
        val (bike, _) = startRide()
        server.setAutoLock(false)
        val map = openMap()
        idleUntil { text(map, R.id.tv_action) == "申请临停" }
        confirmRideAction(map)
        idleUntil { visibleTexts(map).contains("申请成功,请关锁") }
        assertTrue(visibleTexts(map).toString(), visibleTexts(map).contains("申请成功,请关锁"))
        server.lockClosed(bike)
        idleUntil { ShadowToast.getTextOfLatestToast() == " 临停成功 " && text(map, R.id.tv_action) == "临停解锁" }
        assertEquals(" 临停成功 ", ShadowToast.getTextOfLatestToast())
        confirmRideAction(map)
        idleUntil { ShadowToast.getTextOfLatestToast() == " 临停解锁成功 " }
        assertEquals(" 临停解锁成功 ", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unpaidOrderPushOpensItsBill() {
        rider()
        val (bike, site) = startRide()
        server.advanceClock(3 * 3600_000L)
        server.dock(bike, site)
        val map = openMap()
        deliver("""{"pushType":44,"title":"未支付订单","text":""}""")
        val intent = nextStarted(map)
        assertEquals(CenterHostActivity.BILL_INFO, intent.getIntExtra(CenterHostActivity.HOST_CODE, 0))
        val bean = intent.getParcelableExtra<ReceivePushBean>("ReceivePushBean")!!
        assertEquals(4.0, bean.tradeAmount!!, 0.001)
        assertEquals(180, bean.term)
    }

    @Test
    fun permissionChangePushReloadsTheAccount() = reloadsTheAccountOn(9)

    @Test
    fun smsPushReloadsTheAccount() = reloadsTheAccountOn(10)

    /**
     * The account is certified on the server only after the screen shows the unverified state.
     * Only a reload caused by the push can then change the label.
     */
    private fun reloadsTheAccountOn(type: Int) {
        login()
        val map = openMap()
        idleUntil { text(map, R.id.tv_verify_state) == "未认证" }
        certify()
        deliver("""{"pushType":$type,"title":"","text":""}""")
        idleUntil { text(map, R.id.tv_verify_state) == "已认证" }
        assertEquals("已认证", text(map, R.id.tv_verify_state))
    }

    @Test
    fun walletPushesShowToasts() {
        rider()
        openMap()
        // io runs the network call off the main thread and returns its result.
        io { UserNetWork.getInstance().getAlipayOrder(AlipayReq(session(), 5.0, 0)) }
        server.markPaid(server.lastOrderId())
        idleUntil { ShadowToast.getTextOfLatestToast() == "充值成功" }
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast())
        io { UserNetWork.getInstance().refundBalance(RefundBalanceBen(5.0, session())) }
        idleUntil { ShadowToast.getTextOfLatestToast() == "退款申请成功" }
        assertEquals("退款申请成功", ShadowToast.getTextOfLatestToast())
        deliver("""{"pushType":6,"title":"退款申请失败","text":""}""")
        // deliver has already idled, so no wait is needed before reading the toast.
        assertEquals("退款申请失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loginOnAnotherDeviceLogsOut() {
        login()
        val map = openMap()
        io { UserNetWork.getInstance().loginPassword(LoginLoginReq("another-device", 1, mobile!!, ThreeDES.encrypt(mobile!!, "abc123"))) }
        idleUntil { map.isFinishing }
        assertEquals("在其他设备登录", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginHostActivity::class.java.name, shadowOf(map).nextStartedActivity.component?.className)
        assertEquals("", KVUtil.getString("sessionID"))
    }

    @Test
    fun operatorMessageIsNotifiedAndOpensIt() {
        login()
        val id = server.sendMessage(mobile!!, "检修通知", "明日站点检修")
        idleUntil { notification(2) != null }
        val note = notification(2)!!
        assertEquals("检修通知", note.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("明日站点检修", content(note))
        assertEquals(CenterHostActivity.MESSAGEDETAIL, hostCode(note))
        val bean = shadowOf(note.contentIntent).savedIntent.getParcelableExtra<ReceivePushBean>("ReceivePushBean")!!
        assertEquals(id.toString(), bean.stringId)
        // A push service that stops once the message is handled leaves its notification up.
        val service = Robolectric.buildService(StandardIntentService::class.java).create()
        // Replays the last pushed payload straight into a new push service, then destroys it, to
        // check the notification outlives the service.
        service.get().onReceiveMessageData(app, GTTransmitMessage(server.pushes().last().toByteArray()))
        service.destroy()
        assertEquals("明日站点检修", notification(2)?.let { content(it) })
    }

    @Test
    fun depositFreeReviewIsNotifiedAndOpensPersonalData() {
        login()
        certify()
        val res = io { UserNetWork.getInstance().getFreeApplySubmit(FreeApplySubmitReq(session(), "face.jpg", "back.jpg")) }
        assertEquals(1, res?.first?.codeId)
        server.reviewFreeApply(mobile!!, true, null)
        idleUntil { notification(2) != null }
        assertEquals("免押骑行申请已通过审核", content(notification(2)!!))
        assertEquals(CenterHostActivity.PERSONAL_DATA, hostCode(notification(2)!!))
    }

    // ---------------------------------------------------------------- helpers

    private fun login() {
        // "137" plus the low eight digits of nanoTime, padded, gives eleven digits; for example
        // nanoTime 123456789012 gives 13756789012. Each test therefore gets its own account.
        mobile = "137" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        logInNewUser(mobile!!)
    }

    /** A verified account with a deposit and the balance a rental needs. */
    private fun rider() {
        login()
        certify()
        // A deposit and a balance of 2.0: enough for a ten-minute ride, not for the 4.0 a
        // three-hour ride costs.
        server.offlineDeposit(mobile!!)
        server.offlineTopUp(mobile!!, 2.0)
    }

    /** Rents a bike through the app's network layer; returns (bicycleNo, docksiteNo). */
    private fun startRide(): Pair<String, String> {
        val site = server.siteNos().first { server.bikesAt(it).isNotEmpty() }
        val bike = server.bikesAt(site).first()
        // Rents through the network layer without a screen, so the map opened later sees a ride
        // already in progress.
        val res = io { RentNetwork.instance.sendRentRequest(Triple(1, bike, 2)) }
        assertEquals(1, res?.first?.codeId)
        // A short fixed wait so the rent push and its handling settle before the caller goes on.
        idleUntil(300) { false }
        return bike to site
    }

    private fun openMap(): RentActivity {
        // setup() takes the activity through create, start and resume. The three-second wait lets
        // its first loads finish.
        val map = Robolectric.buildActivity(RentActivity::class.java).setup().also { opened.add(it) }.get()
        idleUntil(3000) { false }
        return map
    }

    private fun rentFragment(map: RentActivity): RentFragment = find(map.supportFragmentManager, RentFragment::class.java)!!

    /** Taps the riding panel's action and confirms the dialog it opens. */
    private fun confirmRideAction(map: RentActivity) {
        map.findViewById<View>(R.id.tv_action).performClick()
        // The dialog fragment is committed asynchronously, so its view exists only after the
        // looper runs.
        idleUntil { find(map.supportFragmentManager, RentDialogFragment::class.java)?.view != null }
        find(map.supportFragmentManager, RentDialogFragment::class.java)!!.requireView().findViewById<View>(R.id.mOk).performClick()
    }

    /** A message the backend does not send, handed to the push SDK stand-in as the push network would. */
    private fun deliver(payload: String) {
        // Fails the test if the SDK does not accept the payload. The short idle after it lets the
        // app handle the message.
        assertTrue(PushManager.getInstance().deliverTransmitMessage(payload.toByteArray()))
        idleUntil(300) { false }
    }

    /**
     * Reads the notification the app posted under this id, or null if none is posted.
     */
    private fun notification(id: Int): Notification? =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(id)

    private fun content(note: Notification) = note.extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    /**
     * Yields 0 when the content intent carries no host code.
     */
    private fun hostCode(note: Notification) = shadowOf(note.contentIntent).savedIntent.getIntExtra(CenterHostActivity.HOST_CODE, 0)

    private fun nextStarted(activity: Activity): Intent {
        // Peeks first so waiting does not consume the entry; the next line then takes it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup().also { opened.add(it) }
        idleUntil(300) { false }
        return controller.get()
    }

    /**
     * Throws if no login has stored a session id.
     */
    private fun session() = KVUtil.getString("sessionID")!!
}
