/*
 * Shows a wallet balance breakdown and lets the user submit a refund of the refundable part. On
 * view creation it reads the card number from navigation arguments, wires text watchers and a name
 * input filter, then launches a coroutine that fetches balance details through requestDesc on the
 * IO dispatcher and fills the three amount labels. That load also stores the refundable amount in
 * mBalnace and enables or disables submit, so a later submit tap, which calls request on IO, sends
 * whatever the load stored. Both network calls return a pair whose first element is a server
 * response and whose second is an error message, and the UI handles each one separately.
 */
package com.obneren.standardbicycle.ui.rent.wallet.refund

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.constant.Constant
import com.obneren.standardbicycle.data.BalanceMsgBen
import com.obneren.standardbicycle.data.BaseResponse
import com.obneren.standardbicycle.data.reqandresp.user.RefundBalanceBen
import com.obneren.standardbicycle.databinding.FragmentBalanceRefundBinding
import com.obneren.standardbicycle.httprequest.network.UserNetWork
import com.obneren.standardbicycle.utilities.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.regex.Pattern

class BalanceRefundFragment : BaseFragment() {
    lateinit var binding: FragmentBalanceRefundBinding
    private val args: BalanceRefundFragmentArgs by navArgs()
    private var mCardNo = ""
    /**
     * Refund amount that request sends; it stays 0.0 unless the balance load succeeds with a
     * positive original amount.
     */
    var mBalnace = 0.0
    /**
     * Kept so onDestroy can cancel a refund submission that is still running.
     */
    var refundJob: Job? = null
    /**
     * Time of the last submit tap, compared with timeInterval to drop rapid repeat taps.
     */
    var mLastClickTime: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mCardNo = args.cardNo
        binding = FragmentBalanceRefundBinding.inflate(inflater, container, false)
        binding.ivBack.setOnClickListener { findNavController().navigateUp() }
        binding.mAcceptAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s?.length!! > 0) {
                    binding.mCount.visibility = View.VISIBLE
                } else {
                    binding.mCount.visibility = View.GONE
                }
            }

        })

        // Applies typeFilter, so any inserted chunk that does not fully match its pattern is
        // rejected.
        binding.mName.filters = arrayOf(typeFilter)

        binding.mName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s?.length!! > 0) {
                    binding.mTitleName.visibility = View.VISIBLE
                } else {
                    binding.mTitleName.visibility = View.GONE
                }
            }

        })

        binding.submit.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            // A tap counts only if more than timeInterval ms have passed since the last recorded
            // tap, so taps at 0 ms and 800 ms run only the first.
            if (nowTime - mLastClickTime > timeInterval) {
                if (binding.mBalance.text.isEmpty()){
                    toast(this,"退款金额不能为空！")
                    return@setOnClickListener
                }
                refundJob=lifecycleScope.launch {
                    showLoading(true)
                    // Submit stays disabled while the request runs and is re-enabled at the end
                    // whatever the outcome, even when the pair is null.
                    binding.submit.isEnabled=false
                    // request runs on the IO dispatcher, and the view updates that follow resume
                    // on the main thread through lifecycleScope.
                    val pair = withContext(Dispatchers.IO) { request() }
                    pair?.first?.let {
                        // On success the server message is shown and the screen closes; otherwise
                        // only the message is shown.
                        if (it.codeId == Constant.REQUEST_SUCCESS) {
                            toast(this@BalanceRefundFragment, it.codeDes!!)
                            findNavController().navigateUp()
                        } else {
                            toast(this@BalanceRefundFragment, it.codeDes!!)
                        }
                    }
                    // The second element is an error text, toasted separately from any response in
                    // the first.
                    pair?.second?.let {
                        toast(this@BalanceRefundFragment, it)
                    }
                    binding.submit.isEnabled=true
                    showLoading(false)
                }
            }
                // Updated on every tap, including ignored ones, so the one-second window restarts
                // with each tap.
                mLastClickTime = nowTime

        }
        lifecycleScope.launch {
            val pair = withContext(Dispatchers.IO) { requestDesc() }
            pair?.first?.let {
                if (it.codeId == Constant.REQUEST_SUCCESS) {
                    // Each amount goes through getBalnace, so whole values show without a decimal
                    // part.
                    binding.mBalance.text = "¥${getBalnace(it.resData!!.balance)}"
                    binding.refundableBalance.text = "¥${getBalnace(it.resData!!.originalAmount)}"
                    binding.nORefundableBalance.text = "¥${getBalnace(it.resData!!.noneRefundAmount)}"
                    // Only a positive refundable amount enables submit and becomes the amount that
                    // request will send.
                    if (it.resData!!.originalAmount>0){
                        binding.submit.isEnabled=true
                        mBalnace=it.resData!!.originalAmount
                        binding.tvSubmit.text=("申请退款金额¥${getBalnace(it.resData!!.originalAmount)}")
                    }else{
                        binding.submit.isEnabled=false
                        binding.tvSubmit.text="无可退款金额"
                    }
                } else {
                    // A server-side failure shows its message, zeroes the three labels and blocks
                    // submit.
                    toast(this@BalanceRefundFragment, it.codeDes!!)
                    binding.submit.isEnabled=false
                    binding.mBalance.text="¥0"
                    binding.refundableBalance.text="¥0"
                    binding.nORefundableBalance.text="¥0"
                }
            }
            // An error message means there was no usable response, so submit is blocked and the
            // labels show zero.
            pair?.second?.let {
                binding.submit.isEnabled=false
                toast(this@BalanceRefundFragment, it)
                binding.submit.isEnabled=false
                binding.mBalance.text="¥0"
                binding.refundableBalance.text="¥0"
                binding.nORefundableBalance.text="¥0"
            }
        }
        return binding.root
    }

    suspend fun request(): Pair<BaseResponse<Any>?, String?>? {


        // Builds the request from the stored refundable amount and the current session; if
        // getSession returns null, the !! throws.
        val refundBalanceBen =
            RefundBalanceBen(mBalnace, CommonUtils.getSession()!!)
        return UserNetWork.getInstance().refundBalance(refundBalanceBen)
    }

    suspend fun requestDesc(): Pair<BaseResponse<BalanceMsgBen>?, String?>? {


        return UserNetWork.getInstance().getBalanceMsg()
    }

    /**
     * Minimum gap in milliseconds between accepted submit taps.
     */
    val timeInterval: Long = 1000

//    过滤类型
    var typeFilter: InputFilter = object : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // The whole inserted text must match the pattern; returning an empty string discards
            // the insertion, while returning null keeps it as typed.
            val ps: Pattern = Pattern.compile("[\u4e00-\u9fa5]+")
            val matcher = ps.matcher(source.toString())
            return if (!matcher.matches()) {
                ""
            } else null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending refund submission when the fragment is destroyed.
        refundJob?.cancel()
    }

    /**
     * Returns an Int when balance has no fractional part and the Double otherwise: 12.0 gives 12,
     * shown as ¥12, while 12.5 stays 12.5.
     */
    fun getBalnace(balance: Double): Number {
        val intb = balance.toInt()
        return if (intb - balance == 0.0) intb else balance
    }
}
