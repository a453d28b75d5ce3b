/*
 * Shows one screen per launch: the integer code in the starting Intent picks which fragment fills
 * the proxy container. The companion builds those intents, and some of them also carry a
 * parcelable payload that onCreate reads back under the same key. The activity also watches an
 * app-wide token-expired flag and forces a logout when it turns true. It hides the soft keyboard
 * when a press lands outside the focused EditText, and it hands activity results on to its
 * attached fragments.
 */
package com.obneren.standardbicycle.ui.rent.centerhost

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.obneren.standardbicycle.APPApplication
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.data.FreeApplyBen
import com.obneren.standardbicycle.data.UnpayOrderResp
import com.obneren.standardbicycle.data.reqandresp.push.ReceivePushBean
import com.obneren.standardbicycle.ui.login.LoginHostActivity
import com.obneren.standardbicycle.ui.rent.bill.BillFragment
import com.obneren.standardbicycle.ui.rent.bill.ForcedlockSuccessfullyFragment
import com.obneren.standardbicycle.ui.rent.bill.PayOderHostFragment
import com.obneren.standardbicycle.ui.rent.fault.UploadFaultFragment
import com.obneren.standardbicycle.ui.rent.inputnumber.InputNumberFragment
import com.obneren.standardbicycle.ui.rent.journey.ChargeRuleFragment
import com.obneren.standardbicycle.ui.rent.journey.JourneyHostFragment
import com.obneren.standardbicycle.ui.rent.personaldata.FreeCertificationlHostFragment
import com.obneren.standardbicycle.ui.rent.personaldata.IdAuditProgressFragment
import com.obneren.standardbicycle.ui.rent.personaldata.MyCardFragment
import com.obneren.standardbicycle.ui.rent.personaldata.NotificationCenterHostFragment
import com.obneren.standardbicycle.ui.rent.personaldata.PersonalDataFragment
import com.obneren.standardbicycle.ui.rent.personaldata.RealNameFragment
import com.obneren.standardbicycle.ui.rent.personaldata.WebViewFragment
import com.obneren.standardbicycle.ui.rent.report.ReportViolationFragment
import com.obneren.standardbicycle.ui.rent.set.SettingHostFragment
import com.obneren.standardbicycle.ui.rent.wallet.WalletHostFragment
import com.obneren.standardbicycle.ui.rent.wallet.charge.BalanceChargeFragment
import com.obneren.standardbicycle.ui.rent.wallet.charge.DepositFragment
import com.obneren.standardbicycle.utilities.CommonUtils

/**
 * 个人中心及其他托管Activity
 */
