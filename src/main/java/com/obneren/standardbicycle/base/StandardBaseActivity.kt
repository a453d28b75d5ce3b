/*
 * Serves as a common base activity that sets a light status bar, shows a centered loading popup
 * and reacts to push messages and token expiry. In onCreate it launches a coroutine on
 * lifecycleScope that registers a non-exported receiver for the push action and observes
 * APPApplication.tokenExpired. The receiver parses a JSON push bean and routes it by type to the
 * subclass hook rentPushMessageHandle, to a toast or to logout. Logout clears the stored login
 * data and reopens the login screen, and onDestroy unregisters the receiver only if it was
 * registered.
 */
package com.obneren.standardbicycle.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.obneren.libcommon.CommonBaseActivity
import com.obneren.libcommon.utils.KVUtil
import com.obneren.libcommon.utils.StatusBar
import com.obneren.standardbicycle.APPApplication
import com.obneren.standardbicycle.constant.Constant.ReceiveType
import com.obneren.standardbicycle.data.reqandresp.push.ReceivePushBean
import com.obneren.standardbicycle.ui.login.LoginHostActivity
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.views.popup.ProgressPopupView
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

open class StandardBaseActivity : CommonBaseActivity() {

    /**
     * Set only when the receiver is registered, so onDestroy skips unregistering when it never
     * happened and does not touch the uninitialized lateinit receiver.
     */
    private var mReceiverTag = false

    //接收广播：接收推送消息的广播
    private lateinit var mReceiver: ReceivePushBeanChangeReceiver
    private lateinit var baseProgressView: ProgressPopupView
    /**
     * Assigned before super.onCreate, so the simple class name is already set for any code that
     * runs during the superclass's onCreate.
     */
    protected lateinit var TAG: String

    override fun onCreate(savedInstanceState: Bundle?) {
        TAG = this::class.java.simpleName
        StatusBar.lightStatusBar(this, true)
        super.onCreate(savedInstanceState)
        baseProgressView = ProgressPopupView(this)
        lifecycleScope.launch {
            if (!mReceiverTag) {
                mReceiverTag = true
                val filter = IntentFilter()
                filter.addAction("android.pushBen.ReceivePushBean")
                mReceiver = ReceivePushBeanChangeReceiver(this@StandardBaseActivity)
                // Registered as not exported, so broadcasts with this action sent by other apps
                // are not delivered to it.
                registerReceiver(
                    mReceiver,
                    filter,
                    Context.RECEIVER_NOT_EXPORTED
                )

            }

            // The observer is tied to this activity's lifecycle; only a value of true triggers
            // logout, while false or null are ignored.
            APPApplication.tokenExpired.observe(this@StandardBaseActivity, Observer {
                if (it == true) {
                    logout()
                }
            })
        }
    }

    /**
     * Wrapped in runOnUiThread, so the clearing and navigation run on the main thread even when
     * called from elsewhere. The application's activity list and the stored login keys are cleared
     * first; the login screen is then opened only if this activity is not already
     * LoginHostActivity, which is then finished.
     */
    private fun logout() {
        runOnUiThread {
            APPApplication.instance().clearActivity()
            KVUtil.removeKeyForValue("loginInfo")
            KVUtil.removeKeyForValue("KV_USER_DATA")
            CommonUtils.removeUserData()
            toast(this@StandardBaseActivity, "在其他设备登录")
            if (this@StandardBaseActivity !is LoginHostActivity) {
                LoginHostActivity.actionStart(this@StandardBaseActivity)
                finish()
            }
        }
    }

    fun showLoading(show: Boolean) {
        // The gravity is reset on every call, so each show is centered.
        baseProgressView.popupGravity = Gravity.CENTER
        if (show) {
            // An early return avoids showing the popup a second time while it is already visible.
            if (baseProgressView.isShowing) return
            baseProgressView.showPopupWindow()
        } else {
            dismissLoading()
        }
    }

    private fun dismissLoading() {
        baseProgressView.dismiss(false)
    }

    /*
     * 接收广播
     * 取到推送消息，交给当前页面处理
     * */
    private class ReceivePushBeanChangeReceiver(val activity: StandardBaseActivity) : BroadcastReceiver() {

        val target: WeakReference<StandardBaseActivity> by lazy { WeakReference(activity) }

        override fun onReceive(context: Context, intent: Intent) {
            Log.d("1234", "1234567")
            if (intent.action == "android.pushBen.ReceivePushBean") {
                // Gson reads the JSON string extra into a bean, and a null result skips all
                // handling below.
                val bean = Gson().fromJson(intent.getStringExtra("ReceivePushBean"), ReceivePushBean::class.java)
                bean?.let {
                    // Ride, parking and balance pushes go to the subclass hook, a login on another
                    // device forces logout, top-up and refund results only show a toast, and any
                    // other type is ignored.
                    when (it.pushType) {
                        ReceiveType.RETURN_BIKE -> target.get()!!.rentPushMessageHandle(it)

                        ReceiveType.LOGIN_OTHER_DEVICE -> target.get()!!.logout()

                        ReceiveType.RENT_BY_PHONE -> target.get()!!.rentPushMessageHandle(it)

                        ReceiveType.RECHARGE -> toast(target.get()!!, "充值成功")

                        ReceiveType.RETURN_MONEY_SUCCESS -> toast(target.get()!!, "退款申请成功")

                        ReceiveType.RETURN_MONEY_FAILURE -> toast(target.get()!!, "退款申请失败")

                        ReceiveType.SERVICE_FAIL, ReceiveType.FORCEDLOCK, ReceiveType.APPLY_FOR_PARK_SUCCESS,
                        ReceiveType.PARK_SUCCESS, ReceiveType.PARK_UNLOCK_SUCCESS,
                        ReceiveType.CHANGEBALANCE -> target.get()!!.rentPushMessageHandle(it)


                    }
                }

            }

        }
    }

    /*
     * 子类重写此方法，进行推送消息的处理
     * */
    open fun rentPushMessageHandle(receiveBean: ReceivePushBean) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is cleared before unregistering, and any exception from unregisterReceiver is
        // caught and only printed.
        try {
            if (mReceiverTag) {
                mReceiverTag = false
                unregisterReceiver(mReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
