/*
 * Robolectric tests of the account pages hosted by CenterHostActivity, opened from the map's
 * drawer or by intent. They cover journeys, messages, personal data, real-name verification, card
 * binding, the free-riding application and my card. Each test draws its own n from seq, giving its
 * own phone and ID number. login() writes a session into KVUtil through LoginRepository rather
 * than the screens, and ride() makes journeys through RentNetwork and the server's dock and clock.
 * Screens are launched from recorded intents and read back through texts(), which sees only
 * visible TextViews. until waits for replies that arrive off the main thread.
 */
package com.obneren.standardbicycle

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.obneren.backend.GatewayServer
import com.obneren.libcommon.utils.KVUtil
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.data.UnpayOrderResp
import com.obneren.standardbicycle.data.reqandresp.login.LoginLoginReq
import com.obneren.standardbicycle.data.reqandresp.user.NameVerifyReq
import com.obneren.standardbicycle.data.repository.LoginRepository
import com.obneren.standardbicycle.httprequest.network.RentNetwork
import com.obneren.standardbicycle.httprequest.network.UserNetWork
import com.obneren.standardbicycle.ui.rent.RentActivity
import com.obneren.standardbicycle.ui.rent.RentFragment
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import com.obneren.standardbicycle.ui.rent.personaldata.ChangephoneNumber1Activity
import com.obneren.standardbicycle.ui.rent.personaldata.NotificationCenterFragment
import com.obneren.standardbicycle.ui.rent.personaldata.VerificationCardActivity
import com.obneren.standardbicycle.ui.rent.personaldata.VerifyNameActivity
import com.obneren.standardbicycle.utilities.encrypt.ThreeDES
import com.obneren.standardbicycle.views.popup.ProgressPopupView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/** Journeys, messages, personal data, real-name verification and cards (CenterHostActivity 1, 6, 9, 11, 17-19). */
@RunWith(RobolectricTestRunner::class)
class PersonalTest {

    /**
     * The server creates users, cards, messages and docked rides for these tests, and shows the
     * SMS codes it sent.
     */
    private lateinit var server: GatewayServer
    /**
     * The test's own number from seq; it drives phone, the fresh phone in changeOfPhoneNumber,
     * idNo and the card numbers.
     */
    private var n = 0
    private lateinit var phone: String

    @Before
    fun setUp() {
        server = AppStart.awaitSetup()
        // Clearing the store means no test starts with a session left by another.
        KVUtil.removeAll()
        // Loads Robolectric's native graphics on this thread: a first load on Glide's decode thread aborts the JVM.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        // seq is shared by the whole class, so no two tests register the same phone.
        n = seq.incrementAndGet()
        // For n = 7 this gives "13913000007", an 11-digit number.
        phone = "139130" + "%05d".format(n)
    }

    // ------------------------------------------------------------------ journeys

    @Test
    fun journeyListDetailAndChargeRule() {
        login(verified = true)
        // hours = 0 docks the bike straight away, so the journey ends up paid.
        ride(hours = 0)
        val host = fromDrawer(map(), R.id.tv_travel)
        until { "已支付" in texts(host) }
        // Opening the first row shows the journey detail, which includes the lock's QR label.
        row(host, 0).performClick()
        until { texts(host).any { it.startsWith("车锁二维码:") } }
        // Either status text on the detail page is accepted.
        assertTrue("已还" in texts(host) || "已支付" in texts(host))
        host.findViewById<View>(R.id.tv_rule).performClick()
        // The charge rule page must show the hourly rate.
        until { "2.0元/小时" in texts(host) }
    }

    @Test
    fun journeyPageThatFailedToLoadIsAskedForAgain() {
        login(verified = true)
        // One journey more than the ten the list first shows, so the eleventh needs a load-more.
        repeat(11) { ride(hours = 0) }
        val host = launch(CenterHostActivity.getStartIntent(RuntimeEnvironment.getApplication(), CenterHostActivity.MY_JOURNEY))
        val list = host.findViewById<RecyclerView>(R.id.recycler_view)
        until { list.adapter!!.itemCount == 10 }
        val port = server.port()
        // Stopping the server makes the next page request fail, which produces the cannot-connect
        // toast.
        server.stop()
        try {
            pullUp(host)
            until { ShadowToast.getTextOfLatestToast() == "无法连接服务器" }
        } finally {
            // The restart is in finally, on the same port, so later tests still reach the server
            // even if the wait above times out.
            server.start(port)
        }
        // The same pull asks again for the page that failed, and this time the eleventh row
        // arrives.
        pullUp(host)
        until { list.adapter!!.itemCount == 11 }
    }

