/*
 * Shows the standard deposit amount and lets the user pay it through WeChat Pay or Alipay, or
 * opens a free-deposit screen depending on the application status. onCreateView binds the layout,
 * registers the observers and then asks the view model for the deposit. Each LiveData emission
 * starts one path: a free-deposit status opens CenterHostActivity, WeChat order data becomes a
 * PayReq, and an Alipay order string is paid on a worker thread with the result handed to
 * PayHandler. The WeChat result comes back through LiveDataBus, which re-enables the charge button
 * disabled by startWeChatPay.
 */
package com.obneren.standardbicycle.ui.rent.wallet.charge

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.alipay.sdk.app.PayTask
import com.obneren.liblivedatabus.bus.LiveDataBus
import com.obneren.standardbicycle.base.commonToast
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.data.FreeApplyBen
import com.obneren.standardbicycle.data.reqandresp.user.WeChatPayResp
import com.obneren.standardbicycle.databinding.FragmentDepositBinding
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.obneren.standardbicycle.viewmodels.UserCenterViewModel
import com.tencent.mm.sdk.modelpay.PayReq
import com.tencent.mm.sdk.openapi.WXAPIFactory
import java.lang.ref.WeakReference
import kotlin.concurrent.thread

class DepositFragment: Fragment() {

    /**
     * Created lazily on first access with the factory from InjectorUtils and scoped to this
     * fragment.
     */
    val viewModel by viewModels<UserCenterViewModel> { InjectorUtils.provideUserCenterViewModelFactory() }
    /**
     * Assigned in onCreateView before initDataListeners runs, so the observers that touch binding
     * find it set.
     */
    lateinit var binding: FragmentDepositBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDepositBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            bindViewModel = viewModel
            // findNavController throws when the fragment has no NavHost; the catch then closes the
            // whole activity instead.
            ivBack.setOnClickListener {
                try {
                    findNavController().navigateUp()
                } catch (ignore: Exception) {
                    requireActivity().finish()
                }
            }

            // This only ever reveals the Alipay option; nothing in this code hides it again.
            morePay.setOnClickListener {
                rbAlipay.visibility = View.VISIBLE
                tvAlipay.visibility = View.VISIBLE
                morePay.visibility = View.GONE
            }
        }
        // initDataListeners reads binding, so this call must come after the assignment above.
        initDataListeners()
        viewModel.getStandardDeposit()

        return binding.root
    }

    private fun initDataListeners() {
        //查询免押情况
        viewModel.freeApplyBen.observe(viewLifecycleOwner, Observer<FreeApplyBen?> { ben ->
            if (ben != null) {
                // Status 1, or status 2 or 3 with isShow 0, opens PROGRESS. A null status, or 2 or
                // 3 with any other isShow, opens IDCARD. Any other status opens nothing.
                when (ben.status) {
                    1 -> {
                        startActivity(
                            CenterHostActivity.getStartIntent(
                                requireContext(),
                                ben,
                                CenterHostActivity.PROGRESS
                            )
                        )
                    }
                    2, 3 -> {
                        if (ben.isShow == 0) {
                            startActivity(
                                CenterHostActivity.getStartIntent(
                                    requireContext(),
                                    ben,
                                    CenterHostActivity.PROGRESS
                                )
                            )
                        } else {
                            startActivity(
                                CenterHostActivity.getStartIntent(
                                    requireContext(),
                                    ben,
                                    CenterHostActivity.IDCARD
                                )
                            )
                        }
                    }
                    null -> {
                        startActivity(
                            CenterHostActivity.getStartIntent(
                                requireContext(),
                                ben,
                                CenterHostActivity.IDCARD
                            )
                        )
                    }
                }
            }
        })
        // Only a non-null emission starts a payment; a null value is skipped.
        viewModel.wechatPay.observe(viewLifecycleOwner, Observer { bean ->
            bean?.let {
                startWeChatPay(it)
            }
        })
        // The deposit is saved through CommonUtils and also shown as its toString text.
        viewModel.standardDeposit.observe(viewLifecycleOwner, Observer { deposit ->
            deposit?.let {
                CommonUtils.saveDeposit(it)
                binding.tvDepositAmount.text = it.toString()
            }
        })
        // payV2 blocks, so it runs on a new thread. The handler is created here on the main
        // thread, so handleMessage runs on the main looper.
        viewModel.aliPay.observe(viewLifecycleOwner, Observer { payStr ->
            payStr?.let {
                val aliHandler = PayHandler(this)
                thread {
                    val payResult = PayTask(requireActivity()).payV2(payStr, false)
                    val msg = Message()
                    msg.obj = payResult
                    aliHandler.sendMessage(msg)
                }
            }
        })
        // Both branches re-enable the charge button that startWeChatPay disabled. Only the exact
        // success text navigates back, using the same fallback as the back button; any other text
        // is shown as a toast.
        LiveDataBus.get<String>("WXPayEntryActivity").observe(viewLifecycleOwner, Observer {
            it?.let {
                if (it == "支付成功") {
                    binding.btCharge.isEnabled = true
                    try {
                        findNavController().navigateUp()
                    } catch (ignore: Exception) {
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
     * handleMessage returns early once the weak reference no longer yields a fragment.
     */
    class PayHandler(val fragment: Fragment) : Handler() {
        val target: WeakReference<Fragment> by lazy {
            WeakReference<Fragment>(
                fragment
            )
        }

        override fun handleMessage(msg: Message) {
            target.get() ?: return
            // msg.obj is the map returned by payV2. Only a "9000" status shows the toast and
            // navigates back; any other status, or a missing key giving null, does nothing.
            val resultStatus = (msg.obj as Map<String, String>)["resultStatus"]
            if ("9000" == resultStatus) {
                commonToast("支付成功")
                try {
                    target.get()?.findNavController()?.navigateUp()
                } catch (ignore: Exception) {
                    target.get()?.requireActivity()?.finish()
                }
            }
        }
    }

    /**
     * Disables the charge button until the bus observer re-enables it. The request is built from
     * the server's order fields plus a fixed package value and extData, then sent through an API
     * instance created for the literal app id.
     */
    private fun startWeChatPay(bean: WeChatPayResp) {
        binding.btCharge.isEnabled = false
        val req = PayReq()
        req.appId = bean.appid
        req.partnerId = bean.partnerid
        req.prepayId = bean.prepay_id
        req.nonceStr = bean.nonce_str
        req.timeStamp = bean.timestamp
        req.sign = bean.sign
        req.packageValue = "Sign=WXPay"
        req.extData = "app data"
        WXAPIFactory.createWXAPI(requireContext(), "WECHAT_APP_ID").sendReq(req)
    }

}
