/*
 * Runs wallet and payment flows end to end under Robolectric against the GatewayServer returned by
 * AppStart.awaitSetup(). Each test creates a fresh user through login() and sets up money, deposit
 * or rides, either directly on the server (offline top-ups, docking, clock advance) or through the
 * app's own network layer. It then opens CenterHostActivity pages or the map and clicks through
 * them. The payment SDKs are steered through PayTask's result status and WXAPIFactory's install
 * flag and result intents, which tearDown() resets; server.lastOrderId() and markPaid() settle
 * orders on the server side. Waits go through idleUntil, either with a condition or, with a
 * condition that is never true, for a fixed period.
 */
package com.obneren.standardbicycle

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.igexin.sdk.PushManager
import com.obneren.backend.GatewayServer
import com.obneren.libcommon.utils.KVUtil
import com.obneren.liblivedatabus.bus.LiveDataBus
import com.obneren.standardbicycle.data.UnpayOrderResp
import com.obneren.standardbicycle.data.reqandresp.rent.FaultUploadReq
import com.obneren.standardbicycle.data.reqandresp.user.AlipayReq
import com.obneren.standardbicycle.httprequest.network.RentNetwork
import com.obneren.standardbicycle.httprequest.network.UserNetWork
import com.obneren.standardbicycle.ui.rent.RentActivity
import com.obneren.standardbicycle.ui.rent.bill.ForcedLockDialogFragment
import com.obneren.standardbicycle.ui.rent.bill.ShortRentDialogFragment
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import com.obneren.standardbicycle.ui.rent.wallet.charge.BalanceChargeFragment
import com.obneren.standardbicycle.ui.rent.wallet.charge.DepositFragment
import com.obneren.standardbicycle.ui.rent.wallet.refund.BalanceRefundFragment
import com.obneren.standardbicycle.ui.rent.wallet.refund.DepositRefundFragment
import com.obneren.standardbicycle.utilities.LiveDataBusX
import com.tencent.mm.sdk.modelbase.BaseResp
import com.tencent.mm.sdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** Wallet and payments: wallet home, top-ups, deposit, refunds, records, unpaid orders and the bill. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    /**
     * Set in setUp() before every test; JUnit makes a new instance for each test method, so
     * nothing carries over in this field.
     */
    private lateinit var server: GatewayServer
    /**
     * Set by login(); the server helpers that act on the user read it, so login() must run before
     * them.
     */
    private lateinit var mobile: String
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = AppStart.awaitSetup()
        // Tests start only after the app has stored its client id in KVUtil.
        idleUntil { KVUtil.getString("kvClientId") != null }
        // Clears the shared "no_pay" bus value, since LiveData hands its last value to every new
        // observer and a stale unpaid order would otherwise reach this test's screens.
        LiveDataBusX.get().with("no_pay", UnpayOrderResp::class.java).setValue(null)
    }

    @After
    fun tearDown() {
        // Tests change both payment SDK switches, so they are put back to the values every test
        // starts from.
        PayTask.setResultStatus("6001")
        WXAPIFactory.setWXAppInstalled(false)
    }

    @Test
    fun drawerOpensWalletWithBalanceAndDeposit() {
        login()
        // Deposit and 5.0 of balance are recorded on the server before the map opens, so the
        // wallet reads them on its first load.
        server.offlineDeposit(mobile)
        server.offlineTopUp(mobile, 5.0)
        val map = Robolectric.buildActivity(RentActivity::class.java).setup().get()
        // A condition that is never true makes idleUntil run for its whole limit, here 3 s for the
        // map screen to settle.
        idleUntil(3000) { false }
        map.findViewById<View>(R.id.tv_wallet).performClick()
        // The drawer entry must start CenterHostActivity with the wallet host code; the intent is
        // checked before it is launched.
        val wallet = start(shadowOf(map).nextStartedActivity.also {
            assertEquals(CenterHostActivity.WALLET_PAGE, it.getIntExtra(CenterHostActivity.HOST_CODE, 0))
        }).get()
        idleUntil { text(wallet, R.id.tv_money) == "5" }
        assertEquals("5", text(wallet, R.id.tv_money))
        // The deposit made offline is shown with its own state text rather than the refund entry.
        assertEquals("线下已缴纳", text(wallet, R.id.tv_deposit_state))
    }

    @Test
    fun alipayTopUpPaidUpdatesBalance() {
        verifiedUserWithDeposit()
        val wallet = openWallet()
        val charge = openCharge(wallet.get())
        // cb_second is the second preset amount; the balance asserted below shows that it credits
        // 5.
        charge.requireView().findViewById<View>(R.id.cb_second).performClick()
        charge.requireView().findViewById<View>(R.id.rb_alipay).performClick()
        PayTask.setResultStatus("9000")
        // Reading the last order id first lets the wait below notice the order this submit
        // creates.
        val before = server.lastOrderId()
        charge.requireView().findViewById<View>(R.id.frame_submit).performClick()
        idleUntil { server.lastOrderId() != before }
        // The app's payment step does not settle the order; markPaid settles it on the server and
        // must report success.
        assertTrue(server.markPaid(server.lastOrderId()))
        idleUntil { find<BalanceChargeFragment>(wallet.get()) == null }
        // Pausing and resuming the wallet runs its resume path before the new balance is awaited.
        wallet.pause().resume()
        idleUntil { text(wallet.get(), R.id.tv_money) == "5" }
        assertEquals("5", text(wallet.get(), R.id.tv_money))
    }

    @Test
    fun amountsOutsideTheLimitsAreIgnoredOrCappedAtFifty() {
        verifiedUserWithDeposit()
        val wallet = openWallet()
        val charge = openCharge(wallet.get())
        charge.requireView().findViewById<View>(R.id.tv_other).performClick()
        // The amount popup opens asynchronously, so 300 ms pass before it is read.
        idleUntil(300) { false }
        val popup = charge.amountSelectPopupView.contentView
        popup.findViewById<EditText>(R.id.et_amount).setText("0")
        // Typing 0 is cleared at once, so the field stays empty and confirming keeps the default
        // label on tv_other.
        assertEquals("", popup.findViewById<EditText>(R.id.et_amount).text.toString())
        popup.findViewById<View>(R.id.bt_confirm).performClick()
        idleUntil(300) { false }
        assertEquals(app.getString(R.string.wallet_amount_other), text(wallet.get(), R.id.tv_other))
        charge.requireView().findViewById<View>(R.id.tv_other).performClick()
        idleUntil(300) { false }
        popup.findViewById<EditText>(R.id.et_amount).setText("80")
        // Typing 80 is replaced by the cap, 50; confirming shows 50 on tv_other, and paying later
        // credits exactly 50.
        assertEquals("50", popup.findViewById<EditText>(R.id.et_amount).text.toString())
        popup.findViewById<View>(R.id.bt_confirm).performClick()
        idleUntil(300) { false }
        assertEquals("50", text(wallet.get(), R.id.tv_other))
        charge.requireView().findViewById<View>(R.id.rb_alipay).performClick()
        PayTask.setResultStatus("9000")
        val before = server.lastOrderId()
        charge.requireView().findViewById<View>(R.id.frame_submit).performClick()
        idleUntil { server.lastOrderId() != before }
        assertTrue(server.markPaid(server.lastOrderId()))
        idleUntil { find<BalanceChargeFragment>(wallet.get()) == null }
        wallet.pause().resume()
        idleUntil { text(wallet.get(), R.id.tv_money) == "50" }
        assertEquals("50", text(wallet.get(), R.id.tv_money))
    }

    @Test
    fun wechatPaymentLeftUnpaidChangesNothing() {
        verifiedUserWithDeposit()
        val wallet = openWallet()
        val charge = openCharge(wallet.get())
        // No payment option is clicked before submitting; with WeChat reported as installed,
        // submitting hands a request to WeChat, which the wait below checks.
        WXAPIFactory.setWXAppInstalled(true)
        val before = server.lastOrderId()
        charge.requireView().findViewById<View>(R.id.frame_submit).performClick()
        // Both conditions are needed: a new order on the server and the request handed to WeChat.
        idleUntil { server.lastOrderId() != before && WXAPIFactory.getLastReq() != null }
        idleUntil(500) { false }
        // Starting the result intent delivers the cancel code to the app.
        start(WXAPIFactory.payResultIntent(app, BaseResp.ErrCode.ERR_USER_CANCEL))
        idleUntil(500) { false }
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast())
        // After a cancel the top-up page stays open and no order is settled, so the balance is
        // still 0 after going back.
        assertNotNull(find<BalanceChargeFragment>(wallet.get()))
        charge.requireView().findViewById<View>(R.id.iv_back).performClick()
        idleUntil { text(wallet.get(), R.id.tv_money) == "0" }
        assertEquals("0", text(wallet.get(), R.id.tv_money))
    }

    @Test
    fun wechatTopUpPaidRaisesTheBalanceAndListsAsWechat() {
        verifiedUserWithDeposit()
        val wallet = openWallet()
        val charge = openCharge(wallet.get())
        charge.requireView().findViewById<View>(R.id.cb_second).performClick()
        WXAPIFactory.setWXAppInstalled(true)
        val before = server.lastOrderId()
        charge.requireView().findViewById<View>(R.id.frame_submit).performClick()
        idleUntil { server.lastOrderId() != before && WXAPIFactory.getLastReq() != null }
        // Here the order is settled on the server before the success result is delivered.
        assertTrue(server.markPaid(server.lastOrderId()))
        start(WXAPIFactory.payResultIntent(app, BaseResp.ErrCode.ERR_OK))
        idleUntil { find<BalanceChargeFragment>(wallet.get()) == null }
        wallet.pause().resume()
        idleUntil { text(wallet.get(), R.id.tv_money) == "5" }
        assertEquals("5", text(wallet.get(), R.id.tv_money))
        wallet.get().findViewById<View>(R.id.tv_wallet_details).performClick()
        // The details page lists this top-up under the WeChat channel label.
        idleUntil { visibleTexts(wallet.get()).contains("余额充值·微信") }
        assertTrue(visibleTexts(wallet.get()).toString(), visibleTexts(wallet.get()).contains("余额充值·微信"))
    }

    @Test
    fun depositPaidShowsRefundEntry() {
        login()
        // The user is certified but has no deposit, so the wallet first shows the unpaid deposit
        // state.
        certify()
        val wallet = openWallet()
        idleUntil { text(wallet.get(), R.id.tv_deposit_state) == "未充值" }
        wallet.get().findViewById<View>(R.id.tv_deposit_state).performClick()
        // The deposit page counts as ready once it shows the amount 99.0.
        idleUntil { find<DepositFragment>(wallet.get())?.view?.let { text(it, R.id.tv_deposit_amount) } == "99.0" }
        val deposit = find<DepositFragment>(wallet.get())!!
        deposit.requireView().findViewById<View>(R.id.rb_alipay).performClick()
        PayTask.setResultStatus("9000")
        deposit.requireView().findViewById<View>(R.id.frame_submit).performClick()
        // Unlike in the top-up tests, the order is settled only after the deposit page has closed;
        // the state switches to the refund entry after the resume.
        idleUntil { find<DepositFragment>(wallet.get()) == null }
        assertTrue(server.markPaid(server.lastOrderId()))
        wallet.pause().resume()
        idleUntil { text(wallet.get(), R.id.tv_deposit_state) == "退押金" }
        assertEquals("退押金", text(wallet.get(), R.id.tv_deposit_state))
    }

    @Test
    fun balanceRefundReturnsTheOnlineTopUp() {
        verifiedUserWithDeposit()
        // The 10.0 top-up is paid online and is the amount the refund returns, leaving 0.
        onlineTopUp(10.0)
        val wallet = openWallet()
        idleUntil { text(wallet.get(), R.id.tv_money) == "10" }
        val refund = openBalanceRefund(wallet.get())
        refund.requireView().findViewById<View>(R.id.submit).performClick()
        idleUntil { find<BalanceRefundFragment>(wallet.get()) == null }
        idleUntil { text(wallet.get(), R.id.tv_money) == "0" }
        assertEquals("0", text(wallet.get(), R.id.tv_money))
    }

    @Test
    fun balanceRefundRefusedByServerKeepsTheScreen() {
        verifiedUserWithDeposit()
        onlineTopUp(10.0)
        // An active ride makes the server refuse the refund with the toast checked below.
        val (bike, site) = startRide()
        try {
            val wallet = openWallet()
            val refund = openBalanceRefund(wallet.get())
            refund.requireView().findViewById<View>(R.id.submit).performClick()
            idleUntil { ShadowToast.getTextOfLatestToast() == "骑行中不能退款" }
            assertEquals("骑行中不能退款", ShadowToast.getTextOfLatestToast())
            assertNotNull(find<BalanceRefundFragment>(wallet.get()))
            // The refund page stays open and still shows the full ¥10.
            assertEquals("¥10", text(refund.requireView(), R.id.mBalance))
        } finally {
            // Docking in finally ends the ride even when an assertion fails.
            server.dock(bike, site)
        }
    }

    @Test
    fun depositRefundWithReasonIsSent() {
        verifiedUserWithOnlineDeposit()
        val wallet = openWallet()
        val refund = openDepositRefund(wallet.get())
        val list = refund.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Ticks the first reason row; openDepositRefund has already waited for the rows to exist.
        list.getChildAt(0).findViewById<CompoundButton>(R.id.checkbox).performClick()
        refund.requireView().findViewById<EditText>(R.id.et_reason).setText("不再使用")
        // Counting before the click keeps the check independent of submissions from earlier tests
        // on the same server.
        val sent = server.submitted("depositRefund").size
        refund.requireView().findViewById<View>(R.id.bt_confirm).performClick()
        idleUntil { find<DepositRefundFragment>(wallet.get()) == null }
        assertEquals(sent + 1, server.submitted("depositRefund").size)
        // The last submission must carry the free-text reason.
        assertTrue(server.submitted("depositRefund").last().contains("不再使用"))
        idleUntil { text(wallet.get(), R.id.tv_deposit_state) == "未充值" }
        assertEquals("未充值", text(wallet.get(), R.id.tv_deposit_state))
    }

    @Test
    fun depositRefundWithoutReasonSendsNothing() {
        verifiedUserWithOnlineDeposit()
        val wallet = openWallet()
        val refund = openDepositRefund(wallet.get())
        val sent = server.submitted("depositRefund").size
        // No reason is ticked, so the page only shows a toast.
        refund.requireView().findViewById<View>(R.id.bt_confirm).performClick()
        // A fixed 1 s wait, because the outcome to check is that nothing is sent.
        idleUntil(1000) { false }
        assertEquals("请选择退款原因！", ShadowToast.getTextOfLatestToast())
        assertEquals(sent, server.submitted("depositRefund").size)
        assertNotNull(find<DepositRefundFragment>(wallet.get()))
    }

    @Test
    fun depositRefundWithUnpaidOrderLeadsToPayment() {
        verifiedUserWithOnlineDeposit()
        server.offlineTopUp(mobile, 2.0)
        // A balance of 2.0 against the ride fee of 4 leaves an unpaid order.
        unpaidRide()
        var posted: Int? = null
        // The refund page reports the unpaid order on this bus; the observer records the posted
        // value.
        val bus = LiveDataBus.get<Int>("DepositRefundFragment_NoPay")
        val observer = Observer<Int> { posted = it }
        // observeForever keeps the observer active without any lifecycle, which is why finally
        // removes it.
        bus.observeForever(observer)
        try {
            val wallet = openWallet()
            val refund = openDepositRefund(wallet.get())
            refund.requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
                .findViewById<CompoundButton>(R.id.checkbox).performClick()
            refund.requireView().findViewById<View>(R.id.bt_confirm).performClick()
            // Instead of refunding, the wallet closes and -244 is posted on the bus.
            idleUntil { wallet.get().isFinishing }
            assertTrue(wallet.get().isFinishing)
            assertEquals(-244, posted)
        } finally {
            bus.removeObserver(observer)
        }
    }

    @Test
    fun chargeHistoryShowsTopUpsAndRides() {
        verifiedUserWithDeposit()
        onlineTopUp(10.0)
        val (bike, site) = startRide()
        // Three hours of server clock time give the ride a fee of 4, so the balance becomes 10 − 4
        // = 6.
        server.advanceClock(3 * 3600_000L)
        server.dock(bike, site)
        val wallet = openWallet()
        idleUntil { text(wallet.get(), R.id.tv_money) == "6" }
        wallet.get().findViewById<View>(R.id.tv_wallet_details).performClick()
        // The default tab lists top-ups: +10.0 with the Alipay channel label.
        idleUntil { visibleTexts(wallet.get()).contains("+10.0") }
        assertTrue(visibleTexts(wallet.get()).toString(), visibleTexts(wallet.get()).contains("余额充值·支付宝"))
        // The consume tab lists the ride as -4.0.
        wallet.get().findViewById<View>(R.id.tv_tab_consume).performClick()
        idleUntil { visibleTexts(wallet.get()).contains("骑行消费") }
        assertTrue(visibleTexts(wallet.get()).toString(), visibleTexts(wallet.get()).contains("-4.0"))
    }

    @Test
    fun unpaidOrderPaidFromBalanceShowsTheBill() {
        verifiedUserWithDeposit()
        server.offlineTopUp(mobile, 2.0)
        unpaidRide()
        // The extra 3.0 is added only after the ride, so the order is still unpaid when the app
        // reads it; the pay page then shows ¥0 in newalsoPay.
        server.offlineTopUp(mobile, 3.0)
        // The unpaid order comes from the app's login-info request run on the IO dispatcher; each
        // !! fails the test if a level is missing.
        val order = runBlocking { withContext(Dispatchers.IO) { UserNetWork.getInstance().getLoginInfo() } }!!
            .first!!.resData!!.unpayOrderResp!!
        val pay = start(CenterHostActivity.getStartIntent(app, order, CenterHostActivity.PAYODER)).get()
        idleUntil { text(pay, R.id.newalsoPay) == "¥0" }
        assertEquals("¥0", text(pay, R.id.newalsoPay))
        pay.findViewById<View>(R.id.frame_submit).performClick()
        // Paying finishes the page and queues the bill intent, which is checked and then launched
        // by hand.
        idleUntil { pay.isFinishing }
        val billIntent = shadowOf(pay).nextStartedActivity
        assertEquals(CenterHostActivity.BILL_INFO, billIntent.getIntExtra(CenterHostActivity.HOST_CODE, 0))
        val bill = start(billIntent).get()
        // 180 minutes follows from the three-hour clock advance, and 4.0 is the ride fee.
        assertTrue(visibleTexts(bill).toString(), visibleTexts(bill).containsAll(listOf("成功支付4.0元", "180分钟", "1元")))
    }

    @Test
    fun unpaidOrderWithoutReturnTimePaidByWechatAfterComingBackShowsTheBillOnce() {
        verifiedUserWithDeposit()
        server.offlineTopUp(mobile, 2.0)
        unpaidRide()
        val order = runBlocking { withContext(Dispatchers.IO) { UserNetWork.getInstance().getLoginInfo() } }!!
            .first!!.resData!!.unpayOrderResp!!.copy(returnTime = null)
        val pay = start(CenterHostActivity.getStartIntent(app, order, CenterHostActivity.PAYODER))
        idleUntil { text(pay.get(), R.id.newalsoPay) == "¥2" }
        assertEquals("", text(pay.get(), R.id.view_time))
        WXAPIFactory.setWXAppInstalled(true)
        val before = server.lastOrderId()
        pay.get().findViewById<View>(R.id.frame_submit).performClick()
        idleUntil { server.lastOrderId() != before && WXAPIFactory.getLastReq() != null }
        // The payment app comes to the front and the user comes back.
        pay.pause().stop().start().resume()
        assertTrue(server.markPaid(server.lastOrderId()))
        start(WXAPIFactory.payResultIntent(app, BaseResp.ErrCode.ERR_OK))
        idleUntil { pay.get().isFinishing }
        // The first nextStartedActivity takes the bill intent; the second must be null, so the
        // bill starts exactly once although the page both went through stop and start and received
        // the success result.
        assertEquals(CenterHostActivity.BILL_INFO, shadowOf(pay.get()).nextStartedActivity.getIntExtra(CenterHostActivity.HOST_CODE, 0))
        assertEquals(null, shadowOf(pay.get()).nextStartedActivity)
    }

    @Test
    fun shortRideOnMapAsksAboutItThenShowsTheBill() {
        verifiedUserWithDeposit()
        server.offlineTopUp(mobile, 2.0)
        val (bike, site) = startRide()
        val map = Robolectric.buildActivity(RentActivity::class.java).setup().get()
        // The map is opened during an active ride; docking right after gives a ride of zero
        // minutes.
        idleUntil(3000) { false }
        server.dock(bike, site)
        // The dock push is taken from the server's list and delivered to the push SDK directly.
        PushManager.getInstance().deliverTransmitMessage(server.pushes().last().toByteArray())
        idleUntil { find<ShortRentDialogFragment>(map)?.view != null }
        find<ShortRentDialogFragment>(map)!!.requireView().findViewById<View>(R.id.mNoProblem).performClick()
        // peekNextStartedActivity waits without consuming the intent, which nextStartedActivity
        // then takes.
        idleUntil { shadowOf(map).peekNextStartedActivity() != null }
        val billIntent = shadowOf(map).nextStartedActivity
        assertEquals(CenterHostActivity.BILL_INFO, billIntent.getIntExtra(CenterHostActivity.HOST_CODE, 0))
        val bill = start(billIntent).get()
        // 0 minutes matches the immediate dock.
        assertTrue(visibleTexts(bill).toString(), visibleTexts(bill).containsAll(listOf("行程免费", "0分钟", "2元")))
    }

    @Test
    fun forcedLockFromMapAfterFaultReportThenSuccessScreen() {
        verifiedUserWithDeposit()
        server.offlineTopUp(mobile, 2.0)
        val (bike, site) = startRide()
        // A fault report for the running bike is filed through the network layer before the map
        // opens, and the server must accept it with code 1.
        val report = io {
            RentNetwork.instance.uploadFault(FaultUploadReq(bike, setOf(1L), "", 30.2741, 2, 120.1551, session(), ""))
        }
        assertEquals(1, report?.first?.codeId)
        val map = Robolectric.buildActivity(RentActivity::class.java).setup().get()
        idleUntil(3000) { false }
        // With a ride running, tv_action opens the forced-lock dialog.
        map.findViewById<View>(R.id.tv_action).performClick()
        idleUntil { find<ForcedLockDialogFragment>(map)?.view != null }
        find<ForcedLockDialogFragment>(map)!!.requireView().findViewById<View>(R.id.mConfirm).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "发起“强制锁车”成功" }
        assertEquals("发起“强制锁车”成功", ShadowToast.getTextOfLatestToast())
        // staffEndRide ends the ride on the server before the success screen is opened directly by
        // its host code.
        server.staffEndRide(bike)
        val done = start(CenterHostActivity.getStartIntent(app, CenterHostActivity.FORCED_LOCK)).get()
        done.findViewById<View>(R.id.tv_back).performClick()
        // tv_back finishes the screen at once, with no idling needed.
        assertTrue(done.isFinishing)
    }

    // ---------------------------------------------------------------- helpers

    private fun login() {
        // Example: nanoTime 123456789012 mod 100 000 000 is 56789012, giving "13956789012";
        // padStart keeps smaller remainders at 8 digits, so each test logs in a fresh 11-digit
        // user.
        mobile = "139" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        logInNewUser(mobile)
    }

    /**
     * Certified, with the deposit recorded offline on the server; no payment flow runs.
     */
    private fun verifiedUserWithDeposit() {
        login()
        certify()
        server.offlineDeposit(mobile)
    }

    private fun verifiedUserWithOnlineDeposit() {
        login()
        certify()
        // Same Alipay order request as onlineTopUp but for 99.0 with a last argument of 1;
        // settling it on the server leaves the user with a deposit paid online.
        io { UserNetWork.getInstance().getAlipayOrder(AlipayReq(session(), 99.0, 1)) }
        assertTrue(server.markPaid(server.lastOrderId()))
    }

    private fun onlineTopUp(amount: Double) {
        // Creates the order through the app's network layer and settles it on the server, without
        // any screen.
        io { UserNetWork.getInstance().getAlipayOrder(AlipayReq(session(), amount, 0)) }
        assertTrue(server.markPaid(server.lastOrderId()))
    }

    /** Rents a bike through the app's network layer; returns (bicycleNo, docksiteNo). */
    private fun startRide(): Pair<String, String> {
        // Uses the first site that has a bike; first throws if no site has one.
        val site = server.siteNos().first { server.bikesAt(it).isNotEmpty() }
        val bike = server.bikesAt(site).first()
        val res = io { RentNetwork.instance.sendRentRequest(Triple(1, bike, 2)) }
        // The rent request must be accepted with code 1 before the pair is returned.
        assertEquals(1, res?.first?.codeId)
        return bike to site
    }

    /** A three-hour ride (fee 4) that the balance does not cover. */
    private fun unpaidRide() {
        val (bike, site) = startRide()
        server.advanceClock(3 * 3600_000L)
        server.dock(bike, site)
    }

    /**
     * Reads the session id stored at login; the !! fails if no user is logged in.
     */
    private fun session() = KVUtil.getString("sessionID")!!

    private fun openWallet(): ActivityController<CenterHostActivity> {
        val controller = Robolectric.buildActivity(CenterHostActivity::class.java,
            CenterHostActivity.getStartIntent(app, CenterHostActivity.WALLET_PAGE)).setup()
        // The deposit state text appears once the wallet has loaded its data, so callers can read
        // the page right away.
        idleUntil { text(controller.get(), R.id.tv_deposit_state).isNotEmpty() }
        return controller
    }

    private fun openCharge(wallet: FragmentActivity): BalanceChargeFragment {
        wallet.findViewById<View>(R.id.bt_charge).performClick()
        idleUntil { find<BalanceChargeFragment>(wallet)?.view != null }
        return find<BalanceChargeFragment>(wallet)!!
    }

    private fun openBalanceRefund(wallet: FragmentActivity): BalanceRefundFragment {
        wallet.findViewById<View>(R.id.tv_back_money).performClick()
        // Waits for an enabled submit button and a shown balance, so the tests click and read a
        // loaded page.
        idleUntil { find<BalanceRefundFragment>(wallet)?.view?.let { it.findViewById<View>(R.id.submit).isEnabled && text(it, R.id.mBalance).isNotEmpty() } == true }
        return find<BalanceRefundFragment>(wallet)!!
    }

    private fun openDepositRefund(wallet: FragmentActivity): DepositRefundFragment {
        // The refund entry text shows only when a deposit is paid; clicking it opens the refund
        // page.
        idleUntil { text(wallet, R.id.tv_deposit_state) == "退押金" }
        wallet.findViewById<View>(R.id.tv_deposit_state).performClick()
        // Waits for reason rows because the tests click the first one.
        idleUntil { (find<DepositRefundFragment>(wallet)?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.childCount ?: 0) > 0 }
        return find<DepositRefundFragment>(wallet)!!
    }

    private fun start(intent: android.content.Intent): ActivityController<Activity> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // Returns the controller, not the activity, so tests can drive the lifecycle, as the
        // WeChat return test does with pause and stop.
        val controller = Robolectric.buildActivity(type, intent).setup()
        idleUntil(300) { false }
        return controller
    }

    /**
     * The reified type is passed on as a Class to the FragmentManager overload.
     */
    private inline fun <reified T : Fragment> find(activity: FragmentActivity): T? = find(activity.supportFragmentManager, T::class.java)
}
