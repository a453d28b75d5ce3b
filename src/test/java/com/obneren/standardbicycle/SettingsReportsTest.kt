/*
 * Robolectric tests that drive the settings, password, feedback, fault-report and violation-report
 * screens hosted by CenterHostActivity against a local GatewayServer, plus two small test screens.
 * Each test logs in a freshly numbered user, opens the host with a screen code, and acts through
 * the click and type helpers, which run the main looper after every action. Results that depend on
 * network calls are awaited with waitUntil, which polls while background threads finish. Outcomes
 * are read from toasts, started intents and the server's record of submissions, and buttons that
 * ignore repeated taps are spaced more than a second apart.
 */
package com.obneren.standardbicycle

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocationClient
import com.king.zxing.CaptureHelper
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.obneren.backend.GatewayServer
import com.obneren.libcommon.utils.KVUtil
import com.obneren.libcommon.utils.ToastUtil
import com.obneren.standardbicycle.data.repository.LoginRepository
import com.obneren.standardbicycle.httprequest.network.UserNetWork
import com.obneren.standardbicycle.test.TestActivity
import com.obneren.standardbicycle.ui.AboutActivity
import com.obneren.standardbicycle.ui.login.LoginHostActivity
import com.obneren.standardbicycle.ui.login.WebViewActivity
import com.obneren.standardbicycle.ui.rent.RentActivity
import com.obneren.standardbicycle.ui.rent.RentFragment
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import com.obneren.standardbicycle.ui.rent.scan.ScanCodeActivity
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.obneren.standardbicycle.utilities.LiveDataBusX
import com.obneren.standardbicycle.utilities.encrypt.ThreeDES
import com.obneren.standardbicycle.viewmodels.RentViewModel
import com.obneren.libcommon.view.VerifyEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/** Settings, password change, feedback, fault and violation reports, the test screens. */
@RunWith(RobolectricTestRunner::class)
class SettingsReportsTest {

