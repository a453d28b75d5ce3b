/*
 * Robolectric tests of the login screens in LoginHostActivity's navigation graph, run against the
 * GatewayServer that AppStart.awaitSetup() returns. They cover password and SMS-code login,
 * registration with and without a card, password reset, agreement links, and logout when the
 * server ends the session, plus the checks that keep the next button off. Tests act through click
 * and type, which drain the main looper. They wait with waitUntil because replies land after the
 * network call returns. The server supplies users, the codes it sent and a shiftable clock, which
 * tearDown restores; KVUtil holds the session the app writes.
 */
package com.obneren.standardbicycle

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.obneren.backend.GatewayServer
import com.obneren.libcommon.utils.KVUtil
import com.obneren.standardbicycle.data.reqandresp.login.LoginLoginReq
import com.obneren.standardbicycle.data.reqandresp.login.LoginResp
import com.obneren.standardbicycle.data.repository.LoginRepository
import com.obneren.standardbicycle.httprequest.network.UserNetWork
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.ui.login.LoginHostActivity
import com.obneren.standardbicycle.ui.login.PhoneInputFragment
import com.obneren.standardbicycle.ui.login.WebViewActivity
import com.obneren.standardbicycle.ui.rent.RentActivity
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import com.obneren.standardbicycle.utilities.encrypt.ThreeDES
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Password and SMS login, register, forgotten password, agreements, logout on expiry. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Supplies users (addUser), the last SMS code per phone (lastSmsCode) and a clock that tests
     * can move.
     */
    private lateinit var server: GatewayServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Total clock shift applied by the current test; tearDown subtracts it, so the next test sees
     * the server's clock unshifted. Only the expired-code test sets it.
     */
    private var clockShift = 0L

    @Before
    fun setUp() {
        server = AppStart.awaitSetup()
        // The push stand-in gives the app its client id (the login's device id) on the main looper.
        waitUntil { stored("kvClientId") }
        // KVUtil keeps one store for the whole sandbox: start from it empty but for that id.
        val clientId = KVUtil.getString("kvClientId")!!
        // Clearing and then restoring just the id drops the session keys left by earlier tests,
        // while login requests still carry a device id.
        KVUtil.removeAll()
        KVUtil.putString("kvClientId", clientId)
        AppStart.resetExpiryEvent()
    }

    @After
    fun tearDown() {
        // Undoes the clock shift first, so SMS codes in the next test are not judged against a
        // moved clock.
        server.advanceClock(-clockShift)
        // Lets main-looper work still pending from the test run before the expiry event is reset.
        idle()
        AppStart.resetExpiryEvent()
    }

    // ------------------------------------------------------------------ the flows

    @Test
    fun passwordLoginFromTheMapStoresTheSessionAndReturnsToTheMap() {
        val phone = newUser()
        val map = Robolectric.buildActivity(RentActivity::class.java).setup().get()
        idle()
        // The map's login entry only records an intent; launch then builds the LoginHostActivity
        // it names.
        map.findViewById<View>(R.id.tv_action_login).performClick()
        val login = launch(shadowOf(map).nextStartedActivity) as LoginHostActivity
        passwordLogin(login, phone, PASSWORD)
        // A wait is needed because the login reply arrives off the main thread; started peeks
        // without popping, so each poll sees the same intent.
        waitUntil { started(login) == RentActivity::class.java.name }
        assertTrue(login.isFinishing)
        assertEquals(phone, KVUtil.getString("phone"))
        assertTrue(stored("sessionID"))
        // The key is checked as well as the session, since login is only complete once the private
        // key has been fetched and stored.
        assertTrue(stored("rsaPrivateKey"))
        assertNotNull(KVUtil.getParcelableValue("loginResp", LoginResp::class.java)?.sessionId)
    }

    @Test
    fun smsCodeLoginStoresTheSessionAndOpensTheMap() {
        val phone = newUser()
        val login = openLogin()
        askCode(login, phone)
        // There is no submit click: typing the full code into verify_editText is enough to log in,
        // as the wait for the map shows.
        login.type(R.id.verify_editText, server.lastSmsCode(phone)!!)
        waitUntil { started(login) == RentActivity::class.java.name }
        assertEquals(phone, KVUtil.getString("phone"))
        assertTrue(stored("sessionID"))
        assertTrue(stored("rsaPrivateKey"))
    }

    @Test
    fun registerWithoutCardThenLogInWithTheNewPassword() {
        val phone = nextPhone()
        val controller = Robolectric.buildActivity(LoginHostActivity::class.java).setup()
        // The idle lets the nav host settle on its first destination before the register click.
        val login = controller.get().also { idle() }
        login.click(R.id.iv_register)
        assertEquals(R.id.registerFragment, login.destination())
        // Leaving the app and coming back must not register the screen's observers again.
        controller.pause().stop().start().resume()
        idle()
        login.click(R.id.iv_no_code)
        login.type(R.id.et_phone, phone)
        login.click(R.id.iv_get_code)
        waitUntil { server.lastSmsCode(phone) != null }
        login.type(R.id.et_code, server.lastSmsCode(phone)!!)
        login.type(R.id.et_password, PASSWORD)
        // Counting toasts before the submit lets the later check prove that exactly one toast
        // appears. A screen whose observers were registered twice by the restart would show two.
        val toasts = ShadowToast.shownToastCount()
        login.click(R.id.bt_next)
        waitUntil { login.destination() == R.id.phoneInputFragment }
        idle()
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast())
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals(phone, KVUtil.getString("phone"))
        // loginDirectly goes around the screens; a non-null answer means the server accepts the
        // password chosen during registration.
        assertNotNull(loginDirectly(phone, PASSWORD))
    }

    @Test
    fun registerWithCardCompletesTheCardDataOnTheValidationScreen() {
        val phone = nextPhone()
        val controller = Robolectric.buildActivity(LoginHostActivity::class.java).setup()
        val login = controller.get().also { idle() }
        login.click(R.id.iv_register)
        login.type(R.id.et_phone, phone)
        login.click(R.id.iv_get_code)
        waitUntil { server.lastSmsCode(phone) != null }
        login.type(R.id.et_code, server.lastSmsCode(phone)!!)
        login.type(R.id.et_password, PASSWORD)
        // Filling et_yes_code takes the card path. The server's card data then fills mName and
        // mCard on the validation screen.
        login.type(R.id.et_yes_code, "C10000002")
        login.click(R.id.bt_next)
        // The check waits for both conditions because the card data arrives after navigation to
        // the validation screen.
        waitUntil { login.destination() == R.id.validationInformationFragment && login.text(R.id.mName) == "李四" }
        assertEquals("11010119880715", login.text(R.id.mCard))
        // A whole phone number in the phone field passes the phone check.
        login.findViewById<TextView>(R.id.mPhone).text = "13800001234"
        assertEquals(View.GONE, login.findViewById<View>(R.id.error_mPhone).visibility)
        controller.pause().stop().start().resume()
        idle()
        login.type(R.id.verify_mCard, "5024")
        login.type(R.id.verify_mPhone, "0002")
        val toasts = ShadowToast.shownToastCount()
        login.click(R.id.mOk)
        waitUntil { login.destination() == R.id.phoneInputFragment }
        idle()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals(phone, KVUtil.getString("phone"))
        assertNotNull(loginDirectly(phone, PASSWORD))
    }

    @Test
    fun forgottenPasswordIsResetWithAnSmsCode() {
        val phone = newUser()
        val login = openLogin()
        login.click(R.id.forget_password)
        assertEquals(R.id.forgetPasswordFragment, login.destination())
        login.type(R.id.et_phone, phone)
        login.click(R.id.iv_get_code)
        waitUntil { server.lastSmsCode(phone) != null }
        login.type(R.id.et_code, server.lastSmsCode(phone)!!)
        login.type(R.id.et_password, "newpass9")
        // iv_get_code was clicked less than a second ago, so without this wait the throttled
        // listener would drop the bt_next click.
        pause()
        login.click(R.id.bt_next)
        waitUntil { login.destination() == R.id.phoneInputFragment }
        assertEquals("密码找回成功！", ShadowToast.getTextOfLatestToast())
        // The old password is now refused (null) and the new one accepted, so the reset reached
        // the server.
        assertNull(loginDirectly(phone, PASSWORD))
        assertNotNull(loginDirectly(phone, "newpass9"))
    }

    @Test
    fun agreementLinksOpenTheirPagesInTheWebView() {
        val login = openLogin()
        val protocol = login.findViewById<TextView>(R.id.tv_protocol)
        // Collects every ClickableSpan in the agreement text; clicking each with the TextView
        // records exactly one started intent.
        val spans = (protocol.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        val urls = spans.map {
            it.onClick(protocol)
            shadowOf(login).nextStartedActivity
        }.map {
            // Every link must open WebViewActivity and pass its page in the "url" extra.
            assertEquals(WebViewActivity::class.java.name, it.component?.className)
            it.getStringExtra("url")
        }
        assertEquals(
            listOf("http://h5.agreement.example/html/bikeuserAgree.html", "http://h5.privacy.example/html/intimity.html"),
            urls
        )
        // Opens the web view the way the second span would, with that span's url extra.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("url", urls[1])).setup().get()
        // lastLoadedUrl shows that the page loaded exactly the URL it was given.
        assertEquals(urls[1], shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun mapLogsOutToTheLoginScreenWhenTheServerEndsTheSession() {
        val phone = newUser()
        passwordLogin(openLogin(), phone, PASSWORD)
        // rsaPrivateKey is written after the session, so its presence means the screen login has
        // finished.
        waitUntil { stored("rsaPrivateKey") }
        // A login on another device ends this one's session.
        loginDirectly(phone, PASSWORD, "other-device")
        AppStart.resetExpiryEvent() // the finished login screen would be gone on a device
        val map = Robolectric.buildActivity(RentActivity::class.java).setup().get()
        // The map's first request with the ended session sends it to the login screen. The stored
        // keys are cleared as well.
        waitUntil { started(map) == LoginHostActivity::class.java.name }
        assertTrue(map.isFinishing)
        assertFalse(stored("sessionID"))
        assertFalse(stored("rsaPrivateKey"))
    }

    @Test
    fun accountScreensLogOutToTheLoginScreenWhenTheServerEndsTheSession() {
        val phone = newUser()
        passwordLogin(openLogin(), phone, PASSWORD)
        waitUntil { stored("rsaPrivateKey") }
        loginDirectly(phone, PASSWORD, "other-device")
        AppStart.resetExpiryEvent() // the finished login screen would be gone on a device
        val wallet = Robolectric.buildActivity(
            CenterHostActivity::class.java, CenterHostActivity.getStartIntent(app, CenterHostActivity.WALLET_PAGE)
        ).setup().get()
        // The wallet page of CenterHostActivity reacts in the same way as the map: it starts the
        // login screen, finishes and drops the session.
        waitUntil { started(wallet) == LoginHostActivity::class.java.name }
        assertTrue(wallet.isFinishing)
        assertFalse(stored("sessionID"))
    }

    // ------------------------------------------------------------------ the checks

    @Test
    fun loginStaysOffForAnEmptyOrMalformedPhoneAndForgetPasswordSaysWhy() {
        val login = openLogin()
        // The agreement is checked first, so that only the phone field decides the button's state
        // below.
        login.click(R.id.cb_protocol)
        login.type(R.id.et_password, PASSWORD)
        assertFalse(login.nextEnabled())
        // This 11-digit number is still refused, so length alone does not enable login; numbers
        // from nextPhone pass.
        login.type(R.id.et_phone, "12345678901")
        assertFalse(login.nextEnabled())
        login.type(R.id.et_phone, nextPhone())
        assertTrue(login.nextEnabled())

        login.click(R.id.forget_password)
        login.type(R.id.et_phone, "")
        login.click(R.id.iv_get_code)
        // An empty phone gets its own toast before any request is made.
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast())
        login.type(R.id.et_phone, "1381234")
        // Without this wait, the second iv_get_code click within a second of the first would be
        // dropped.
        pause()
        login.click(R.id.iv_get_code)
        assertEquals("请输入正确手机号！", ShadowToast.getTextOfLatestToast())
        // The malformed number never reached the server, because no code was recorded for it.
        assertNull(server.lastSmsCode("1381234"))
    }

    @Test
    fun loginStaysOffUntilTheAgreementIsChecked() {
        val login = openLogin()
        login.type(R.id.et_phone, nextPhone())
        login.type(R.id.et_password, PASSWORD)
        assertFalse(login.findViewById<CheckBox>(R.id.cb_protocol).isChecked)
        assertFalse(login.nextEnabled())
        login.click(R.id.cb_protocol)
        assertTrue(login.nextEnabled())
    }

    @Test
    fun toastFromTheNetworkAfterTheScreenIsGoneIsDropped() {
        val controller = Robolectric.buildActivity(LoginHostActivity::class.java).setup()
        // The fragment reference is kept before the activity is destroyed, so toast can be called
        // on a screen that no longer exists.
        val screen = find(controller.get().supportFragmentManager, PhoneInputFragment::class.java)!!
        controller.pause().stop().destroy()
        // The toast comes from a worker thread, as a network callback would; the assertion shows
        // it is dropped rather than shown.
        thread { screen.toast("账号或密码错误") }.join()
        idle()
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun wrongPasswordIsRefusedAndNothingIsStored() {
        val phone = newUser()
        val login = openLogin()
        passwordLogin(login, phone, "wrong-password")
        waitUntil { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        // peekNextStartedActivity does not consume the intent; null means the refused login
        // started nothing.
        assertNull(shadowOf(login).peekNextStartedActivity())
        assertEquals(R.id.phoneInputFragment, login.destination())
        assertFalse(stored("sessionID"))
    }

    @Test
    fun wrongAndExpiredCodesAreRefused() {
        val phone = newUser()
        val login = openLogin()
        askCode(login, phone)
        val code = server.lastSmsCode(phone)!!
        // The wrong code is the sent code plus one, wrapped at a million and padded to six digits.
        // For example, "004521" becomes "004522" and "999999" becomes "000000".
        login.type(R.id.verify_editText, String.format("%06d", (code.toInt() + 1) % 1_000_000))
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // The server clock is moved six minutes ahead before the correct code is typed; the server
        // then reports it expired. clockShift records the move for tearDown.
        clockShift = 6 * 60 * 1000L
        server.advanceClock(clockShift)
        login.type(R.id.verify_editText, code)
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码已过期,请重新获取" }
        assertNull(shadowOf(login).peekNextStartedActivity())
        assertFalse(stored("sessionID"))
    }

    // ------------------------------------------------------------------ helpers

    private fun openLogin(): LoginHostActivity =
        Robolectric.buildActivity(LoginHostActivity::class.java).setup().get().also { idle() }

    /**
     * Robolectric only records started intents, so this builds the class the intent names with
     * that intent and drives it to resumed.
     */
    private fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    private fun passwordLogin(login: LoginHostActivity, phone: String, password: String) {
        login.type(R.id.et_phone, phone)
        login.type(R.id.et_password, password)
        // A click toggles the box, so it is clicked only when unchecked; a blind click would
        // uncheck an already checked agreement.
        if (!login.findViewById<CheckBox>(R.id.cb_protocol).isChecked) login.click(R.id.cb_protocol)
        // nextEnabled idles on each poll, so the button's enabled state can catch up with the
        // typed text.
        waitUntil { login.nextEnabled() }
        login.click(R.id.bt_next)
    }

    /** The code mode of the phone screen, up to the code screen with a code sent. */
    private fun askCode(login: LoginHostActivity, phone: String) {
        login.click(R.id.phoneLogin)
        login.type(R.id.et_phone, phone)
        // Unlike passwordLogin, this clicks without checking, so it expects a fresh screen whose
        // box is unchecked.
        login.click(R.id.cb_protocol)
        waitUntil { login.nextEnabled() }
        login.click(R.id.bt_next)
        // The wait covers both navigation and the server's record of the code, because callers
        // read lastSmsCode right after.
        waitUntil { login.destination() == R.id.verifyCodeFragment && server.lastSmsCode(phone) != null }
        idle()
    }

    /** A login made outside the screens (another device); null when refused. */
    private fun loginDirectly(phone: String, password: String, device: String = "test-device") = runBlocking {
        // Sends the device id, 1, the phone and ThreeDES.encrypt(phone, password). The ?. chain
        // yields null for a refused login or an empty reply.
        LoginRepository.getInstance(UserNetWork.getInstance())
            .paswLogin(LoginLoginReq(device, 1, phone, ThreeDES.encrypt(phone, password)))?.first?.resData
    }

    /**
     * A missing value and an empty value both count as not stored.
     */
    private fun stored(key: String) = !KVUtil.getString(key).isNullOrEmpty()

    /** The screens' click listeners drop a second click that comes within a second. */
    private fun pause() = Thread.sleep(1100)

    /**
     * The counter lives in the companion object, so numbers stay distinct across tests; the first
     * call gives "13811010001".
     */
    private fun nextPhone() = "1381101" + String.format("%04d", ++phones)

    /**
     * Registers the next number on the server with PASSWORD and returns it.
     */
    private fun newUser() = nextPhone().also { server.addUser(it, PASSWORD) }

    /**
     * Peeks rather than pops, so waitUntil can test the same intent repeatedly and the assertion
     * after it still sees it.
     */
    private fun started(activity: Activity) = shadowOf(activity).peekNextStartedActivity()?.component?.className

    /**
     * Gives the current destination of the nav controller inside login_nav_host; it is null before
     * a graph is set.
     */
    private fun AppCompatActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.login_nav_host) as NavHostFragment).navController.currentDestination?.id

    private fun Activity.nextEnabled(): Boolean {
        // Idling first lets text-watcher updates to the button's enabled state apply before it is
        // read.
        idle()
        return findViewById<View>(R.id.bt_next).isEnabled
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun Activity.type(id: Int, text: String) {
        findViewById<EditText>(id).setText(text)
        idle()
    }

    /**
     * Five rounds of draining and a 20 ms sleep each, about 100 ms in total. Work posted from
     * other threads during one sleep runs in the next round.
     */
    private fun idle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Polls every 20 ms for up to 10 seconds, draining the main looper before each test of the
     * condition; on timeout, check throws IllegalStateException "timed out".
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    companion object {
        /**
         * The password every test user is registered with through newUser.
         */
        private const val PASSWORD = "secret88"
        /**
         * Only grows, and is shared by all tests in the class; nextPhone pre-increments it.
         */
        private var phones = 0
    }
}
