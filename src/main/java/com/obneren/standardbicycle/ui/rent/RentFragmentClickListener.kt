/*
 * Handles a click in RentFragment by running a chain of checks: debounce, network, login,
 * verification, card type, deposit and balance. The first failing check shows a toast or opens the
 * matching CenterHostActivity page and stops. Passing all of them requests the camera permission
 * through requestCamera. Only the deposit check is asynchronous: it queries the charge rule on the
 * IO dispatcher inside the fragment's lifecycleScope and finishes the decision in that coroutine.
 */
package com.obneren.standardbicycle.ui.rent

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.obneren.libcommon.utils.AndroidUtils
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.data.SessionReq
import com.obneren.standardbicycle.httprequest.network.RentNetwork
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import com.obneren.standardbicycle.utilities.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RentFragmentClickListener(
    private val rentFragment: RentFragment,
    private val savedInstanceState: Bundle?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // With a TIME_INTERVAL of 500 and a last accepted click at 1000 ms, a click at 1400 is
        // dropped and one at 1600 is accepted. The time is stored before the checks, so a click
        // that fails a check still starts a new interval.
        val currentTime = System.currentTimeMillis()
        if (currentTime - rentFragment.mLastClickTime > rentFragment.TIME_INTERVAL) {
            rentFragment.mLastClickTime = currentTime
            if (!AndroidUtils.isNetworkConnected(rentFragment.requireContext())) {
                rentFragment.toast(" 网络连接失败，请检查网络设置！")
                return
            }
            if (!rentFragment.judgeLogin()) return
            if (!rentFragment.judgeVerify()) return
            // Card type 3 skips the deposit and balance checks and goes straight to the camera
            // request.
            if (rentFragment.loginInfoBean?.userInfo?.cardType == 3) {
                rentFragment.requestCamera.launch(Manifest.permission.CAMERA)
                return
            }
            //判断是否缴纳了押金
            if (rentFragment.loginInfoBean?.userInfo?.foregift!! <= 0) {
                // The loading indicator wraps only the network call, and the result is handled
                // later inside this coroutine.
                rentFragment.lifecycleScope.launch {
                    rentFragment.showLoading(true)
                    //是否是活动押金
                    val result = withContext(Dispatchers.IO) {
                        RentNetwork.instance.chargerRule(SessionReq(CommonUtils.getSession()!!))
                    }
                    rentFragment.showLoading(false)
                    // The first element's resData decides the path, and the second element is
                    // shown as a toast; both are handled when both are present.
                    result?.first?.run {
                        resData?.let {
                            rentFragment.mIsFree = it.isFree
                            // A waived deposit (isFree == 1) still requires the balance to reach
                            // minBalance before scanning. Otherwise the deposit page is opened.
                            if (it.isFree == 1) {
                                if (rentFragment.loginInfoBean?.userInfo?.balance!! < rentFragment.loginInfoBean?.minBalance!!) {
                                    rentFragment.toast("余额不足,请先充值！")
                                    rentFragment.startActivity(
                                        CenterHostActivity.getStartIntent(
                                            rentFragment.requireContext(), CenterHostActivity.BALANCE
                                        )
                                    )
                                } else {
                                    rentFragment.requestCamera.launch(Manifest.permission.CAMERA)
                                }
                            } else {
                                rentFragment.toast("押金未充值,请先充值！")
                                rentFragment.startActivity(
                                    CenterHostActivity.getStartIntent(
                                        rentFragment.requireContext(), CenterHostActivity.DEPOSIT
                                    )
                                )
                            }
                        }
                    }
                    result?.second?.run { rentFragment.toast(this) }
                }
                // Returning here keeps the balance check below from running while the deposit
                // decision is still pending.
                return
            }
            //判断余额
            if (rentFragment.loginInfoBean?.userInfo?.balance!! < rentFragment.loginInfoBean?.minBalance!!) {
                rentFragment.toast("余额不足,请先充值！")
                rentFragment.startActivity(
                    CenterHostActivity.getStartIntent(
                        rentFragment.requireContext(), CenterHostActivity.BALANCE
                    )
                )
                return
            }
            rentFragment.requestCamera.launch(Manifest.permission.CAMERA)
        }
    }
}