    /**
     * Set in setUp from AppStart.awaitSetup; the tests read SMS codes, bike and lock numbers, and
     * recorded submissions from it.
     */
    private lateinit var server: GatewayServer
    /**
     * A getter rather than a stored value, so every use reads the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Blocks until the shared startup has finished and returns the running server.
        server = AppStart.awaitSetup()
        // The push stand-in hands the app its client id (the login's device id); keep only that.
        waitUntil { !KVUtil.getString("kvClientId").isNullOrEmpty() }
        // The wait above ensures the id is present, so the non-null assertion holds here.
        val clientId = KVUtil.getString("kvClientId")!!
        // Clearing all stored values drops any session a previous test left, so every test starts
        // logged out apart from the client id put back next.
        KVUtil.removeAll()
        KVUtil.putString("kvClientId", clientId)
        // Each test has its own application; drop the toast an earlier test's application left.
        ToastUtil.javaClass.getDeclaredField("weekToast").apply { isAccessible = true }.set(ToastUtil, null)
    }

    // ------------------------------------------------------------------ entries on the map

    @Test
    fun mapDrawerOpensSettings() {
        // The map screen needs a session, so a user is logged in before it is built.
        logIn()
        val map = Robolectric.buildActivity(RentActivity::class.java).setup().get()
        // The map's loads end in the unread count; waiting for it keeps them out of the next test.
        waitUntil { (map.supportFragmentManager.findFragmentByTag("RentFragment") as RentFragment).viewModel.unreadcount.value != null }
        // Only the intent extra is checked; getIntExtra falls back to 0 when HOST_CODE is missing,
        // and that fails the comparison.
        map.click(R.id.tv_setting)
        assertEquals(CenterHostActivity.SETTING, shadowOf(map).nextStartedActivity.getIntExtra(CenterHostActivity.HOST_CODE, 0))
    }

    // ------------------------------------------------------------------ settings

    @Test
    fun settingsShowAndClearCacheOpenAboutAndAgreementsAndLogOut() {
        logIn()
        // 3 × 1024 = 3072 bytes, which the settings screen is expected to show as "3.00KB".
        File(app.cacheDir, "junk").writeBytes(ByteArray(3 * 1024))
        val activity = host(CenterHostActivity.SETTING)
        waitUntil { activity.text(R.id.tv_cache_memory) == "3.00KB" }
        activity.click(R.id.ll_clear_cache)
        // After clearing, the label reads "0K", and the file check below confirms the cache was
        // really emptied.
        waitUntil { activity.text(R.id.tv_cache_memory) == "0K" }
        assertFalse(File(app.cacheDir, "junk").exists())

        activity.click(R.id.ll_about_us)
        // nextStartedActivity removes the intent it returns, so each call sees only what the click
        // just before it started.
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.click(R.id.car_agreement)
        val agreement = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, agreement.component?.className)
        activity.click(R.id.privacy_agreement)
        // Both agreements open WebViewActivity, so they are told apart by their "url" extras.
        assertNotEquals(agreement.getStringExtra("url"), shadowOf(activity).nextStartedActivity.getStringExtra("url"))

        activity.click(R.id.bt_logout)
        // The logout tap only opens a confirmation dialog; its positive button does the logout.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_pos).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(LoginHostActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Logging out must also clear the stored session, not only open the login screen.
        assertTrue(CommonUtils.getSession().isNullOrEmpty())
    }

    @Test
    fun changeLoginPasswordAndForgetItLink() {
        // The returned phone number is needed later to log in again with the new password.
        val phone = logIn()
        val activity = host(CenterHostActivity.SETTING)
        activity.click(R.id.ll_change_password)
        activity.click(R.id.forget)
        // The forget link moves the nested settings graph to forgetPasswordFragment, and its phone
        // field is expected to be read-only.
        assertEquals(R.id.forgetPasswordFragment, navController(activity).currentDestination?.id)
        assertFalse(activity.findViewById<EditText>(R.id.et_phone).isEnabled)
        assertEquals("确定", activity.text(R.id.bt_next))
        // navigateUp returns to the change-password form, and idling lets the fragment transaction
        // finish before typing.
        navController(activity).navigateUp()
        shadowOf(Looper.getMainLooper()).idle()

        activity.type(R.id.et_password, PASSWORD)
        // A five-character new password must leave the confirm button disabled.
        activity.type(R.id.et_new_password, "12345")
        assertFalse(activity.findViewById<View>(R.id.mConfirm).isEnabled)
        activity.type(R.id.et_new_password, "newpass14")
        activity.click(R.id.mConfirm)
        waitUntil { activity.isFinishing }
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast())
        // The change is checked against the backend: a password login with the new password must
        // return response data.
        assertTrue(passwordLogin(phone, "newpass14") != null)
    }

    @Test
    fun smsPasswordChangeInSettingsKeepsTheUserLoggedIn() {
        // Here the password is reset through the SMS flow on the settings side, not the login
        // side.
        val phone = logIn()
        val activity = host(CenterHostActivity.SETTING)
        activity.click(R.id.ll_change_password)
        activity.click(R.id.forget)
        activity.click(R.id.iv_get_code)
        // The server records the code it sent, so the test reads it from there instead of
        // receiving an SMS.
        waitUntil { server.lastSmsCode(phone) != null }
        activity.type(R.id.et_code, server.lastSmsCode(phone)!!)
        activity.type(R.id.et_password, "newpass15")
        // Puts more than a second between this tap and the earlier ones, as submit does.
        Thread.sleep(1100)
        activity.click(R.id.bt_next)
        waitUntil { activity.isFinishing }
        assertEquals("密码找回成功！", ShadowToast.getTextOfLatestToast())
        val map = Robolectric.buildActivity(RentActivity::class.java).setup().get()
        // The map must still show the masked number, proving the session survived: "13914000002"
        // becomes "139****0002" once characters 3 to 6 are replaced.
        waitUntil { map.text(R.id.tv_phone) == phone.replaceRange(3, 7, "****") }
        waitUntil { (map.supportFragmentManager.findFragmentByTag("RentFragment") as RentFragment).viewModel.unreadcount.value != null }
        // Waiting for the unread count also keeps the map's loads from running into the next test.
        assertFalse(map.isFinishing)
    }

    @Test
    fun sendSuggestion() {
        logIn()
        val activity = host(CenterHostActivity.SETTING)
        activity.click(R.id.ll_suggestion)
        assertFalse(activity.findViewById<Button>(R.id.bt_submit).isEnabled)
        activity.type(R.id.et_input, "车铃不响")
        // The indicator counts typed characters against the limit: four characters give "4/60".
        assertEquals("4/60", activity.text(R.id.tv_indicator))
        activity.click(R.id.bt_submit)
        waitUntil { activity.isFinishing }
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
        assertTrue(server.submitted("suggestion").last().contains("车铃不响"))
    }

    @Test
    fun blankSuggestionIsRefused() {
        logIn()
        val activity = host(CenterHostActivity.SETTING)
        activity.click(R.id.ll_suggestion)
        // Counting beforehand lets the test prove that nothing new reached the server.
        val before = server.submitted("suggestion").size
        activity.type(R.id.et_input, "   ")
        activity.click(R.id.bt_submit)
        waitUntil { ShadowToast.getTextOfLatestToast() == "请填写反馈内容" }
        assertFalse(activity.isFinishing)
        // A whitespace-only text must be refused on the client, with no request sent.
        assertEquals(before, server.submitted("suggestion").size)
    }

    // ------------------------------------------------------------------ fault report

    @Test
    fun reportFaultWithTypeAndPhoto() {
        val activity = faultScreen()
        val bike = scanBike(activity)
        // The scanned lock code is shown on the screen with a fixed prefix.
        assertEquals("车锁二维码：${server.lockQrNo(bike)}", activity.text(R.id.tv_bk_no))
        chooseFirstType(activity)
        takePhotos(activity, photo())
        activity.click(R.id.bt_submit)
        waitUntil { activity.isFinishing }
        assertEquals("故障上报成功", ShadowToast.getTextOfLatestToast())
        // The report is matched to this bike through its lock QR number in the last submitted
        // body.
        assertTrue(server.submitted("fault").last().contains(server.lockQrNo(bike)!!))
    }

    @Test
    fun faultChecks() {
        val activity = faultScreen()
        val before = server.submitted("fault").size
        // No photo, then no lock code: the screen asks for them in turn.
        activity.click(R.id.bt_submit)
        assertEquals("请拍摄照片", ShadowToast.getTextOfLatestToast())
        // The selector hands back more pictures than asked for: only the first is kept.
        val missing = File(app.cacheDir, "gone.jpg")
        takePhotos(activity, missing, photo())
        // Two items are the single kept picture plus the add cell, which takePhotos treats as the
        // last child.
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.recycler_Img).adapter!!.itemCount)
        // The bike check comes after the photo check, so only now does the missing lock code get
        // reported.
        submit(activity)
        assertEquals("请传入车辆编号", ShadowToast.getTextOfLatestToast())
        scanBike(activity)
        // The picture file is gone: the upload fails and nothing is reported.
        submit(activity)
        // The file for gone.jpg was never written, so the upload fails; the loading flag going
        // false marks the end of the attempt.
        waitUntil { rentModel(activity).showLoading.value == false }
        assertEquals(before, server.submitted("fault").size)
        // Once the file is there the upload is tried again; no type chosen is refused by the backend.
        missing.writeBytes(PNG)
        // The same picture is uploaded again now that its file exists, so the only thing still
        // missing is the fault type.
        submit(activity)
        waitUntil { ShadowToast.getTextOfLatestToast() == "请选择故障类型" }
        assertEquals(before, server.submitted("fault").size)
        assertFalse(activity.isFinishing)
    }

    // ------------------------------------------------------------------ violation report

    @Test
    fun reportViolationWithTypeAndPhoto() {
        val activity = violationScreen()
        val cannot = activity.findViewById<CheckBox>(R.id.cb_can_not_recognition)
        // Ticking "cannot recognise" replaces the scan action with tv_action_scan1 and lets the
        // report go ahead without a scanned code.
        cannot.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_action_scan1).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_action_scan).visibility)
        // The first submit goes through click, not submit, because no submit tap came before it.
        activity.click(R.id.bt_submit)
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast())
        chooseFirstType(activity)
        takePhotos(activity, photo())
        activity.type(R.id.et_describe, "挡住路口")
        submit(activity)
        waitUntil { activity.isFinishing }
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast())
        assertTrue(server.submitted("violation").last().contains("挡住路口"))
    }

    @Test
    fun reportsWhoseTypeListFailedToLoadAskForATypeInsteadOfCrashing() {
        logIn()
        CommonUtils.saveLocationData(30.2741, 120.1551)
        AMapLocationClient.setCurrentLocation(30.2741, 120.1551)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The bus channel is cleared before the screen opens, so the screen reads null rather than
        // a value posted earlier in this process.
        LiveDataBusX.get().with("FAULT_REPORT_UploadFaultFragment", Int::class.java).value = null
        val port = server.port()
        // The server keeps its port so it can be restarted at the same address the app already
        // uses.
        server.stop()
        val fault: AppCompatActivity
        val violation: AppCompatActivity
        // Both screens are opened while the server is down, so their type-list requests fail and
        // the lists stay empty.
        try {
            fault = host(CenterHostActivity.UPLOAD_FAULT)
            violation = host(CenterHostActivity.REPORT_VIOLATION)
            waitUntil { violation.text(R.id.tv_location).isNotEmpty() && rentModel(fault).showLoading.value == false }
            idleUntil(500) { false } // the violation screen's type request fails too
        } finally {
            // Restarting in finally keeps the server up for later tests even if a wait above times
            // out.
            server.start(port)
        }
        // The violation screen must still ask for a type even though its type list failed to load.
        violation.findViewById<CheckBox>(R.id.cb_can_not_recognition).performClick()
        violation.click(R.id.bt_submit)
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast())
        // No fault types were loaded, so no choice can be made and the backend refusal below is
        // the expected result.
        assertEquals(0, fault.findViewById<android.view.ViewGroup>(R.id.flowlayout).childCount)
        scanBike(fault)
        takePhotos(fault, photo())
        submit(fault)
        waitUntil { ShadowToast.getTextOfLatestToast() == "请选择故障类型" }
        assertFalse(fault.isFinishing)
    }

    // ------------------------------------------------------------------ test screens

    @Test
    fun verifyCodeInputReportsFinishedInput() {
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val input = activity.findViewById<VerifyEditText>(R.id.verify_editText)
        // Five digits must not raise the finished-input toast.
        input.setText("12345")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowToast.getLatestToast())
        // The sixth digit completes the input, and the toast shows the whole code.
        input.setText("123456")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("123456", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun testMainLaunchesAllCoroutines() {
        // The real stdout is saved so the finally block can restore it even if main throws.
        val out = System.out
        val dots = ByteArrayOutputStream()
        val start = System.currentTimeMillis()
        System.setOut(PrintStream(dots))
        try {
            // main writes to System.out, which is redirected into dots for counting.
            main()
        } finally {
            System.setOut(out)
        }
        // Each byte counts as one output; main must write exactly 100,000 of them in under 30
        // seconds.
        assertEquals(100_000, dots.size())
        assertTrue(System.currentTimeMillis() - start < 30_000)
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in by password the way PhoneInputFragment does, storing what it stores. */
    private fun logIn(): String = ("1391400" + String.format("%04d", ++users)).also { logInNewUser(it, PASSWORD) }