    @Test
    fun unpaidJourneyOpensPayOrder() {
        login(verified = true)
        // Docking three hours later with only 2.0 topped up leaves the journey settled but unpaid.
        ride(hours = 3)
        val host = fromDrawer(map(), R.id.tv_travel)
        until { "已结算未支付" in texts(host) }
        row(host, 0).performClick()
        idle()
        val next = shadowOf(host).nextStartedActivity
        // HOST_CODE carries the page that CenterHostActivity hosts; here it is the pay-order page.
        assertEquals(CenterHostActivity.PAYODER, next.getIntExtra(CenterHostActivity.HOST_CODE, 0))
        // The unpaid order travels as a Parcelable extra; the test expects 4.0 owed.
        assertEquals(4.0, next.getParcelableExtra<UnpayOrderResp>("UnpayOrderResp")!!.rentMoney!!, 0.001)
    }

    // ------------------------------------------------------------------ messages

    @Test
    fun messageDetailMarksReadAndClearsMapCount() {
        login()
        // The message body is HTML, which the detail page shows in a WebView.
        server.sendMessage(phone, "停运通知", "<p>今晚停运</p>")
        val controller = Robolectric.buildActivity(RentActivity::class.java).setup()
        val map = controller.get()
        // The badge appears once the map has fetched the unread count.
        until { map.findViewById<View>(R.id.tv_unreadcount).visibility == View.VISIBLE }
        map.findViewById<View>(R.id.fy_message).performClick()
        val host = launch(shadowOf(map).nextStartedActivity)
        until { "停运通知" in texts(host) }
        row(host, 0).performClick()
        until { host.findViewById<TextView>(R.id.mTextView)?.text == "停运通知" }
        // The detail page adds its WebView as the first child of mLinearLayout, and that WebView
        // must refuse mixed content.
        val page = host.findViewById<ViewGroup>(R.id.mLinearLayout).getChildAt(0) as WebView
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.settings.mixedContentMode)
        // Asks the server directly: opening the detail must leave no unread messages.
        assertEquals(0, runBlocking { RentNetwork.getInstance().unread_count() }!!.first!!.resData)
        host.findViewById<View>(R.id.iv_back).performClick()
        // Looks the row's first child up again on every call, because back navigation rebuilds the
        // list; the ?. chain returns null while there is no row.
        val dot = { (host.findViewById<RecyclerView>(R.id.recycler_view)?.getChildAt(0) as ViewGroup?)?.getChildAt(0) }
        until { dot()?.visibility == View.INVISIBLE } // the row's unread dot
        // Pausing and resuming the map makes it show the now-zero count, which hides the badge.
        controller.pause().resume()
        until { map.findViewById<View>(R.id.tv_unreadcount).visibility != View.VISIBLE }
    }

    @Test
    fun messageCentreLoadingPopupEndsWhenTheListArrives() {
        login()
        server.sendMessage(phone, "停运通知", "今晚停运")
        server.sendMessage(phone, "检修通知", "明日检修")
        val map = map()
        map.findViewById<View>(R.id.fy_message).performClick()
        val host = launch(shadowOf(map).nextStartedActivity)
        until { "停运通知" in texts(host) && "检修通知" in texts(host) }
        // Idling lets any hide that is still posted finish before the popup is inspected.
        idle()
        // Reflection reads BaseFragment's private baseProgressView from the
        // NotificationCenterFragment, since the popup is not otherwise reachable.
        val popup = BaseFragment::class.java.getDeclaredField("baseProgressView").apply { isAccessible = true }
            .get(find(host.supportFragmentManager, NotificationCenterFragment::class.java)) as ProgressPopupView
        assertFalse(popup.isShowing)
    }

    @Test
    fun emptyMessageListShowsEmptyState() {
        login()
        val host = launch(CenterHostActivity.getStartIntent(RuntimeEnvironment.getApplication(), CenterHostActivity.MESSAGE))
        // The page's empty-state text, read from the app's resources.
        val empty = RuntimeEnvironment.getApplication().getString(R.string.status_empty)
        until { empty in texts(host) }
        assertEquals(0, host.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    // ------------------------------------------------------------------ personal data

    @Test
    fun avatarPickedFromAlbumIsUploaded() {
        login()
        val host = fromDrawer(map(), R.id.tv_phone)
        until { phone in texts(host) }
        // pickPicture takes the album path and returns a real PNG as the selector's result.
        pickPicture(host, R.id.iv_avatar, picture())
        until { ShadowToast.getTextOfLatestToast() == "头像上传成功" }
        // The uploaded avatar is stored under a path containing "/pictures/".
        assertTrue(loginInfo().userInfo!!.headImage!!.contains("/pictures/"))
    }

    @Test
    fun noPictureChosenUploadsNothing() {
        login(verified = true)
        val host = launch(CenterHostActivity.getStartIntent(RuntimeEnvironment.getApplication(), CenterHostActivity.PERSONAL_DATA))
        until { phone in texts(host) }
        host.findViewById<View>(R.id.iv_avatar).performClick()
        val request = album(host)
        // A cancelled selector result carries no data, and the assertion shows no upload follows.
        shadowOf(host).receiveResult(request, Activity.RESULT_CANCELED, null)
        idle()
        assertNull(loginInfo().userInfo!!.headImage)
        // The free-riding application refuses to submit without both sides of the ID card.
        val apply = launch(CenterHostActivity.getStartIntent(RuntimeEnvironment.getApplication(), CenterHostActivity.IDCARD))
        // With neither ID picture chosen, the submit is refused locally with a toast.
        apply.findViewById<View>(R.id.bt_submit).performClick()
        idle()
        assertEquals("请上传身份证正反面照片", ShadowToast.getTextOfLatestToast())
        // The server's application status stays null, so nothing was submitted.
        assertNull(runBlocking { UserNetWork.getInstance().getFreeApply() }!!.first!!.resData!!.status)
    }

    @Test
    fun changeOfPhoneNumber() {
        login()
        val host = launch(CenterHostActivity.getStartIntent(RuntimeEnvironment.getApplication(), CenterHostActivity.PERSONAL_DATA))
        until { phone in texts(host) }
        host.findViewById<View>(R.id.m_phone_linear).performClick()
        val change = launch(shadowOf(host).nextStartedActivity) as ChangephoneNumber1Activity
        // Same n under a different prefix, so the new number is unique to this test and differs
        // from its login phone.
        val fresh = "139131" + "%05d".format(n)
        change.findViewById<EditText>(R.id.et_new_phone).setText(fresh)
        change.findViewById<View>(R.id.tv_get_code).performClick()
        until { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // The code the server sent to the new number.
        change.findViewById<EditText>(R.id.et_code).setText(server.lastSmsCode(fresh))
        change.findViewById<EditText>(R.id.et_password).setText(PASSWORD)
        change.findViewById<View>(R.id.bt_submit).performClick()
        // The change screen finishes once the server accepts the change. The stored phone, the
        // personal page and the server's account then all show the new number.
        until { change.isFinishing }
        assertEquals(fresh, KVUtil.getString("phone"))
        until { fresh in texts(host) }
        assertEquals(fresh, loginInfo().userInfo!!.loginAccount)
    }

    // ------------------------------------------------------------------ real-name verification

    @Test
    fun realNameVerificationFromPersonalData() {
        login()
        val host = fromDrawer(map(), R.id.tv_verify_state)
        until { "未认证" in texts(host) }
        host.findViewById<View>(R.id.tv_certification_state).performClick()
        // The request is kept because it carries the request code that receiveResult needs to
        // deliver the result back.
        val request = shadowOf(host).nextStartedActivityForResult.intent
        val verify = launch(request) as VerifyNameActivity
        verify.findViewById<EditText>(R.id.et_name).setText("王五")
        verify.findViewById<EditText>(R.id.et_id_card).setText(idNo(n))
        idle()
        verify.findViewById<View>(R.id.bt_verify).performClick()
        until { dialogTitle() == "实名认证成功" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_neg).performClick() // 返回: no free riding now
        assertTrue(verify.isFinishing)
        // Hands VerifyNameActivity's result to the personal page as the framework would, which
        // makes it show the verified state.
        shadowOf(host).receiveResult(request, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
        until { "已认证" in texts(host) }
        assertEquals("1", loginInfo().userInfo!!.isCert)
    }

    @Test
    fun emptyNameOrMalformedIdKeepsVerifyDisabled() {
        login()
        val verify = launch(VerifyNameActivity.getStartIntent(RuntimeEnvironment.getApplication()))
        val name = verify.findViewById<EditText>(R.id.et_name)
        val id = verify.findViewById<EditText>(R.id.et_id_card)
        val button = verify.findViewById<View>(R.id.bt_verify)
        // An ID with no name keeps the button off.
        id.setText(idNo(n)); idle()
        assertFalse(button.isEnabled)
        // An 11-character ID is too short even with a name.
        name.setText("王五"); id.setText("33010219900"); idle()
        assertFalse(button.isEnabled)
        // Replacing the check digit with "A" makes the number malformed.
        id.setText(idNo(n).dropLast(1) + "A"); idle()
        assertFalse(button.isEnabled)
        // Only a valid ID together with a name enables the button.
        id.setText(idNo(n)); idle()
        assertTrue(button.isEnabled)
    }

    @Test
    fun cardHolderBindsCardToCompleteVerification() {
        login()
        // A card held under this test's phone, ID and name, so real-name verification finds it and
        // offers binding.
        server.issueCard("C13$n", 1, phone, idNo(n), "王五")
        val verify = launch(VerifyNameActivity.getStartIntent(RuntimeEnvironment.getApplication()))
        verify.findViewById<EditText>(R.id.et_name).setText("王五")
        verify.findViewById<EditText>(R.id.et_id_card).setText(idNo(n))
        idle()
        verify.findViewById<View>(R.id.bt_verify).performClick()
        // The dialog's message mentions binding a card, which shows the holder's card was found.
        until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txt_msg)?.text?.contains("绑定卡") == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_pos).performClick() // 绑定卡
        val card = launch(shadowOf(verify).nextStartedActivity) as VerificationCardActivity
        // The card screen shows the holder's name before the card number is entered.
        assertTrue("王五" in texts(card))
        card.findViewById<EditText>(R.id.et_card_no).setText("C13$n")
        card.findViewById<View>(R.id.bt_submit).performClick()
        until { verify.isFinishing }
        // Binding ends verification: VerifyNameActivity finishes with VERIFY_NAME true.
        assertTrue(shadowOf(verify).resultIntent.getBooleanExtra(VerifyNameActivity.VERIFY_NAME, false))
        assertEquals("C13$n", loginInfo().userInfo!!.cardNo)
    }

    @Test
    fun freeRidingApplication() {
        login(verified = true)
        val personal = launch(CenterHostActivity.getStartIntent(RuntimeEnvironment.getApplication(), CenterHostActivity.PERSONAL_DATA))
        until { "已认证" in texts(personal) }
        personal.findViewById<View>(R.id.tv_certification_state).performClick()
        until { shadowOf(personal).peekNextStartedActivity() != null }
        val realName = launch(shadowOf(personal).nextStartedActivity)   // 18: RealNameFragment
        assertTrue("*五" in texts(realName))
        realName.findViewById<View>(R.id.tv3).performClick()
        val apply = launch(shadowOf(realName).nextStartedActivity)       // 17: the application
        pickPicture(apply, R.id.img_face, picture())
        pickPicture(apply, R.id.img_back, picture())
        apply.findViewById<View>(R.id.bt_submit).performClick()
        // Waits for the hosted fragment to switch, by class name, to the success page.
        until { apply.supportFragmentManager.findFragmentById(R.id.proxy_fragment)?.javaClass?.simpleName == "IdCrdSubmittedSuccessfullyFragment" }
        // Status 1 on the server means the application was received.
        assertEquals(1, runBlocking { UserNetWork.getInstance().getFreeApply() }!!.first!!.resData!!.status)
        shadowOf(personal).clearNextStartedActivities() // the picture selector's
        personal.findViewById<View>(R.id.tv_certification_state).performClick()
        until { shadowOf(personal).peekNextStartedActivity() != null }
        val progress = launch(shadowOf(personal).nextStartedActivity)   // 19: under review
        assertTrue("免押骑行审核中请耐心等待~" in texts(progress))
    }

    // ------------------------------------------------------------------ my card

    @Test
    fun myCardShowsTheBoundCard() {
        login()
        server.issueCard("C13$n", 2, phone, idNo(n), "王五")
        // Binds the card over the network by verifying with its number; codeId 1 is the success
        // code this test expects.
        val bind = runBlocking { UserNetWork.getInstance().verifyName(NameVerifyReq("C13$n", idNo(n), "王五", KVUtil.getString("sessionID")!!)) }
        assertEquals(1, bind!!.first!!.codeId)
        val host = fromDrawer(map(), R.id.tv_card)
        until { "C13$n" in texts(host) }
        // Card type 2 is the one issued above, and the page labels it accordingly.
        assertTrue("团体卡" in texts(host))
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in as PhoneInputFragment does on the password path: KV loginResp, sessionID, phone, then rsaPrivateKey. */
    private fun login(verified: Boolean = false) {
        server.addUser(phone, PASSWORD)
        // A client id per test, so logins from different tests do not share a device id.
        KVUtil.putString("kvClientId", "client-$n")
        val repository = LoginRepository.getInstance(UserNetWork.getInstance())
        val resp = runBlocking {
            // The same request shape the password screen uses: device id, 1, phone, and the
            // password encrypted under the phone with ThreeDES.
            repository.paswLogin(LoginLoginReq(KVUtil.getString("kvClientId")!!, 1, phone, ThreeDES.encrypt(phone, PASSWORD)))
        }!!.first!!.resData!!
        KVUtil.putParcelable("loginResp", resp)
        KVUtil.putString("sessionID", resp.sessionId!!)
        KVUtil.putString("phone", phone)
        val key = runBlocking { repository.getPrivateKey(phone, resp.sessionId!!) }!!.first!!.resData!!
        // The key comes back encrypted under the phone; it is stored decrypted.
        KVUtil.putString("rsaPrivateKey", ThreeDES.decrypt(phone, key.rsaPrivateKey!!))
        if (verified) {
            // Verifies with no card number, using this test's ID and name; codeId 1 means
            // accepted.
            val r = runBlocking { UserNetWork.getInstance().verifyName(NameVerifyReq(null, idNo(n), "王五", resp.sessionId!!)) }
            assertEquals(1, r!!.first!!.codeId)
        }
    }

    /** A ride rented through the app's network layer and docked where it began after `hours`. */
    private fun ride(hours: Int) {
        // The deposit and the 2.0 top-up are made server-side, so the rent request is allowed.
        server.offlineDeposit(phone)
        server.offlineTopUp(phone, 2.0)
        // The first site that has a bike; the ride docks back there.
        val site = server.siteNos().first { server.bikesAt(it).isNotEmpty() }
        val bike = server.bikesAt(site).first()
        // Rents through the app's network layer; codeId 1 is the expected success.
        assertEquals(1, runBlocking { RentNetwork.getInstance().sendRentRequest(Triple(1, bike, 2)) }!!.first!!.codeId)
        // Moving the server clock sets how long the ride lasted before docking.
        server.advanceClock(hours * 3_600_000L)
        server.dock(bike, site)
    }

    private fun dialogTitle() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txt_title)?.text?.toString()

    private fun loginInfo() = runBlocking { UserNetWork.getInstance().getLoginInfo() }!!.first!!.resData!!

    /** A resident ID number with a valid check digit, one per test. */
    private fun idNo(k: Int): String {
        // Seventeen digits: a fixed twelve-digit prefix followed by n padded to five digits.
        val body = "330102199001" + "%05d".format(k)
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        // The check character is chosen by the weighted digit sum mod 11. For n = 1 the sum is
        // 137, 137 mod 11 = 5, and character 5 of the table is '7', giving "330102199001000017".
        return body + "10X98765432"[body.indices.sumOf { (body[it] - '0') * weights[it] } % 11]
    }

    /** A real 8x8 PNG, as the selector's compressed file would be. */
    private fun picture(): File = File.createTempFile("pick", ".png").apply {
        // Writes a real PNG, so decoding the upload on the app side works.
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The temporary file is removed when the JVM exits.
        deleteOnExit()
    }

    /** Taps the view that opens the picture popup, picks the album, and hands back the selector's result. */
    private fun pickPicture(host: FragmentActivity, opener: Int, file: File) {
        host.findViewById<View>(opener).performClick()
        val request = album(host)
        // Marks the media as compressed and points both paths at the file, so the app reads this
        // file as the compressed result.
        val media = LocalMedia().apply { path = file.path; compressPath = file.path; isCompressed = true }
        // putIntentResult packs the list into the result intent that the hosted fragment reads.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        idle()
    }

    private fun album(host: FragmentActivity): Intent {
        idle()
        val fragment = host.supportFragmentManager.findFragmentById(R.id.proxy_fragment)!!
        // The picture popup is reached through the fragment's public getPicSelectPopup getter,
        // called by reflection.
        val popup = fragment.javaClass.getMethod("getPicSelectPopup").invoke(fragment) as razerdp.basepopup.BasePopupWindow
        Thread.sleep(1100) // the picture selector drops a second opening that comes within a second
        popup.contentView.findViewById<View>(R.id.tv_album).performClick()
        idle()
        // The album's request, which callers answer with receiveResult.
        return shadowOf(host).nextStartedActivityForResult.intent
    }

    /** The map with its loads done (they end in the unread count), so none runs on into the next test. */
    private fun map(): Activity = Robolectric.buildActivity(RentActivity::class.java).setup().get().also { map ->
        until { (map.supportFragmentManager.findFragmentByTag("RentFragment") as RentFragment).viewModel.unreadcount.value != null }
    }

    private fun fromDrawer(map: Activity, item: Int): FragmentActivity {
        // Opens the drawer, which holds the items passed as item.
        map.findViewById<View>(R.id.iv_center).performClick()
        idle()
        // Drops intents recorded earlier, so the next one popped is the item's.
        shadowOf(map).clearNextStartedActivities()
        map.findViewById<View>(item).performClick()
        return launch(shadowOf(map).nextStartedActivity)
    }

    private fun launch(intent: Intent): FragmentActivity {
        // Builds whatever class the intent names with that intent, driven to resumed; the cast
        // requires a FragmentActivity.
        val type = Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** Scrolls the list to its end and drags its refresh layout up past the threshold: load more. */
    private fun pullUp(host: Activity) {
        val list = host.findViewById<RecyclerView>(R.id.recycler_view)
        // Showing the last row puts the list at its end, where dragging up loads more.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        val layout = host.findViewById<View>(R.id.refresh_layout)
        val y = layout.height / 2f
        val t = SystemClock.uptimeMillis()
        // A touch down at mid-height, moves 30 and then 600 pixels up, and a release: a drag well
        // past the load threshold. All events share timestamp t.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to -30f, MotionEvent.ACTION_MOVE to -600f, MotionEvent.ACTION_UP to -600f)
            .forEach { (action, dy) -> layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, y + dy, 0)) }
        idle()
    }

    private fun row(host: Activity, i: Int): View {
        val list = host.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows exist only after layout, so this waits until row i is attached.
        until { list.childCount > i }
        return list.getChildAt(i)
    }

    private fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /**
     * Hidden views and their children contribute nothing. Any TextView, including EditText and
     * Button, gives its text; other leaves give none.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Five rounds of draining and a 20 ms sleep each, so work posted from other threads in between
     * still runs.
     */
    private fun idle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Tests the condition before idling, so an already true condition returns at once. After 10
     * seconds, assertTrue fails with "timed out".
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    companion object {
        /**
         * The password every user in this class is created with.
         */
        private const val PASSWORD = "secret13"
        /**
         * Atomic and shared by the class; setUp takes the next value as n.
         */
        private val seq = AtomicInteger()
    }
}
