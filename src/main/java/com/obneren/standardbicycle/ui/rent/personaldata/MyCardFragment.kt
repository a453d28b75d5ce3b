/*
 * Shows the user's membership card. On view creation it builds a signed session request, fetches
 * the card over the network and switches between a bound-card layout and an unbound layout. The
 * call's result has two components: the first holds a response and the second holds a message.
 * Each non-null component is handled in turn. The back button finishes the hosting activity.
 */
package com.obneren.standardbicycle.ui.rent.personaldata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.constant.Constant
import com.obneren.standardbicycle.data.SessionReq
import com.obneren.standardbicycle.databinding.FragmentMycardBinding
import com.obneren.standardbicycle.httprequest.network.UserNetWork
import com.obneren.standardbicycle.utilities.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyCardFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and read again when the coroutine resumes; being lateinit, any
     * access before onCreateView throws.
     */
    lateinit var binding: FragmentMycardBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMycardBinding.inflate(inflater, container, false)
        binding.ivBack.setOnClickListener { activity?.finish() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    private fun initData() {
        showLoading(true)
        lifecycleScope.launch {
            // getSession() is force-unwrapped, so a null session throws inside the coroutine
            // before any request is sent.
            val req = SessionReq(CommonUtils.getSession()!!)
            // The signature covers the JSON form of this same req whose sessionId is sent below,
            // so the two must describe identical data.
            val sign = CommonUtils.getSign(CommonUtils.getLegalJsonStr(req))
            val result =
                withContext(Dispatchers.IO) {
                    // Only the network call runs on Dispatchers.IO; lifecycleScope resumes on the
                    // main thread for the view updates.
                    UserNetWork.getInstance().universalCard(req.sessionId, sign)
                }
            // If first is present but resData is null, loading is hidden and neither layout
            // changes.
            result?.first?.let { resp ->
                showLoading(false)
                if (resp.resData != null) {
                    // Only REQUEST_SUCCESS shows the bound card; any other code falls back to the
                    // unbound layout.
                    when (resp.codeId) {
                        Constant.REQUEST_SUCCESS -> {
                            binding.mUnboundConstraintLayout.visibility = View.GONE
                            binding.mBoundRelativeLayout.visibility = View.VISIBLE
                            // Card type: 1 = regular member card, 2 = group card, otherwise VIP card
                            when (resp.resData.cardType) {
                                1 -> binding.mCardName.text = "普通会员卡"
                                2 -> binding.mCardName.text = "团体卡"
                                else -> binding.mCardName.text = "VIP卡"
                            }
                            binding.mCardNumber.text = resp.resData.cardNo
                        }
                        else -> {
                            binding.mUnboundConstraintLayout.visibility = View.VISIBLE
                            binding.mBoundRelativeLayout.visibility = View.GONE
                        }
                    }
                }
            }
            // Checked independently of first, so if both are non-null the card is shown, then the
            // toast appears and the unbound layout replaces it.
            result?.second?.let { msg ->
                showLoading(false)
                toast(msg)
                binding.mUnboundConstraintLayout.visibility = View.VISIBLE
                binding.mBoundRelativeLayout.visibility = View.GONE
            }
        }
    }
}
