/*
 * Shows the bill for an unpaid ride and takes payment by balance, Alipay or WeChat, then opens the
 * bill screen in CenterHostActivity and finishes the host activity. The order arrives as ben over
 * a bus observed in onCreateView. onResume reads ben to fill the amounts, pick a default method
 * and wire every click handler, so ben must be set by then. paytype is set by the radio group, the
 * balance switch and the default rules, and it decides which request the submit button sends.
 * Results come back three ways: balancePay inline, Alipay through PayHandler messages, and WeChat
 * as a string on the "WXPayEntryActivity" bus.
 */
package com.obneren.standardbicycle.ui.rent.bill

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.obneren.libcommon.utils.DateUtil
import com.obneren.liblivedatabus.bus.LiveDataBus
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.base.commonToast
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.data.PayOderReq
import com.obneren.standardbicycle.data.SessionReq
import com.obneren.standardbicycle.data.UnpayOrderResp
import com.obneren.standardbicycle.data.reqandresp.push.ReceivePushBean
import com.obneren.standardbicycle.httprequest.network.UserNetWork
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.utilities.LiveDataBusX
import com.obneren.standardbicycle.utilities.PayUtil
import com.obneren.standardbicycle.views.SwitchButton1
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayOderFragment : BaseFragment() {
    // 1: 支付宝, 2: 微信, 3: 余额
    var paytype = 2
    /**
     * The unpaid order being settled. It is replaced only by non-null values from the "ben" bus
     * entry, and onResume and the handlers read it with !!.
     */
    var ben: UnpayOrderResp? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Observed with viewLifecycleOwner, so the observer goes away with the view; a null
        // delivery keeps the previous order.
        LiveDataBusX.get().with("ben", UnpayOrderResp::class.java).observe(viewLifecycleOwner, Observer {
            if (it != null) {
                ben = it
            }
        })
        // WeChat results come back over the bus under this key, observed once per view. Only the
        // exact text "支付成功" counts as success, and any other value is shown as a toast.
        LiveDataBus.get<String>("WXPayEntryActivity").observe(viewLifecycleOwner) {
            it?.let {
                if (it == "支付成功") {
                    // 支付成功 跳转并关闭当前页面

                    startActivity(CenterHostActivity.getStartIntent(requireContext(),
                        ReceivePushBean(if (requireView().findViewById<SwitchButton1>(R.id.switch_button).isChecked) 0.0
                        else ben?.minBalance!!,
                            0,
                            "",
                            ben?.rentTime!!,
                            "",
                            "",
                            ben?.rentMoney, 0, 1, ""),CenterHostActivity.BILL_INFO))
                    // The bill's first argument is 0.0 when the balance switch is on and the whole
                    // minBalance otherwise. minBalance and rentTime must be non-null here.
                    // Finishing the activity after startActivity leaves the bill screen in place
                    // of this one.
                    requireActivity().finish()
                } else {
                    toast(this@PayOderFragment, it)
                }
            }
        }
        return inflater.inflate(R.layout.fragment_payoder, container, false)
    }

    /**
     * Runs on every resume, so the click listeners are set again, replacing the earlier ones, and
     * the amount texts and default method are recomputed from ben.
     */
    override fun onResume() {
        super.onResume()


        //仅微信支付
        if (requireView().findViewById<TextView>(R.id.tv_wechat).visibility == View.VISIBLE) {
            requireView().findViewById<TextView>(R.id.more_pay).visibility = View.GONE
        } else {
            //默认微信支付
            requireView().findViewById<RadioButton>(R.id.rb_wechat).isChecked = true
            if (requireView().findViewById<TextView>(R.id.tv_alipay).visibility == View.VISIBLE) {
                requireView().findViewById<TextView>(R.id.more_pay).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.more_pay).visibility = View.GONE
            }

        }
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            requireActivity().finish()
        }

        // Only the two radio ids change paytype; any other id leaves the current value, including
        // 3.
        requireView().findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                com.obneren.shangyustandardbicycle.R.id.rb_wechat -> {
                    paytype = 2
                }
                com.obneren.shangyustandardbicycle.R.id.rb_alipay -> {
                    paytype = 1
                }
            }
        }
        // Dispatches on paytype. Both online methods send the session with 1 when the balance
        // switch is on and 0 otherwise, and CommonUtils.session must be non-null. Each network
        // call runs on Dispatchers.IO, and its result is handled back on lifecycleScope's main
        // dispatcher.
        requireView().findViewById<FrameLayout>(R.id.frame_submit).setOnClickListener {
            when (paytype) {
                1 -> {
                    lifecycleScope.launch {
                        val pair = withContext(Dispatchers.IO) {
                            UserNetWork.instance.aliPayOder(PayOderReq(CommonUtils.session!!,
                                if (requireView().findViewById<SwitchButton1>(R.id.switch_button).isChecked) 1
                                else 0
                            ))
                        }
                        // resData from the first element starts the Alipay flow, whose result
                        // reaches PayHandler. A message in the second element is shown as a toast,
                        // and both steps can run for the same reply.
                        pair?.first?.resData?.let {
                            PayUtil.aliPay(it, requireActivity(),PayHandler(this@PayOderFragment))
                        }
                        pair?.second?.let { toast(this@PayOderFragment, it) }
                    }
                }
                2 -> {
                    lifecycleScope.launch {
                        val pair = withContext(Dispatchers.IO) {
                            UserNetWork.instance.weChatPayOder(PayOderReq(CommonUtils.session!!,
                                if (requireView().findViewById<SwitchButton1>(R.id.switch_button).isChecked) 1 else 0))
                        }
                        // The WeChat outcome does not come back here. It arrives through the
                        // "WXPayEntryActivity" bus observer set in onCreateView.
                        pair?.first?.resData?.let {
                            PayUtil.wechatPay(it, requireActivity())
                        }
                        pair?.second?.let { toast(this@PayOderFragment, it) }
                    }
                }
                3 -> {
                    lifecycleScope.launch {
                        // The loading indicator wraps only the balance call. On success the bill
                        // opens with minBalance minus rentMoney, so a balance of 10 and rent of 4
                        // gives 6.
                        showLoading(true)
                        val pair = withContext(Dispatchers.IO) {
                            UserNetWork.instance.balancePay(SessionReq(CommonUtils.session!!))
                        }
                        pair?.first?.let {
                            toast(this@PayOderFragment, it.codeDes!!)
                            startActivity(CenterHostActivity.getStartIntent(requireContext(),
                                ReceivePushBean(ben?.minBalance!! - ben?.rentMoney!!,
                                    0,
                                    "",
                                    ben?.rentTime!!,
                                    "",
                                    "",
                                    ben?.rentMoney, 0, 1, ""),CenterHostActivity.BILL_INFO))
                            requireActivity().finish()
                        }
                        showLoading(false)
                        pair?.second?.let { toast(this@PayOderFragment, it) }
                    }
                }
            }
        }

        // Reveals the payment area by hiding confirm_button and showing layout_bottom. When the
        // balance is short of the rent, for example 3 against 5, the Alipay row, radio group and
        // more_pay also show and the WeChat label hides.
        requireView().findViewById<TextView>(R.id.bt_charge2).setOnClickListener {
            requireView().findViewById<RelativeLayout>(R.id.confirm_button).visibility = View.GONE
            if (ben?.minBalance!! < ben?.rentMoney!!) {
                requireView().findViewById<TextView>(R.id.tv_wechat).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_alipay).visibility = View.VISIBLE
                requireView().findViewById<RadioGroup>(R.id.radio_group).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.more_pay).visibility = View.VISIBLE
            }

            requireView().findViewById<RelativeLayout>(R.id.layout_bottom).visibility = View.VISIBLE

        }
        // Expands the method list by showing the Alipay radio and the WeChat label, then hides
        // itself.
        requireView().findViewById<TextView>(R.id.more_pay).setOnClickListener {
            requireView().findViewById<RadioButton>(R.id.rb_alipay).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_wechat).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.more_pay).visibility = View.GONE

        }
        // Every branch reads isChecked before the toggle at the end, so each branch describes the
        // state the switch is about to enter. A balance of zero or less only shows a toast and
        // leaves the switch unchanged.
        requireView().findViewById<SwitchButton1>(R.id.switch_button).setOnClickListener {
            if (ben?.minBalance!! <= 0) {
                toast(this@PayOderFragment, "余额不足!")
                return@setOnClickListener
            }
            // Partial balance, for example balance 3 and rent 5: turning the switch on shows ¥2
            // still due, and turning it off shows ¥5. paytype keeps the online choice.
            if (ben?.minBalance!! > 0 && ben?.minBalance!! < ben?.rentMoney!!) {
                //微信 支付宝 余额支付
                requireView().findViewById<View>(R.id.tv_type_pay).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_alipay).visibility = View.VISIBLE
                requireView().findViewById<RadioGroup>(R.id.radio_group).visibility = View.VISIBLE
                if (requireView().findViewById<SwitchButton1>(R.id.switch_button).isChecked) {
                    requireView().findViewById<TextView>(R.id.newalsoPay).text = "¥" + "%.0f".format(ben?.rentMoney!!)

                } else {
                    requireView().findViewById<TextView>(R.id.newalsoPay).text =
                        "¥" + "%.0f".format(ben?.rentMoney!! - ben?.minBalance!!)

                }
            } else {
                // Here the balance covers the rent. Switching on selects balance-only payment
                // (paytype 3) and shows ¥0. Switching off goes back to Alipay if rb_alipay is
                // checked, else WeChat, and shows the full rent.
                if (!requireView().findViewById<SwitchButton1>(R.id.switch_button).isChecked) {
                    //仅使用余额支付
                    paytype = 3
                    requireView().findViewById<View>(R.id.tv_type_pay).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_alipay).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_wechat).visibility = View.GONE
                    requireView().findViewById<RadioGroup>(R.id.radio_group).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.more_pay).visibility = View.GONE
                    requireView().findViewById<RadioButton>(R.id.rb_alipay).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.newalsoPay).text = "¥" + "0"

                } else {
                    paytype =
                        if (requireView().findViewById<RadioButton>(R.id.rb_alipay).isChecked) 1 else 2
                    requireView().findViewById<View>(R.id.tv_type_pay).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_alipay).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_wechat).visibility = View.GONE
                    requireView().findViewById<RadioGroup>(R.id.radio_group).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.more_pay).visibility = View.VISIBLE
                    requireView().findViewById<RadioButton>(R.id.rb_alipay).visibility = View.GONE

                    requireView().findViewById<TextView>(R.id.newalsoPay).text =
                        "¥" + "%.0f".format(ben?.rentMoney!!)

                }
            }
            // The toggle comes after the branches above, so they had to read the old state.
            requireView().findViewById<SwitchButton1>(R.id.switch_button).isChecked =
                !requireView().findViewById<SwitchButton1>(R.id.switch_button).isChecked
            requireView().findViewById<SwitchButton1>(R.id.switch_button).startAnimate()

        }
        requireView().findViewById<TextView>(R.id.rules).setOnClickListener {
            findNavController().navigate(PayOderFragmentDirections.actionJourneyDetailFragmentToChargeRuleFragment())
        }
        // Default when the balance covers the rent, for example balance 10 and rent 4:
        // balance-only payment, switch on, ¥0 due.
        if (ben?.minBalance!! >= ben?.rentMoney!!) {
            //余额够 默认余额支付
            paytype = 3
            requireView().findViewById<View>(R.id.tv_type_pay).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_alipay).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_wechat).visibility = View.GONE
            requireView().findViewById<RadioGroup>(R.id.radio_group).visibility = View.GONE
            //让余额按钮为默认选中状态
            requireView().findViewById<SwitchButton1>(R.id.switch_button).isChecked = true
            requireView().findViewById<TextView>(R.id.newalsoPay).text = "¥" + "0"

        } else {

            // A positive but short balance turns the switch on by default. A zero or negative
            // balance leaves the switch as it was, so the full rent is due unless the switch is
            // already on.
            if (ben?.minBalance!! > 0 && ben?.minBalance!! < ben?.rentMoney!!) {
                requireView().findViewById<SwitchButton1>(R.id.switch_button).isChecked = true
            }
            //使用了余额支付 则需计算余额剩余的
            if (requireView().findViewById<SwitchButton1>(R.id.switch_button).isChecked) {
                // "%.0f" rounds to whole units, so a balance of 3 and rent of 5.6 show ¥3, which
                // is 2.6 rounded.
                requireView().findViewById<TextView>(R.id.newalsoPay).text =
                    "¥" + "%.0f".format(ben?.rentMoney!! - ben?.minBalance!!)

            } else {
                requireView().findViewById<TextView>(R.id.newalsoPay).text =
                    "¥" + "%.0f".format(ben?.rentMoney)

            }
        }
        // Both branches produce the same minute text, with the number shown as stored.
        if (ben?.rentTime!! > 60) {
            requireView().findViewById<TextView>(R.id.view2).text = "骑行时长" + (ben?.rentTime!! / 1) + "分钟"
        } else {
            requireView().findViewById<TextView>(R.id.view2).text = "骑行时长" + ben?.rentTime + "分钟"
        }
        // view3, view_2 and totalPay all show the full rentMoney, whatever the balance switch
        // says.
        requireView().findViewById<TextView>(R.id.view3).text = "¥" + "%.0f".format(ben?.rentMoney)
        // returnTime must be a numeric string, because toLong() throws on anything else. A missing
        // or "0" return time leaves the text as it is.
        if (!ben?.returnTime.isNullOrEmpty() && ben?.returnTime != "0") {
            requireView().findViewById<TextView>(R.id.view_time).text =
                DateUtil.longToDateString(ben?.returnTime!!.toLong()) + "(" + "还车时间" + ")"
        }
        requireView().findViewById<TextView>(R.id.view_2).text = "¥" + "%.0f".format(ben?.rentMoney)
        // minBalance is what the screen shows as the account balance.
        requireView().findViewById<TextView>(R.id.tv_balance).text =
            "账户余额: " + "¥" + "%.0f".format(ben?.minBalance)
        requireView().findViewById<TextView>(R.id.totalPay).text =
            "总计: " + "¥" + "%.0f".format(ben?.rentMoney)
        if (ben?.rentTime!! > 60) {
            requireView().findViewById<TextView>(R.id.view2).text = "骑行时长" + (ben?.rentTime!! / 1) + "分钟"
        } else {
            requireView().findViewById<TextView>(R.id.view2).text = "骑行时长" + ben?.rentTime + "分钟"
        }
        requireView().findViewById<TextView>(R.id.view3).text = "¥" + "%.0f".format(ben?.rentMoney)
        // Sets the same return-time text as above; this check excludes only null and "0".
        if (ben?.returnTime != null) {
            if (ben?.returnTime != "0") {
                requireView().findViewById<TextView>(R.id.view_time).text =
                    DateUtil.longToDateString(ben?.returnTime!!.toLong()) + "(" + "还车时间" + ")"
            }
        }
    }

    /**
     * Handler() binds to the looper of the thread that builds it, which is the main thread here
     * because it is created inside the click coroutine. It reaches the fragment through target and
     * returns early once that reference is empty.
     */
    class PayHandler(val fragment: PayOderFragment) : Handler() {
        val target: WeakReference<PayOderFragment> by lazy { WeakReference(fragment) }
        override fun handleMessage(msg: Message) {
            if (target.get() == null) {
                return
            }

            // msg.obj must be a Map of strings, or the cast throws. Only resultStatus "9000" leads
            // on; any other status does nothing.
            val payResult: Map<String, String> = msg.obj as Map<String, String>
            if ("9000" == payResult["resultStatus"]) {
                commonToast("支付成功")

                // 支付成功 跳转并关闭当前页面
                target.get()!!.startActivity(CenterHostActivity.getStartIntent(target.get()!!.requireContext(),
                    ReceivePushBean(if (target.get()!!.requireView().findViewById<SwitchButton1>(R.id.switch_button).isChecked) 0.0 else target.get()!!.ben?.minBalance,
                        0,
                        "",
                        target.get()!!.ben?.rentTime!!,
                        "",
                        "",
                        target.get()!!.ben?.rentMoney, 0, 1, ""),CenterHostActivity.BILL_INFO))
                // Opens the same bill as the WeChat path, except that minBalance is passed here
                // without !! when the switch is off, so it can be null.
                target.get()!!.requireActivity().finish()

            }


        }

    }
}