class CenterHostActivity : AppCompatActivity(R.layout.activity_center_host) {
    companion object {
        /**
         * 1 个人资料
         * 2 输入车牌
         * 3 钱包页面
         * 4 上报故障
         * 5 举报违停
         * 6 我的行程
         * 7 设置
         * 8 账单信息
         * 9 我的卡券
         * 10 强制锁车成功
         * 11 消息中心
         * 12 消息详情
         * 13 计费规则
         * 14 待支付订单
         * 15 押金充值
         * 16 余额充值
         * 17 免押认证
         * 18 实名认证
         * 19 审核进度
         */
        const val HOST_CODE = "hostCODE"
        /**
         * Codes run from 1 to 19. Any other value, including the default 0 when no code was put in
         * the Intent, falls to the else branch in onCreate and shows an empty Fragment.
         */
        const val PERSONAL_DATA = 1
        const val INPUT_NUMBER = 2
        const val WALLET_PAGE = 3
        const val UPLOAD_FAULT = 4
        const val REPORT_VIOLATION = 5
        const val MY_JOURNEY = 6
        const val SETTING = 7
        const val BILL_INFO = 8
        const val MY_CARD = 9
        const val FORCED_LOCK= 10
        const val MESSAGE= 11
        const val MESSAGEDETAIL= 12
        const val BILLINGRULES= 13
        const val PAYODER= 14
        const val DEPOSIT= 15
        const val BALANCE= 16
        const val IDCARD= 17
        const val FREE= 18
        const val PROGRESS= 19
        /**
         * Plain launch with only the host code, for screens that read no payload.
         */
        fun getStartIntent(context: Context, startCode: Int) =
            Intent(context, CenterHostActivity::class.java).apply {
                putExtra(
                    HOST_CODE,
                    startCode
                )
            }
        fun getStartIntent(context: Context, receivePushBean: ReceivePushBean,type: Int) =
                Intent(context, CenterHostActivity::class.java).apply {
                    putExtra(
                            HOST_CODE,
                            type
                    )
                    // The key "ReceivePushBean" must match the key onCreate reads; only the
                    // BILL_INFO and MESSAGEDETAIL branches use this payload.
                    putExtra("ReceivePushBean",receivePushBean)
                }
        fun getStartIntent(context: Context, freeApplyBen: FreeApplyBen,type: Int) =
                Intent(context, CenterHostActivity::class.java).apply {
                    putExtra(
                            HOST_CODE,
                            type
                    )
                    // The key "freeApplyBen" is read only by the FREE and PROGRESS branches.
                    putExtra("freeApplyBen",freeApplyBen)
                }
        fun getStartIntent(context: Context, pay: UnpayOrderResp, type: Int) =
                Intent(context, CenterHostActivity::class.java).apply {
                    putExtra(
                            HOST_CODE,
                            type
                    )
                    // The key "UnpayOrderResp" is read only by the PAYODER branch.
                    putExtra("UnpayOrderResp",pay)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The code-to-fragment mapping is fixed here, not by the names: 17 (IDCARD) opens
        // FreeCertificationlHostFragment and 18 (FREE) opens RealNameFragment. If a payload branch
        // is started through the plain overload, getParcelableExtra finds no extra and passes null
        // to newInstance.
        val fragment = when(intent.getIntExtra(HOST_CODE, 0)){
            PERSONAL_DATA -> PersonalDataFragment()
            INPUT_NUMBER -> InputNumberFragment()
            WALLET_PAGE -> WalletHostFragment()
            UPLOAD_FAULT -> UploadFaultFragment()
            REPORT_VIOLATION -> ReportViolationFragment()
            MY_JOURNEY -> JourneyHostFragment()
            SETTING -> SettingHostFragment()
            BILL_INFO -> BillFragment.newInstance((intent.getParcelableExtra<ReceivePushBean>("ReceivePushBean")))
            MY_CARD -> MyCardFragment()
            FORCED_LOCK -> ForcedlockSuccessfullyFragment()
            MESSAGE -> NotificationCenterHostFragment()
            MESSAGEDETAIL -> WebViewFragment.newInstance(intent.getParcelableExtra<ReceivePushBean>("ReceivePushBean"))
            BILLINGRULES -> ChargeRuleFragment()
            PAYODER -> PayOderHostFragment.newInstance((intent.getParcelableExtra<UnpayOrderResp>("UnpayOrderResp")))
            DEPOSIT -> DepositFragment()
            BALANCE -> BalanceChargeFragment()
            IDCARD -> FreeCertificationlHostFragment()
            FREE -> RealNameFragment.newInstance((intent.getParcelableExtra<FreeApplyBen>("freeApplyBen")))
            PROGRESS -> IdAuditProgressFragment.newInstance((intent.getParcelableExtra<FreeApplyBen>("freeApplyBen")))
            else -> Fragment()
        }

        // The chosen fragment replaces whatever sits in R.id.proxy_fragment, so the activity holds
        // one hosted screen at a time.
        supportFragmentManager.beginTransaction()
            .replace(R.id.proxy_fragment, fragment).commit()

        // The observer is tied to this activity's lifecycle, so it stops when the activity is
        // destroyed. Null and false values are ignored, and only true triggers logout.
        val token = APPApplication.tokenExpired
        token.observe(this, Observer {
            if (it != null) {
                if (it) { //强制下线
                    logout()
                }
            }
        })
    }

    /**
     * Lets hosted fragments hand a result Intent back to the caller; the result reaches the caller
     * only once this activity finishes.
     */
    fun handleResults(intent: Intent) {
        setResult(RESULT_OK, intent)
    }

    /**
     * Only ACTION_DOWN is checked. When the keyboard is actually hidden, true is returned and the
     * press is consumed, so the view under it gets nothing. In every other case normal dispatch
     * continues.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            val v = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                if (hideKeyboard(v?.windowToken)) {
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns true only when the focused view is an EditText and the press falls outside its
     * bounds in window coordinates. For example, an EditText at (100,200) sized 300x80 spans x
     * 100–400 and y 200–280, so a press at (50,250) returns true. The comparisons are strict, so a
     * press exactly on an edge counts as outside. A null or non-EditText focus returns false.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val vLeft = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(vLeft)
            val left = vLeft[0]
            val top = vLeft[1]
            val bottom = top + v.height
            val right = left + v.width
            //判断当前点击位置ev是否位于EditText的使用区域，
            // 不是的话隐藏键盘；是的话，保留键盘
            return !(event.x > left &&
                    event.x < right
                    && event.y > top
                    &&
                    event.y < bottom)
        }
        return false
    }

    /**
     * The result is what the input method service reports, which is false if no keyboard was
     * hidden; a null token also returns false. That result decides whether dispatchTouchEvent
     * consumes the press.
     */
    private fun hideKeyboard(token: IBinder?): Boolean {
        if (token != null) {
            val im =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            return im.hideSoftInputFromWindow(
                token,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
        return false
    }

    /**
     * 注销登录
     */
    private fun logout() {
        // The order matters: all tracked activities are cleared and user data removed before the
        // login screen starts, and finish() then closes this one.
        APPApplication.instance().clearActivity()   //移除所有activity
        CommonUtils.removeUserData()
        this.toast("在其他设备登录")
        LoginHostActivity.actionStart(this)
        finish()
    }

    /**
     * Each fragment listed in this activity's fragment manager gets the same requestCode,
     * resultCode and data, so each one must filter by requestCode itself.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (supportFragmentManager != null &&
            supportFragmentManager.fragments != null &&
            supportFragmentManager.fragments.size > 0
        ) {
            val fragments: List<Fragment> = supportFragmentManager.fragments
            for (fragment in fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
