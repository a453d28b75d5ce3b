/*
 * Drives a wallet screen: walletInfoData from the view model fills the balance text and card
 * number, and the click handlers pick navigation targets from that wallet data, from the deposit
 * label text, and from any unpaid order received over LiveDataBusX. onResume asks the view model
 * for wallet info. A broadcast receiver registered on the hosting activity asks for a refresh when
 * a balance-change push arrives. The shared fields mCardNo and unpayOrderResp are written by
 * observers and read by click handlers, so they hold whatever was last delivered. onDestroy
 * unregisters the receiver and releases the binding.
 */
package com.obneren.standardbicycle.ui.rent.wallet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.obneren.libcommon.listener.CommonClickListener
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.constant.Constant
import com.obneren.standardbicycle.data.UnpayOrderResp
import com.obneren.standardbicycle.data.reqandresp.push.ReceivePushBean
import com.obneren.standardbicycle.databinding.FragmentWalletHomeBinding
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import com.obneren.standardbicycle.ui.rent.personaldata.VerifyNameActivity
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.obneren.standardbicycle.utilities.LiveDataBusX
import com.obneren.standardbicycle.viewmodels.UserCenterViewModel
import com.obneren.standardbicycle.views.popup.IosAlertDialog
import java.lang.ref.WeakReference

class WalletHomeFragment : BaseFragment() {

    /**
     * The same instance is bound to the layout, observed for wallet data and handed to the push
     * receiver.
     */
    val viewModel by viewModels<UserCenterViewModel> { InjectorUtils.provideUserCenterViewModelFactory() }

    /**
     * Guards registration so that initLiveDataListeners registers the receiver at most once, and
     * onDestroy unregisters it only if registration happened.
     */
    private var mReceiverTag = false
    private var mReceiver: ReceivePushBeanChangeReceiver? = null
    /**
     * A null value means no unpaid order has been seen, which lets both refund actions go ahead.
     */
    var unpayOrderResp: UnpayOrderResp? = null


    /**
     * Empty until wallet info arrives; it is then passed as a navigation argument.
     */
    var mCardNo = ""
    private var binding: FragmentWalletHomeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentWalletHomeBinding.inflate(inflater, container, false)
        // Setting the view lifecycle owner lets binding expressions follow the LiveData of the
        // bound view model.
        binding!!.lifecycleOwner = viewLifecycleOwner

        //绑定vm
        binding!!.viewModel = viewModel

        //订阅未结算订单
        LiveDataBusX.get().with("no_pay", UnpayOrderResp::class.java).observe(viewLifecycleOwner, { resp ->
            if (resp != null) {
                // Null emissions are ignored, so once an unpaid order is stored it is never
                // cleared by this observer.
                unpayOrderResp = resp
            }
        })

        //充值
        binding!!.btCharge.setOnClickListener(object : CommonClickListener() {
            override fun onSingleClick(v: View?) {
                // There are three cases. A certified user with a free deposit or a positive
                // deposit goes to balance charge. A certified user whose deposit is zero or less
                // gets a toast and the deposit page. Anyone else gets the verification dialog,
                // including when walletInfoData has no value yet, since isCert is then null.
                if (viewModel.walletInfoData.value?.isCert == 1 &&
                        (viewModel.walletInfoData.value?.isFree == 1 || viewModel.walletInfoData.value?.deposit!! > 0)) {
                    // mCardNo is never null, so this passes an empty string when wallet info has
                    // not loaded.
                    val action = WalletHomeFragmentDirections.actionWalletHomeFragmentToBalanceChargeFragment(if (mCardNo.isNotEmpty()) mCardNo else "")
                    findNavController().navigate(action)
                } else if (viewModel.walletInfoData.value?.isCert == 1 && viewModel.walletInfoData.value?.deposit!! <= 0) {
                    toast("请先充值押金后,再充值余额!")
                    val action = WalletHomeFragmentDirections.actionWalletHomeFragmentToDepositFragment()
                    findNavController().navigate(action)
                } else {
                    IosAlertDialog(requireContext()).builder()
                            .setTitle("")
                            .setMsg("请先完成实名认证后,再充值余额!")
                            .setPositiveButton("去认证", View.OnClickListener {
                                val intent = Intent(requireContext(), VerifyNameActivity::class.java)
                                intent.putExtra("type", 3)
                                startActivity(intent)
                            })
                            .setNegativeButton("取消", View.OnClickListener {
                            })
                            .show()
                }
            }
        })

        //钱包明细
        binding!!.tvWalletDetails.setOnClickListener(object : CommonClickListener() {
            override fun onSingleClick(v: View?) {
                val action = WalletHomeFragmentDirections.actionWalletHomeFragmentToChargeDetailPagerFragment()
                findNavController().navigate(action)
            }
        })

