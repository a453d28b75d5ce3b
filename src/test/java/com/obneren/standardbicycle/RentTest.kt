/*
 * Drives the map screen and the renting flow under Robolectric against a GatewayServer: site
 * markers, search, navigation, scanning or typing a lock number, the ride panel, the drawer, the
 * update dialog and the checks done before renting. Each test logs in a fresh account, often
 * through rider(), and reads some of the fragment's private state, such as mMarkerList, by
 * reflection. setUp clears leftover activities, grants location, fixes the phone's position and
 * forwards pushes for this device and account at once on the main looper. tearDown restores
 * auto-lock, moves the gateway clock back by clockShift and clears the published version and
 * search places. The local idleUntil moves the main looper's clock forward in small steps and
 * returns without failing on timeout, so the asserts that follow are what report a failure.
 */
package com.obneren.standardbicycle

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.model.Marker
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.Tip
import com.igexin.sdk.PushManager
import com.king.zxing.CaptureHelper
import com.obneren.backend.GatewayServer
import com.obneren.libcommon.manager.ActivityManager
import com.obneren.libcommon.utils.KVUtil
import com.obneren.libcommon.utils.PixUtils
import com.obneren.standardbicycle.data.reqandresp.rent.SiteBean
import com.obneren.standardbicycle.httprequest.network.RentNetwork
import com.obneren.standardbicycle.ui.UpdatedVersionDialogFragment
import com.obneren.standardbicycle.ui.login.LoginHostActivity
import com.obneren.standardbicycle.ui.rent.RentActivity
import com.obneren.standardbicycle.ui.rent.RentFragment
import com.obneren.standardbicycle.ui.rent.bill.TemporaryStopVehiclesDialogFragment
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import com.obneren.standardbicycle.ui.rent.scan.ScanCodeActivity
import com.obneren.standardbicycle.ui.rent.search.SearchActivity
import com.obneren.standardbicycle.ui.rent.personaldata.VerifyNameActivity
import com.obneren.standardbicycle.constant.Constant
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.views.popup.RentDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Map and renting: sites, search, navigation, scan or type a lock, the ride, the drawer and the checks. */
@RunWith(RobolectricTestRunner::class)
class RentTest {