    /**
     * Calls the repository directly, with the same client id and the same ThreeDES encryption
     * keyed by the phone that the login screen uses, and returns resData or null.
     */
    private fun passwordLogin(phone: String, password: String) = kotlinx.coroutines.runBlocking {
        LoginRepository.getInstance(UserNetWork.getInstance()).paswLogin(
            com.obneren.standardbicycle.data.reqandresp.login.LoginLoginReq(
                KVUtil.getString("kvClientId")!!, 1, phone, ThreeDES.encrypt(phone, password)
            )
        )?.first?.resData
    }

    private fun host(code: Int): AppCompatActivity {
        // getStartIntent puts the screen code into the intent that CenterHostActivity reads at
        // startup.
        val activity = Robolectric.buildActivity(
            CenterHostActivity::class.java, CenterHostActivity.getStartIntent(app, code)
        ).setup().get()
        // Runs the fragment transactions and posted work before the test reads any views.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The fault screen as the map's service popup opens it when no ride is on. */
    private fun faultScreen(): AppCompatActivity {
        logIn()
        CommonUtils.saveLocationData(30.2741, 120.1551)
        LiveDataBusX.get().with("FAULT_REPORT_UploadFaultFragment", Int::class.java).value = null
        val activity = host(CenterHostActivity.UPLOAD_FAULT)
        waitUntil { activity.findViewById<android.view.ViewGroup>(R.id.flowlayout).childCount > 0 }
        return activity
    }

    private fun violationScreen(): AppCompatActivity {
        logIn()
        AMapLocationClient.setCurrentLocation(30.2741, 120.1551)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = host(CenterHostActivity.REPORT_VIOLATION)
        waitUntil {
            activity.text(R.id.tv_location).isNotEmpty() &&
                activity.findViewById<android.view.ViewGroup>(R.id.flowlayout).childCount > 0
        }
        return activity
    }

    /** Scans the lock of a docked bike through the scan screen and hands its result back. */
    private fun scanBike(activity: AppCompatActivity): String {
        // Takes the first bike found at any site; the test fails with NoSuchElementException if no
        // site has a bike.
        val bike = server.siteNos().flatMap { server.bikesAt(it) }.first()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.click(R.id.rl_scan)
        // Robolectric records startActivityForResult instead of running it, so the scanner is
        // built here from the recorded intent.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ScanCodeActivity::class.java.name, started.intent.component?.className)
        val scanner = Robolectric.buildActivity(ScanCodeActivity::class.java, started.intent).setup().get()
        // Hands the lock's QR number to the scanner as if the camera had decoded it.
        CaptureHelper.deliverResult(server.lockQrNo(bike))
        waitUntil { scanner.isFinishing }
        // The scanner's result intent is delivered to the calling screen under the request it
        // made, with RESULT_OK.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        return bike
    }

    private fun chooseFirstType(activity: AppCompatActivity) {
        activity.findViewById<android.view.ViewGroup>(R.id.flowlayout).getChildAt(0).performClick()
    }

    /** Taps the "add" cell and hands in the picture selector's result with these files. */
    private fun takePhotos(activity: AppCompatActivity, vararg files: File) {
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_Img)
        // Without a measure and layout pass the RecyclerView has no child views; 1000 × 300 px is
        // enough to lay out the add cell.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 300)
        // The add cell is the last child, after any pictures already chosen.
        val add = recycler.getChildAt(recycler.childCount - 1)
        Thread.sleep(1100) // the picture selector drops a second opening that comes within a second
        add.findViewById<View>(R.id.iv_img).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        // Only compressPath is set on each LocalMedia, and it is the path the screens upload.
        val result = PictureSelector.putIntentResult(files.map { LocalMedia().apply { compressPath = it.path } })
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each call makes a new temp file in the cache directory, so separate reports never share a
     * picture.
     */
    private fun photo(): File = File.createTempFile("photo", ".png", app.cacheDir).apply { writeBytes(PNG) }

    /** The screen's own RentViewModel (the fragment's store gives back the same instance). */
    private fun rentModel(activity: AppCompatActivity) = ViewModelProvider(
        activity.supportFragmentManager.findFragmentById(R.id.proxy_fragment)!!,
        InjectorUtils.provideRentViewModelFactory()
    ).get(RentViewModel::class.java)

    /** Submit buttons ignore a second tap within a second. */
    private fun submit(activity: AppCompatActivity) {
        Thread.sleep(1100)
        activity.click(R.id.bt_submit)
    }

    /**
     * The settings pages live in a navigation host nested inside the proxy fragment, so the lookup
     * goes through both fragment managers.
     */
    private fun navController(activity: AppCompatActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.proxy_fragment)!!
            .childFragmentManager.findFragmentById(R.id.setting_nav_host) as NavHostFragment).navController

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Idling after each action runs the click handlers and the UI updates they post before the
     * test reads anything.
     */
    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.type(id: Int, text: String) {
        findViewById<EditText>(id).setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls for up to 10 seconds; network replies arrive on other threads, so real time has to
     * pass as well as looper idles.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Idling first lets posted LiveData and UI updates land before the condition is
            // checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // check throws IllegalStateException with "timed out", failing the test once the
            // deadline has passed.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    companion object {
        private const val PASSWORD = "secret14"
        /**
         * JUnit makes a new instance for each test, so the counter lives in the companion and
         * keeps rising; each logIn gets a new phone number, "13914000001" for the first.
         */
        private var users = 0

        /** A 1x1 PNG. */
        private val PNG = android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==",
            android.util.Base64.DEFAULT
        )
    }
}