        //退余额
        binding!!.tvBackMoney.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (unpayOrderResp == null) {
                    // The refund amount is whatever text tvMoney currently shows, for example "12"
                    // after getBalnace turned 12.0 into an Int.
                    val action = WalletHomeFragmentDirections.actionWalletHomeFragmentToBalanceRefundFragment(binding?.tvMoney?.text.toString(),if(mCardNo.isEmpty()) "" else mCardNo )
                    findNavController().navigate(action)
                } else {
                    toast("请支付未结算订单后,再退余额!")
                    // Opens the unpaid-order page and closes the current activity.
                    startActivity(CenterHostActivity.getStartIntent(requireContext(), unpayOrderResp!!, CenterHostActivity.PAYODER))
                    requireActivity().finish()
                }
            }
        })

        //返回
        binding!!.ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.finish()
            }
        })

        binding!!.tvDepositState.setOnClickListener(object : CommonClickListener() {
            override fun onSingleClick(v: View?) {
                // Branches on the deposit label text instead of the numeric deposit, and labels
                // other than the ones checked do nothing. For certified users an unpaid order
                // blocks the deposit refund, as it blocks the balance refund; the uncertified
                // "退押金" branch does not check unpayOrderResp.
                if (viewModel.walletInfoData.value?.isCert == 1) {
                    if (viewModel.depositText.value == "退押金") {
                        if (unpayOrderResp == null) {
                            val action = WalletHomeFragmentDirections.actionWalletHomeFragmentToDepositRefundFragment()
                            findNavController().navigate(action)
                        } else {
                            toast("请支付未结算订单后,再退押金!")
                            startActivity(CenterHostActivity.getStartIntent(requireContext(), unpayOrderResp!!, CenterHostActivity.PAYODER))
                            requireActivity().finish()
                        }
                    } else if (viewModel.depositText.value == "未充值") {
                        val action = WalletHomeFragmentDirections.actionWalletHomeFragmentToDepositFragment()
                        findNavController().navigate(action)
                    }
                } else {
                    if (viewModel.depositText.value == "免押金") {
                        //免押金,不做处理
                    } else if (viewModel.depositText.value == "退押金") {
                        val action = WalletHomeFragmentDirections.actionWalletHomeFragmentToDepositRefundFragment()
                        findNavController().navigate(action)
                    } else if (viewModel.depositText.value == "未充值") {
                        IosAlertDialog(requireContext()).builder()
                                .setTitle("")
                                .setMsg("请先完成实名认证后,再充值押金!")
                                .setPositiveButton("去认证", View.OnClickListener {
                                    val intent = Intent(requireContext(), VerifyNameActivity::class.java)
                                    intent.putExtra("type", 3)
                                    startActivity(intent)
                                })
                                .setNegativeButton("取消", View.OnClickListener {
                                })
                                .show()
                    }
                }
            }
        })

        initLiveDataListeners()

        return binding?.root
    }

    /**
     * Called from onCreateView, so these observers are tied to the current view lifecycle.
     */
    private fun initLiveDataListeners() {
        //注册推送广播
        if (!mReceiverTag) {
            val filter = IntentFilter()
            mReceiverTag = true
            // This action must match the action string that
            // ReceivePushBeanChangeReceiver.onReceive checks before it reads the payload.
            filter.addAction("android.pushBen.ReceivePushBean")
            mReceiver = ReceivePushBeanChangeReceiver(viewModel)
            requireActivity().registerReceiver(mReceiver, filter)
        }

        viewModel.showLoading.observe(viewLifecycleOwner, { })

        //钱包信息
        viewModel.walletInfoData.observe(viewLifecycleOwner, { resp ->
            if (resp != null) {
                // Formatted through getBalnace, so a balance of 12.0 shows as 12 while 12.5 stays
                // 12.5.
                binding?.tvMoney?.setText("${getBalnace(resp.balance!!)}")
                mCardNo = resp.cardNo
            }
        })
    }

    /**
     * Returns an Int when the value has no fractional part and the Double otherwise. toInt
     * truncates toward zero, so 3.0 gives a difference of 0.0 and returns 3, while 3.75 gives
     * -0.75 and returns 3.75. Values outside Int range clamp, which leaves a non-zero difference,
     * so the Double is returned.
     */
    private fun getBalnace(balance: Double): Number {
        val intBalance = balance.toInt()
        return if (intBalance - balance == 0.0) {
            intBalance
        } else {
            balance
        }
    }

    //销毁
    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws if the receiver is not registered, and requireActivity throws
        // if the fragment is detached; the catch prints either failure instead of crashing.
        try {
            if (mReceiverTag) {
                // The flag is cleared before unregistering, so a failed unregister is not
                // attempted again.
                mReceiverTag = false
                requireActivity().unregisterReceiver(mReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Unbinding the view model and dropping the binding releases the view references this
        // fragment holds.
        binding?.viewModel = null
        binding = null
    }

    /**
     * A private nested class with no reference to the fragment; it reaches the view model only
     * through the constructor property and target.
     */
    private class ReceivePushBeanChangeReceiver(val viewModel: UserCenterViewModel) : BroadcastReceiver() {

        /**
         * Created on the first balance-change push that onReceive handles.
         */
        val target: WeakReference<UserCenterViewModel> by lazy {
            WeakReference(viewModel)
        }

        override fun onReceive(context: Context, intent: Intent) {
            Log.d("1234", "1234567")
            if (intent.action != "android.pushBen.ReceivePushBean") {
                return
            }
            // The payload arrives as JSON in the "ReceivePushBean" string extra. Gson returns null
            // for a null or empty string, and the null check below skips that case.
            val intentPushBean = Gson().fromJson(intent.getStringExtra("ReceivePushBean"), ReceivePushBean::class.java)
            if (intentPushBean != null) {
                when (intentPushBean.pushType) {
                    // Only CHANGEBALANCE triggers a refresh; every other type is ignored.
                    Constant.ReceiveType.CHANGEBALANCE -> {
                        // Passes true, unlike onResume, which uses the default; the result comes
                        // back through walletInfoData, whose observer updates the balance text and
                        // mCardNo.
                        target.get()!!.getWalletInfo(true)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the balance refreshes after returning from the charge,
        // refund or verification screens.
        viewModel.getWalletInfo()
    }
}
