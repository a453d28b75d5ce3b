/*
 * Shows the name and ID number received from the previous screen, reads a card number, and sends
 * all three with the session in one verification request. The outcome depends on the response
 * code, not just on the call succeeding. Only the success code closes the screen and notifies
 * listeners; any other code keeps the screen open for another try. Transport errors arrive as the
 * second element of the returned pair.
 */
package com.obneren.standardbicycle.ui.rent.personaldata

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.obneren.liblivedatabus.bus.LiveDataBus
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.StandardBaseActivity
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.constant.Constant
import com.obneren.standardbicycle.data.reqandresp.user.NameVerifyReq
import com.obneren.standardbicycle.httprequest.network.UserNetWork
import com.obneren.standardbicycle.utilities.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Completes the real-name verification when a card was issued under this identity (the server's
 * -245): the name and ID number typed in VerifyNameActivity (extras "name" and "card") are sent
 * again with the card number. Success is posted on bus key "VerificationCardActivity", which
 * VerifyNameActivity waits for.
 */
class VerificationCardActivity : StandardBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verification_card)
        val name = intent.getStringExtra("name") ?: ""
        val idNo = intent.getStringExtra("card") ?: ""
        findViewById<TextView>(R.id.tv_name)!!.text = name
        findViewById<TextView>(R.id.tv_id_card)!!.text = idNo
        val etCardNo = findViewById<EditText>(R.id.et_card_no)!!
        findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener { finish() }
        findViewById<TextView>(R.id.bt_submit)!!.setOnClickListener {
            val cardNo = etCardNo.text.toString().trim()
            // Only emptiness is checked here; whether the number fits the identity is left to the
            // server.
            if (cardNo.isEmpty()) {
                toast(this, "请输入卡号")
            } else {
                // Requires a stored session, because the !! throws when getSession returns null.
                bindCard(NameVerifyReq(cardNo, idNo, name, CommonUtils.getSession()!!))
            }
        }
    }

    private fun bindCard(req: NameVerifyReq) {
        showLoading(true)
        lifecycleScope.launch {
            val pair = withContext(Dispatchers.IO) {
                UserNetWork.getInstance().verifyName(req)
            }
            // Loading is hidden first, whichever of the success body or the error message the pair
            // holds.
            showLoading(false)
            pair?.first?.let {
                if (it.codeId == Constant.REQUEST_SUCCESS) {
                    toast(this@VerificationCardActivity, "绑定成功")
                    LiveDataBus.get<Boolean>("VerificationCardActivity").postValue(true)
                    finish()
                } else {
                    // -245 again: the card number does not belong to this identity.
                    toast(this@VerificationCardActivity, it.codeDes ?: "绑定失败")
                }
            }
            pair?.second?.let {
                toast(this@VerificationCardActivity, it)
            }
        }
    }
}
