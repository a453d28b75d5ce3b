/*
 * Changes the number in two steps. getCode checks the new number, asks the server for a code,
 * stores the returned code id and starts a 60-second countdown on the button. submit checks the
 * fields and sends the change request. The stored code id ties the two steps together, so submit
 * will not send anything until a code has been sent. Both network calls run on the IO dispatcher
 * and return a pair: the success body comes first and an error message second. The countdown is
 * cancelled when a new one starts and when the activity is destroyed.
 */
package com.obneren.standardbicycle.ui.rent.personaldata

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.obneren.libcommon.utils.KVUtil
import com.obneren.libcommon.utils.RegexUtil
import com.obneren.liblivedatabus.bus.LiveDataBus
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.StandardBaseActivity
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.data.reqandresp.login.ChangeAccount
import com.obneren.standardbicycle.httprequest.network.UserNetWork
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.utilities.encrypt.ThreeDES
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Changes the account's phone number (extra "phone" is the current one): a code is sent to the
 * new number, then /USER-SERVICE/user/change_account is called with the code and the login
 * password. On success the new session and number are stored and the number is posted on bus key
 * "222222", which PersonalDataFragment shows.
 */
class ChangephoneNumber1Activity : StandardBaseActivity() {

    private var oldPhone = ""
    private var verifyCodeId: String? = null
    private var timer: CountDownTimer? = null

    private lateinit var etNewPhone: EditText
    private lateinit var etCode: EditText
    private lateinit var etPassword: EditText
    private lateinit var tvGetCode: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_changephone_number1)
        // A missing extra leaves oldPhone empty, and that empty value is then both the number
        // compared in getCode and the encryption key in submit.
        oldPhone = intent.getStringExtra("phone") ?: ""

        etNewPhone = findViewById<EditText>(R.id.et_new_phone)!!
        etCode = findViewById<EditText>(R.id.et_code)!!
        etPassword = findViewById<EditText>(R.id.et_password)!!
        tvGetCode = findViewById<TextView>(R.id.tv_get_code)!!
        findViewById<TextView>(R.id.tv_old_phone)!!.text = oldPhone
        findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener { finish() }
        tvGetCode.setOnClickListener { getCode() }
        findViewById<TextView>(R.id.bt_submit)!!.setOnClickListener { submit() }
    }

    private fun getCode() {
        val newPhone = etNewPhone.text.toString().trim()
        if (!RegexUtil.judgeMobileNo(newPhone)) {
            toast(this, "请输入正确的手机号")
            return
        }
        // The new number is trimmed before this comparison, so typing the current number with
        // spaces around it is still rejected.
        if (newPhone == oldPhone) {
            toast(this, "新手机号不能与原手机号相同")
            return
        }
        // The button stays disabled until the countdown finishes or the request reports an error,
        // so repeated taps cannot ask for several codes at once.
        tvGetCode.isEnabled = false
        lifecycleScope.launch {
            val pair = withContext(Dispatchers.IO) {
                UserNetWork.getInstance().getVerifyCode(newPhone, CHANGE_FLAG)
            }
            pair?.first?.let {
                // The response carries the id of the code just sent; change_account needs it.
                verifyCodeId = it.resData
                toast(this@ChangephoneNumber1Activity, "验证码已发送")
                startCountdown()
            }
            pair?.second?.let {
                tvGetCode.isEnabled = true
                toast(this@ChangephoneNumber1Activity, it)
            }
        }
    }

    private fun startCountdown() {
        // Cancelling first means only one timer writes to the button if a code is requested again.
        timer?.cancel()
        // Each tick shows the whole seconds left: for example, 45 500 ms remaining is divided by
        // 1000 and shows "45s".
        timer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                tvGetCode.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                tvGetCode.text = "获取验证码"
                tvGetCode.isEnabled = true
            }
        }.start()
    }

    private fun submit() {
        val newPhone = etNewPhone.text.toString().trim()
        val code = etCode.text.toString().trim()
        val password = etPassword.text.toString()
        // Copied to a local so that the null check in the when below smart-casts it to non-null
        // for the request.
        val codeId = verifyCodeId
        // The checks run in order and only the first failing one is shown. The password needs at
        // least 6 characters and is not trimmed, so spaces count toward that length.
        when {
            !RegexUtil.judgeMobileNo(newPhone) -> toast(this, "请输入正确的手机号")
            codeId == null -> toast(this, "请先获取验证码")
            code.isEmpty() -> toast(this, "请输入验证码")
            password.length < 6 -> toast(this, "请输入登录密码")
            else -> {
                showLoading(true)
                // The password is encrypted with the current number as key, as at login.
                val req = ChangeAccount(
                    newMobileNo = newPhone,
                    oldMobileNo = oldPhone,
                    sessionId = CommonUtils.getSession()!!,
                    verifyCode = code,
                    verifyCodeId = codeId,
                    password = ThreeDES.encrypt(oldPhone, password)
                )
                lifecycleScope.launch {
                    val pair = withContext(Dispatchers.IO) {
                        UserNetWork.getInstance().changeAccount(req)
                    }
                    showLoading(false)
                    pair?.first?.let {
                        // A new session replaces the stored one only when the response carries
                        // one, while the new number is stored in every success case.
                        it.resData?.sessionId?.let { session -> KVUtil.putString("sessionID", session) }
                        KVUtil.putString("phone", newPhone)
                        toast(this@ChangephoneNumber1Activity, "手机号修改成功")
                        LiveDataBus.get<String>("222222").postValue(newPhone)
                        finish()
                    }
                    pair?.second?.let {
                        toast(this@ChangephoneNumber1Activity, it)
                    }
                }
            }
        }
    }

    /**
     * Stops the countdown so that onTick and onFinish cannot write to the views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * reqType of sendValidCode for a change of number.
         */
        const val CHANGE_FLAG = "Change"
    }
}
