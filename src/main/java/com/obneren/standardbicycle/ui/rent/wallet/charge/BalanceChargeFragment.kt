/*
 * Shows the balance top-up screen and runs payment through WeChat or Alipay, depending on which
 * LiveData of the shared UserCenterViewModel emits. The submit button only calls startPayTask on
 * the view model, and the fragment reacts when wechatPay or aliPay later carries an order. WeChat
 * orders go to the WeChat app, and the outcome comes back on the LiveDataBus channel
 * "WXPayEntryActivity". Alipay orders run on a worker thread and report back through PayHandler on
 * the main looper. On success either path leaves the screen with navigateUp, or finishes the
 * activity when navigation is unavailable.
 */
package com.obneren.standardbicycle.ui.rent.wallet.charge

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.alipay.sdk.app.PayTask
import com.obneren.liblivedatabus.bus.LiveDataBus
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.base.commonToast
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.data.reqandresp.user.WeChatPayResp
import com.obneren.standardbicycle.databinding.FragmentBalanceChargeBinding
import com.obneren.standardbicycle.ui.rent.wallet.refund.PerfectPopupView
import com.obneren.standardbicycle.viewmodels.UserCenterViewModel
import com.obneren.standardbicycle.views.popup.InputAmountPopupView
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.tencent.mm.sdk.modelpay.PayReq
import com.tencent.mm.sdk.openapi.WXAPIFactory

import java.lang.ref.WeakReference

import kotlin.concurrent.thread

class BalanceChargeFragment : BaseFragment() {
    private val args: BalanceChargeFragmentArgs by navArgs()
    private var mCardNo: String = ""
    lateinit var binding: FragmentBalanceChargeBinding
    /**
     * Public so AmountSelectListener can reach handleAmount.
     */
    val viewModel: UserCenterViewModel by viewModels { InjectorUtils.provideUserCenterViewModelFactory() }
    /**
     * Lazy so the popup is built on the first tap of tvOther, when a context is certainly
     * attached.
     */
    val amountSelectPopupView: InputAmountPopupView by lazy {
        InputAmountPopupView(requireContext(), AmountSelectListener(this))
    }
    private val perfectPopupView: PerfectPopupView by lazy {
        val view = PerfectPopupView(false, requireContext()) { }
        view.popupGravity = Gravity.CENTER
        view
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // This local shadows the lateinit property until the assignment below.
        val binding = FragmentBalanceChargeBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // findNavController throws when the fragment has no NavController, and the activity is
        // then finished instead.
        binding.ivBack.setOnClickListener {
            try {
                findNavController().navigateUp()
            } catch (e: Exception) {
                requireActivity().finish()
            }
        }
        binding.tvOther.setOnClickListener {
            amountSelectPopupView.showPopupWindow()
        }
        // Reveals the Alipay row and hides its own trigger, so it acts only once.
        binding.morePay.setOnClickListener {
            binding.tvAlipay.visibility = View.VISIBLE
            binding.rbAlipay.visibility = View.VISIBLE
            binding.morePay.visibility = View.GONE
        }
        binding.frameSubmit.setOnClickListener {
            viewModel.startPayTask(0)
        }
        // The non-null assertion holds because lifecycleOwner was set just above.
        viewModel.chargeBtEnable.observe(binding.lifecycleOwner!!, Observer {
            if (it) {
                binding.frameSubmit.setBackgroundResource(R.drawable.gree_enadlegroup)
            } else {
                binding.frameSubmit.setBackgroundResource(R.drawable.gray_backgroup)
            }
        })
        viewModel.callOnCheckChanged(1)
        // Must be assigned before initLiveDataListeners, whose callbacks read this lateinit field.
        this.binding = binding
        initLiveDataListeners()
        return binding.root
    }

    private fun initLiveDataListeners() {
        // Null emissions are ignored.
        viewModel.wechatPay.observe(viewLifecycleOwner, Observer {
            it?.apply {
                this@BalanceChargeFragment.startWeChatPay(this)
            }
        })
        viewModel.aliPay.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Created on the main thread, where LiveData observers run, so its messages are
                // handled there.
                val mPayHandler = PayHandler(this)
                // payV2 blocks until the Alipay flow ends, so it must stay off the main thread.
                thread {
                    val payTask = PayTask(requireActivity())
                    val result: Map<String, String> = payTask.payV2(it, false)
                    val msg = Message()
                    // The result map travels in obj and is cast back in handleMessage.
                    msg.obj = result
                    mPayHandler.sendMessage(msg)
                }
            }
        })
        LiveDataBus.get<String>("WXPayEntryActivity").observe(viewLifecycleOwner, Observer {
            //微信支付回调
            it?.let {
                // Any other message text re-enables the button and is shown to the user as is.
                if (it == "支付成功") {
                    binding.btCharge.isEnabled = true
                    try {
                        findNavController().navigateUp()
                    } catch (e: Exception) {
                        requireActivity().finish()
                    }
                } else {
                    binding.btCharge.isEnabled = true
                    toast(it)
                }
            }
        })
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds it.
     */
    class PayHandler(val fragment: Fragment) : Handler() {
        val target: WeakReference<Fragment> by lazy { WeakReference(fragment) }

        override fun handleMessage(msg: Message) {
            // Drops the result when the fragment reference has been cleared.
            if (target.get() == null) {
                return
            }
            // Only a resultStatus of "9000" leads to any action; every other status is silently
            // ignored.
            when ((msg.obj as Map<String, String>)["resultStatus"]) {
                "9000" -> {
                    commonToast("支付成功")
                    try {
                        target.get()?.findNavController()?.navigateUp()
                    } catch (e: Exception) {
                        target.get()?.requireActivity()?.finish()
                    }
                }
            }
        }
    }

    /**
     * The button stays disabled until the LiveDataBus callback re-enables it.
     */
    private fun startWeChatPay(bean: WeChatPayResp) {
        binding.btCharge.isEnabled = false
        val api = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID")
        val req = PayReq().apply {
            appId = bean.appid
            partnerId = bean.partnerid
            prepayId = bean.prepay_id
            nonceStr = bean.nonce_str
            timeStamp = bean.timestamp
            sign = bean.sign
            // Fixed package value that WeChat's app payment expects, while the other fields are
            // copied from the server response.
            packageValue = "Sign=WXPay"
            extData = "app data"
        }
        // The fragment learns the result only through the LiveDataBus observer registered in
        // initLiveDataListeners.
        api.sendReq(req)
    }
}
