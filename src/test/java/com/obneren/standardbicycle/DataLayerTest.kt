package com.obneren.standardbicycle

import android.os.Looper
import android.util.Base64
import com.obneren.backend.GatewayServer
import com.obneren.libcommon.utils.KVUtil
import com.obneren.standardbicycle.data.repository.LoginRepository
import com.obneren.standardbicycle.data.reqandresp.login.LoginLoginReq
import com.obneren.standardbicycle.data.reqandresp.user.MyPropertyReq
import com.obneren.standardbicycle.data.reqandresp.user.NameVerifyReq
import com.obneren.standardbicycle.httprequest.network.UserNetWork
import com.obneren.standardbicycle.ui.login.LoginHostActivity
import com.obneren.standardbicycle.ui.rent.RentActivity
import com.obneren.standardbicycle.ui.rent.RentFragment
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.obneren.standardbicycle.utilities.encrypt.ThreeDES
import com.obneren.standardbicycle.viewmodels.RentViewModel
import com.obneren.standardbicycle.viewmodels.UserCenterViewModel
import java.security.KeyPairGenerator
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The data and network layer against the gateway replacement: codeId handling, request signing,
 * the ride-fee rule and the view-model state the map and wallet screens read.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    private lateinit var server: GatewayServer
    private val userNetWork get() = UserNetWork.getInstance()

    @Before
    fun setUp() {
        server = AppStart.awaitSetup()
        KVUtil.removeAll()
    }

    @After
    fun tearDown() {
        // A false value is ignored by every observer; it only clears an undelivered expiry.
        APPApplication.tokenExpired.value = false
    }

    @Test
    fun mapScreenReadsLoginInfoFromTheGateway() {
        val mobile = login()
        val activity = Robolectric.buildActivity(RentActivity::class.java).setup().get()
        val viewModel = (activity.supportFragmentManager.findFragmentByTag("RentFragment") as RentFragment).viewModel
        // unread count is the last request of the login-info load
        waitFor { viewModel.unreadcount.value != null }
        assertEquals(true, viewModel.loginState.value)
        assertEquals(false, viewModel.inRent.value)
        assertEquals(mobile, viewModel.loginInfo.value?.userInfo?.mobileNo)
        assertEquals(mobile, CommonUtils.getLoginInfo()?.userInfo?.mobileNo)
    }

    @Test
    fun expiredSessionLogsTheUserOut() {
        val activity = Robolectric.buildActivity(RentActivity::class.java).setup().get()
        KVUtil.putString("sessionID", "S-unknown-to-the-gateway")
        assertNull(runBlocking { userNetWork.getWalletInfo() })
        waitFor { CommonUtils.getSession().isNullOrEmpty() }
        assertEquals(LoginHostActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otherCodesGiveTheirMessage() {
        val mobile = newMobile()
        server.addUser(mobile, PASSWORD)
        val wrong = runBlocking {
            userNetWork.loginPassword(LoginLoginReq("device", 1, mobile, ThreeDES.encrypt(mobile, "not-the-password")))
        }
        assertNull(wrong?.first)
        assertEquals("账号或密码错误", wrong?.second)
        // -245 (a card issued under the identity is not bound) keeps the body and gives no message
        login()
        val idNo = newIdNo()
        server.issueCard(newCardNo(), 1, newMobile(), idNo, NAME)
        val refused = verifyName(idNo, null)
        assertEquals(-245, refused?.first?.codeId)
        assertNull(refused?.second)
    }

    @Test
    fun signedRequestsAreAcceptedAndAWrongKeyIsRefused() {
        login()
        val session = CommonUtils.getSession()!!
        assertEquals(1, runBlocking { userNetWork.getWalletInfo() }?.first?.codeId)
        assertEquals(1, runBlocking { userNetWork.getMyProperty(MyPropertyReq(session, 1)) }?.first?.codeId)

        val otherKey = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair().private
        KVUtil.putString("rsaPrivateKey", Base64.encodeToString(otherKey.encoded, Base64.NO_WRAP))
        val get = runBlocking { userNetWork.getWalletInfo() }
        val post = runBlocking { userNetWork.getMyProperty(MyPropertyReq(session, 1)) }
        assertEquals("签名校验失败", get?.second)
        assertEquals("签名校验失败", post?.second)
    }

    @Test
    fun feeShownDuringARideIsWhatTheGatewayCharges() {
        val mobile = readyToRide()
        val site = server.siteNos()[0]
        val bike = server.bikesAt(site)[0]
        val rideMillis = (5 * 60 + 30) * 60_000L
        val viewModel = rentViewModel()
        viewModel.rentFee.observeForever { }
        // The ride began 5 h 30 min ago by the gateway's clock
        server.advanceClock(-rideMillis)
        try {
            viewModel.sendRentRequest(Triple(0, server.lockQrNo(bike), 2))
            waitFor { viewModel.inRequestRent.value == false }
        } finally {
            server.advanceClock(rideMillis)
        }
        loadLoginInfo(viewModel)
        assertEquals(true, viewModel.inRent.value)
        viewModel.getNetworkTime()
        assertEquals(330, viewModel.rentTime.value)
        assertEquals("10.0元", viewModel.rentFee.value)

        server.dock(bike, site)
        assertEquals(50.0 - 10.0, runBlocking { userNetWork.getWalletInfo() }?.first?.resData?.balance)
        loadLoginInfo(viewModel)
        assertEquals(false, viewModel.inRent.value)
        assertEquals(mobile, viewModel.loginInfo.value?.userInfo?.mobileNo)
    }

    @Test
    fun rideFeeRule() {
        login()
        val viewModel = rentViewModel()
        viewModel.rentFee.observeForever { }
        loadLoginInfo(viewModel)
        // Charge rule from the gateway: 2 per started hour after the first, at most 20 a day
        mapOf(60 to "0元", 61 to "2.0元", 600 to "18.0元", 601 to "20.0元", 24 * 60 + 61 to "22.0元").forEach { (minutes, fee) ->
            viewModel.rentTime.value = minutes
            assertEquals("$minutes min", fee, viewModel.rentFee.value)
        }
        // An account holding a VIP card (type 3) rides free
        val idNo = newIdNo()
        val cardNo = newCardNo()
        server.issueCard(cardNo, 3, newMobile(), idNo, NAME)
        assertEquals(1, verifyName(idNo, cardNo)?.first?.codeId)
        loadLoginInfo(viewModel)
        assertEquals(3, viewModel.loginInfo.value?.userInfo?.cardType)
        viewModel.rentTime.value = 601
        assertEquals("0元", viewModel.rentFee.value)
    }

    @Test
    fun walletScreenStateFromWalletInfo() {
        val mobile = login()
        server.offlineDeposit(mobile)
        server.offlineTopUp(mobile, 12.5)
        val viewModel = InjectorUtils.provideUserCenterViewModelFactory().create(UserCenterViewModel::class.java)
        viewModel.depositText.observeForever { }
        viewModel.getWalletInfo()
        waitFor { viewModel.walletInfoData.value != null }
        assertEquals(99.0, viewModel.myDepositData.value)
        assertEquals(1.0, viewModel.myBalanceData.value)
        assertEquals("线下已缴纳", viewModel.depositText.value)
        assertFalse(viewModel.isVisibility.value!!)
    }

    // ---------------------------------------------------------------- helpers

    private fun rentViewModel() = InjectorUtils.provideRentViewModelFactory().create(RentViewModel::class.java)

    /** refreshLoginInfo up to its last request (the unread count). */
    private fun loadLoginInfo(viewModel: RentViewModel) {
        viewModel.unreadcount.value = null
        viewModel.refreshLoginInfo()
        waitFor { viewModel.unreadcount.value != null }
    }

    private fun newMobile() = "137" + (10_000_000 + Random.nextInt(89_999_999))

    /** Logs a new account in the way the login screen does: session, then the RSA key decrypted with the mobile. */
    private fun login(): String {
        val mobile = newMobile()
        server.addUser(mobile, PASSWORD)
        val repository = LoginRepository.getInstance(userNetWork)
        runBlocking {
            val req = LoginLoginReq("device", 1, mobile, ThreeDES.encrypt(mobile, PASSWORD))
            val session = repository.paswLogin(req)!!.first!!.resData!!.sessionId!!
            KVUtil.putString("sessionID", session)
            val key = repository.getPrivateKey(mobile, session)!!.first!!.resData!!.rsaPrivateKey!!
            KVUtil.putString("rsaPrivateKey", ThreeDES.decrypt(mobile, key))
        }
        return mobile
    }

    /** A logged-in account with its name verified, the deposit paid and a balance of 50. */
    private fun readyToRide(): String {
        val mobile = login()
        assertEquals(1, verifyName(newIdNo(), null)?.first?.codeId)
        server.offlineDeposit(mobile)
        server.offlineTopUp(mobile, 50.0)
        return mobile
    }

    private fun verifyName(idNo: String, cardNo: String?) =
        runBlocking { userNetWork.verifyName(NameVerifyReq(cardNo, idNo, NAME, CommonUtils.getSession()!!)) }

    /** A resident ID number with a valid check digit. */
    private fun newIdNo(): String {
        val body = "110101" + (1970 + Random.nextInt(40)) + "0101" + "%03d".format(Random.nextInt(1000))
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        return body + "10X98765432"[body.indices.sumOf { (body[it] - '0') * weights[it] } % 11]
    }

    private fun newCardNo() = "D" + (10_000_000 + Random.nextInt(89_999_999))

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private companion object {
        const val PASSWORD = "secret123"
        const val NAME = "王五"
    }
}