    /**
     * Assigned in setUp before each test.
     */
    private lateinit var server: GatewayServer
    /**
     * Volatile because the push listener reads it on the server's callback thread. Until login,
     * pushes for an account are dropped.
     */
    @Volatile private var mobile: String? = null
    /**
     * The total this test moved the gateway clock by. tearDown advances by its negation; only the
     * ride-time test sets it.
     */
    private var clockShift = 0L
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = AppStart.awaitSetup()
        @Suppress("UNCHECKED_CAST")
        (ActivityManager::class.java.getDeclaredField("activities").apply { isAccessible = true }
            .get(ActivityManager) as MutableList<Any>).clear()
        AMapLocationClient.setCurrentLocation(30.2741, 120.1551)
        // Without these grants the map does not locate the phone or load the sites around it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        online()
        // The push network: messages for this device and account reach the app through the push SDK.
        idleUntil { KVUtil.getString("kvClientId") != null }
        val device = KVUtil.getString("kvClientId")
        val main = Handler(Looper.getMainLooper())
        server.setPushListener { clientId, to, payload ->
            if (clientId == device && to == mobile) main.post { PushManager.getInstance().deliverTransmitMessage(payload.toByteArray()) }
        }
    }

    @After
    fun tearDown() {
        server.setPushListener(null)
        server.setAutoLock(true)
        // Puts the gateway clock back to where the test found it, so later tests see the same
        // offset.
        server.advanceClock(-clockShift)
        // Replaces the version the update test publishes, so other tests do not get its dialog.
        server.publishVersion(1, "0", "", "", false)
        // Empties the places search returns, so the one set by the search test does not show up in
        // another.
        Inputtips.setPlaces(emptyList())
    }

    @Test
    fun mapShowsNearbySitesAndATappedSiteGetsItsCardAndWalkingRoute() {
        login()
        val map = openMap()
        val markers = siteMarkers(map)
        val site = markers[0].`object` as SiteBean
        assertTrue(markers.all { (it.`object` as SiteBean).docksiteNo in server.siteNos() })
        assertEquals(server.bikesAt(site.docksiteNo!!).size, site.bikeTotalNum)
        // The scan button's side padding must be 20 dp converted to pixels.
        assertEquals(PixUtils.dp2px(20), map.findViewById<View>(R.id.bt_scan).paddingLeft)
        assertEquals(PixUtils.dp2px(20), map.findViewById<View>(R.id.bt_scan).paddingRight)
        tap(map, markers[0])
        // The title changes only after the tap is handled, so the test waits for it.
        idleUntil { markers[0].title?.startsWith("2,") == true }
        assertTrue(markers[0].title, markers[0].title!!.startsWith("2,"))
        assertTrue(visibleTexts(map).toString(), visibleTexts(map).any { it.startsWith(site.docksiteName!!) })
        assertTrue(visibleTexts(map).toString(), visibleTexts(map).contains(site.bikeTotalNum.toString()))
        assertTrue(visibleTexts(map).toString(), visibleTexts(map).any { it.startsWith("步行") })
    }

    @Test
    fun searchedPlaceIsRememberedAndCentresTheMap() {
        login()
        val map = openMap()
        // The place sits 0.0021 degrees south and 0.0069 east of the phone: about 234 m and 663 m
        // at this latitude, about 703 m in all.
        Inputtips.setPlaces(listOf(Tip().apply { name = "西湖文化广场"; address = "下城区"; setPostion(LatLonPoint(30.2720, 120.1620)) }))
        tapCentreWindow(map)
        val started = shadowOf(map).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, started.intent.component?.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().get()
        search.findViewById<EditText>(R.id.et_search).setText("西湖")
        val list = search.findViewById<RecyclerView>(R.id.rv_location)
        idleUntil { layout(list).childCount > 0 }
        list.getChildAt(0).performClick()
        idleUntil { search.isFinishing }
        assertTrue(KVUtil.getString(Constant.SEARCH_CONTENT)!!.contains("西湖文化广场"))
        // Robolectric does not route results between activities, so the search screen's result is
        // handed back to the map by hand.
        shadowOf(map).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        // An exact comparison: it is met only when the camera target is set to this very double.
        idleUntil { rentFragment(map).mAMap!!.cameraPosition.target.latitude == 30.2720 }
        assertEquals(120.1620, rentFragment(map).mAMap!!.cameraPosition.target.longitude, 1e-6)
        // The place is about 700 m from the phone: the route goes to the site nearest the place.
        idleUntil { visibleTexts(map).any { it.startsWith("步行") } }
        assertTrue(visibleTexts(map).toString(), visibleTexts(map).contains("人民路站(D0002)"))
    }

    @Test
    fun locateButtonAfterADragBringsBackTheSitesAroundThePhone() {
        login()
        val map = openMap()
        val here = siteMarkers(map).size
        // The live list the fragment fills, not a copy, so its size changes as the fragment
        // updates it.
        val list = RentFragment::class.java.getDeclaredField("mMarkerList").apply { isAccessible = true }.get(rentFragment(map)) as List<*>
        val view = map.findViewById<View>(R.id.map_view)
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 3000f, 3000f, 0))
        idleUntil(3000) { false }
        assertTrue(list.isEmpty())
        map.findViewById<View>(R.id.ib_locate).performClick()
        idleUntil { list.size == here }
        assertEquals(30.2741, rentFragment(map).mAMap!!.cameraPosition.target.latitude, 1e-6)
        assertEquals(here, list.size)
    }

    @Test
    fun navigationHandsTheSiteToTheMapApp() {
        login()
        val map = openMap()
        val marker = siteMarkers(map)[0]
        tap(map, marker)
        idleUntil { marker.title?.startsWith("2,") == true }
        map.findViewById<View>(R.id.tv_navigate).performClick()
        val pop = rentFragment(map).navigatePop
        idleUntil { pop.isShowing }
        pop.contentView.findViewById<View>(R.id.tv_amap).performClick()
        val intent = shadowOf(map).nextStartedActivity
        assertEquals("com.autonavi.minimap", intent.`package`)
        val site = marker.`object` as SiteBean
        assertTrue(intent.dataString, intent.dataString!!.contains("dlat=${site.latitude!!.toDouble()}"))
        assertTrue(intent.dataString, intent.dataString!!.contains("t=2"))
    }

    @Test
    fun scanningALockRentsTheBikeAndShowsTheRidingPanel() {
        rider()
        val map = openMap()
        val bike = server.bikesAt(server.siteNos().first { server.bikesAt(it).isNotEmpty() }).first()
        val scanner = openScanner(map)
        // Feeds the decoded text to the open scanner as if the camera had read it.
        CaptureHelper.deliverResult("https://example.org/q?code=" + server.lockQrNo(bike))
        finishScan(map, scanner)
        idleUntil { text(map, R.id.tv_action) == "申请临停" }
        assertEquals("申请临停", text(map, R.id.tv_action))
        assertEquals(View.GONE, map.findViewById<View>(R.id.bt_scan).visibility)
    }

    @Test
    fun typedLockNumberRentsTheBike() {
        rider()
        val map = openMap()
        val bike = server.bikesAt(server.siteNos().first { server.bikesAt(it).isNotEmpty() }).first()
        val scanner = openScanner(map)
        scanner.findViewById<View>(R.id.tv_input).performClick()
        val started = shadowOf(scanner).nextStartedActivityForResult
        assertEquals(CenterHostActivity.INPUT_NUMBER, started.intent.getIntExtra(CenterHostActivity.HOST_CODE, 0))
        val host = Robolectric.buildActivity(CenterHostActivity::class.java, started.intent).setup().get()
        idleUntil(300) { false }
        // No button is pressed; typing the number is enough to make the screen finish.
        host.findViewById<EditText>(R.id.verify_edit_text).setText(server.lockQrNo(bike))
        idleUntil { host.isFinishing }
        shadowOf(scanner).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(host).resultIntent)
        idleUntil { scanner.isFinishing }
        finishScan(map, scanner)
        idleUntil { text(map, R.id.tv_action) == "申请临停" }
        assertEquals("申请临停", text(map, R.id.tv_action))
    }

    @Test
    fun rideShowsTimeAndFeeAndTheTemporaryStopPollingEndsWhenTheLockCloses() {
        rider()
        server.setPushListener(null) // the stop is seen by polling alone
        // The ride began 125 minutes ago on the gateway's clock (whatever earlier tests moved it by).
        val offset = GatewayServer::class.java.getDeclaredField("clockOffset").apply { isAccessible = true }.getLong(server)
        // advanceClock adds to the current offset. If earlier tests left +180 minutes, the shift
        // is -305 minutes, which leaves the gateway at -125 while the ride is stamped. tearDown
        // then adds +305 and restores +180.
        clockShift = -offset - 125 * 60_000L
        server.advanceClock(clockShift)
        val bike = startRide()
        server.setAutoLock(false)
        val map = openMap()
        val vm = rentFragment(map).viewModel
        idleUntil { text(map, R.id.tv_action) == "申请临停" && visibleTexts(map).contains("125分钟") }
        assertTrue(visibleTexts(map).toString(), visibleTexts(map).contains("125分钟"))
        assertFalse(visibleTexts(map).toString(), visibleTexts(map).contains("0元"))
        confirmRideAction(map)
        // Both the stop flag and an active poll job must be seen before the lock is closed, or the
        // poll's end could not be told apart.
        idleUntil { vm.applyTemporaryStop && vm.reqForParkJob?.isActive == true }
        assertTrue(vm.reqForParkJob!!.isActive)
        idleUntil { server.lockClosed(bike) } // the poll starts before the stop request reaches the gateway
        // A long timeout, because the state changes only when the poll next asks the gateway.
        idleUntil(15_000) { text(map, R.id.tv_action) == "临停解锁" && vm.reqForParkJob?.isActive == false }
        assertEquals("临停解锁", text(map, R.id.tv_action))
        assertFalse(vm.applyTemporaryStop)
        confirmRideAction(map)
        idleUntil(15_000) { text(map, R.id.tv_action) == "申请临停" }
        assertEquals("申请临停", text(map, R.id.tv_action))
    }

    @Test
    fun servicePopupOpensReportsAndCallsTheServiceNumber() {
        login()
        val map = openMap()
        val fragment = rentFragment(map)
        map.findViewById<View>(R.id.ib_service).performClick()
        fragment.mainServicePopup!!.contentView.findViewById<View>(R.id.tv_fault_report).performClick()
        assertEquals(CenterHostActivity.UPLOAD_FAULT, hostCode(shadowOf(map).nextStartedActivity))
        map.findViewById<View>(R.id.ib_service).performClick()
        fragment.mainServicePopup!!.contentView.findViewById<View>(R.id.tv_against_rule_report).performClick()
        assertEquals(CenterHostActivity.REPORT_VIOLATION, hostCode(shadowOf(map).nextStartedActivity))
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        map.findViewById<View>(R.id.ib_service).performClick()
        fragment.mainServicePopup!!.contentView.findViewById<View>(R.id.tv_customer_service).performClick()
        idleUntil { fragment.mMakeCallPopupView!!.isShowing }
        fragment.mMakeCallPopupView!!.contentView.findViewById<View>(R.id.mOk).performClick()
        idleUntil { shadowOf(map).peekNextStartedActivity() != null }
        val call = shadowOf(map).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:05550100000", call.dataString)
    }

    @Test
    fun drawerShowsTheMaskedPhoneAndVerifiedStateAndOpensEachEntry() {
        rider()
        val map = openMap()
        idleUntil { text(map, R.id.tv_verify_state) == "已认证" }
        // replaceRange(3, 7) hides the fourth to seventh digits: 13612345678 becomes 136****5678.
        assertEquals(mobile!!.replaceRange(3, 7, "****"), text(map, R.id.tv_phone))
        map.findViewById<View>(R.id.iv_center).performClick()
        val entries = mapOf(R.id.tv_phone to 1, R.id.tv_wallet to 3, R.id.tv_travel to 6, R.id.tv_setting to 7, R.id.tv_card to 9)
        for ((id, code) in entries) {
            map.findViewById<View>(id).performClick()
            assertEquals(code, hostCode(shadowOf(map).nextStartedActivity))
            Thread.sleep(1100) // the drawer drops a second tap within a second
        }
    }

    @Test
    fun newerVersionOpensTheUpdateDialogWhichStartsTheDownload() {
        server.publishVersion(1, "99.0.0", "修复问题", "https://example.org/app.apk", false)
        login()
        val map = openMap()
        val dialog = find(map.supportFragmentManager, UpdatedVersionDialogFragment::class.java)!!
        val alert = dialog.dialog as androidx.appcompat.app.AlertDialog
        assertTrue(alert.isShowing)
        alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { shadowOf(map).peekNextStartedActivity() != null }
        val intent = shadowOf(map).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.org/app.apk", intent.dataString)
    }

    @Test
    fun networkLossWarnsAndItsReturnReloadsTheAccount() {
        login()
        val map = openMap()
        val fragment = rentFragment(map)
        fragment.onNetWorkStateChange(com.obneren.standardbicycle.utilities.netUtil.NetWorkState.NONE)
        assertEquals(" 网络连接失败，请检查网络设置！ ", ShadowToast.getTextOfLatestToast())
        idleUntil { text(map, R.id.tv_verify_state) == "未认证" }
        certify()
        fragment.onNetWorkStateChange(com.obneren.standardbicycle.utilities.netUtil.NetWorkState.WIFI)
        idleUntil { text(map, R.id.tv_verify_state) == "已认证" }
        assertEquals("已认证", text(map, R.id.tv_verify_state))
    }

    // ---------------------------------------------------------------- branches

    @Test
    fun scanAsksForLoginThenForTheRealNameCheck() {
        // Removes any stored login, so the first tap on scan sees a logged-out user.
        CommonUtils.removeUserData() // KVUtil keeps one store for the JVM: an earlier test's login may be there
        val map = openMap()
        map.findViewById<View>(R.id.bt_scan).performClick()
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginHostActivity::class.java.name, shadowOf(map).nextStartedActivity.component?.className)
        login()
        val fragment = rentFragment(map)
        // Reloads the fragment's account after login, since the screen was opened while logged
        // out.
        fragment.initData()
        idleUntil { fragment.viewModel.loginInfo.value != null }
        // Resets the click throttle so the second tap on scan is not dropped as too soon after the
        // first.
        fragment.mLastClickTime = 0
        map.findViewById<View>(R.id.bt_scan).performClick()
        assertEquals(" 请先实名认证 ", ShadowToast.getTextOfLatestToast())
        assertEquals(VerifyNameActivity::class.java.name, shadowOf(map).nextStartedActivity.component?.className)
    }

    @Test
    fun illegalQrCodeIsRefusedAndTheScannerStaysOpen() {
        rider()
        val map = openMap()
        val scanner = openScanner(map)
        CaptureHelper.deliverResult("not a lock code!")
        // A fixed half-second wait, since nothing changes that the test could wait for.
        idleUntil(500) { false }
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast())
        assertFalse(scanner.isFinishing)
    }

    @Test
    fun rentingWhileABikeIsInTemporaryStopOpensTheStopDialog() {
        rider()
        // Tops up another 10.0 on top of rider()'s 2.0, so the balance is not what stops the
        // second rental.
        server.offlineTopUp(mobile!!, 10.0)
        val bike = startRide()
        server.setAutoLock(false)
        assertEquals(1, io { RentNetwork.instance.reqForPark() }?.first?.codeId)
        server.lockClosed(bike)
        val map = openMap()
        // Any bike but the one already rented; the search runs over all sites.
        val other = server.siteNos().flatMap { server.bikesAt(it) }.first { it != bike }
        rentFragment(map).viewModel.sendRentRequest(Triple(1, server.lockQrNo(other)!!, 2))
        idleUntil { find(map.supportFragmentManager, TemporaryStopVehiclesDialogFragment::class.java) != null }
        assertTrue(find(map.supportFragmentManager, TemporaryStopVehiclesDialogFragment::class.java)!!.dialog!!.isShowing)
        assertEquals(View.VISIBLE, map.findViewById<View>(R.id.bt_scan).visibility)
    }

    // ---------------------------------------------------------------- helpers

    private fun login() {
        // The prefix differs from PushTest's "137", so the two classes never make the same number.
        // The rest follows the same nanoTime scheme.
        mobile = "136" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        logInNewUser(mobile!!)
    }

    /** A logged-in, verified account with a deposit and the balance a rental needs. */
    private fun rider() {
        login()
        certify()
        server.offlineDeposit(mobile!!)
        server.offlineTopUp(mobile!!, 2.0)
    }

    /**
     * Fails the test unless the gateway answers the rent with codeId 1.
     */
    private fun startRide(): String {
        val bike = server.bikesAt(server.siteNos().first { server.bikesAt(it).isNotEmpty() }).first()
        assertEquals(1, io { RentNetwork.instance.sendRentRequest(Triple(1, bike, 2)) }?.first?.codeId)
        return bike
    }

    private fun openMap(): RentActivity {
        // This controller is never closed; the three-second wait lets the screen's first loads
        // finish.
        val map = Robolectric.buildActivity(RentActivity::class.java).setup().get()
        idleUntil(3000) { false }
        return map
    }

    private fun rentFragment(map: RentActivity): RentFragment = find(map.supportFragmentManager, RentFragment::class.java)!!

    @Suppress("UNCHECKED_CAST")
    private fun siteMarkers(map: RentActivity): List<Marker> {
        val field = RentFragment::class.java.getDeclaredField("mMarkerList").apply { isAccessible = true }
        val list = field.get(rentFragment(map)) as List<Marker?>
        idleUntil { list.isNotEmpty() }
        return list.filterNotNull()
    }

    /** A finger tap on the map view where the marker's icon is drawn. */
    private fun tap(map: RentActivity, marker: Marker) {
        val view = map.findViewById<View>(R.id.map_view)
        // Projects the marker's map position to pixels in the map view.
        val p = rentFragment(map).mAMap!!.projection.toScreenLocation(marker.position)
        // Taps 10 px above the projected point, where the marker's icon is drawn.
        val y = p.y - 10f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x.toFloat(), y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x.toFloat(), y, 0))
        // Runs the main looper once so the tap's handlers run before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The search window over the centre marker. */
    private fun tapCentreWindow(map: RentActivity) {
        val view = map.findViewById<android.view.ViewGroup>(R.id.map_view)
        idleUntil { view.childCount > 0 }
        // Taps the map view's last child, which is taken to be the window over the centre marker.
        view.getChildAt(view.childCount - 1).performClick()
    }

    /** Taps scan (camera granted) and starts the scan screen the map asked for. */
    private fun openScanner(map: RentActivity): ScanCodeActivity {
        val fragment = rentFragment(map)
        // Waits until the loaded account is marked certified, or the scan tap sends the user to
        // the real-name check instead.
        idleUntil { fragment.viewModel.loginInfo.value?.userInfo?.isCert == "1" }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        map.findViewById<View>(R.id.bt_scan).performClick()
        idleUntil { shadowOf(map).peekNextStartedActivityForResult() != null }
        // Peeks so the request stays recorded; finishScan consumes it later to pair the scanner's
        // result with its intent.
        val started = shadowOf(map).peekNextStartedActivityForResult()
        assertEquals(ScanCodeActivity::class.java.name, started.intent.component?.className)
        return Robolectric.buildActivity(ScanCodeActivity::class.java, started.intent).setup().get()
    }

    /** Hands the scan screen's result back to the map. */
    private fun finishScan(map: RentActivity, scanner: ScanCodeActivity) {
        idleUntil { scanner.isFinishing }
        // Consumes the request recorded when the scanner was opened, so its intent and the result
        // reach the map together.
        val started = shadowOf(map).nextStartedActivityForResult
        shadowOf(map).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun confirmRideAction(map: RentActivity) {
        map.findViewById<View>(R.id.tv_action).performClick()
        idleUntil { find(map.supportFragmentManager, RentDialogFragment::class.java)?.view != null }
        find(map.supportFragmentManager, RentDialogFragment::class.java)!!.requireView().findViewById<View>(R.id.mOk).performClick()
    }

    private fun layout(list: RecyclerView): RecyclerView {
        // Without a measure and layout pass the list creates no child views. Measure spec 0 is
        // UNSPECIFIED, and the layout gives it 1000 by 2000 px.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list
    }

    /**
     * Yields 0 when the intent carries no host code.
     */
    private fun hostCode(intent: Intent) = intent.getIntExtra(CenterHostActivity.HOST_CODE, 0)

    /** Unlike the shared idleUntil, also moves the main looper's clock on, for the map's delayed posts. */
    private fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        // The timeout runs on the wall clock. Each pass moves the looper's clock by 20 ms and then
        // sleeps 20 ms so other threads can work. A 3000 ms wait with a check that is never met
        // just idles for about that long.
        val end = System.currentTimeMillis() + timeoutMs
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }
}
