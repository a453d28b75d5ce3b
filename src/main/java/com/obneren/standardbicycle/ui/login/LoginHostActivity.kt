/*
 * Provides the start intent for the login flow and sets the layout that holds its screens. The
 * fragments do all the work and reach this activity only through the inherited touchFilterEnabled
 * flag.
 */
package com.obneren.standardbicycle.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.StandardBaseActivity

/**
 * 登录托管Activity: hosts the login navigation graph (phone input, SMS code, register, card
 * validation, forgotten password). The fragments switch the inherited touchFilterEnabled flag,
 * which turns the double-tap filter and the keyboard hiding on or off.
 */
class LoginHostActivity : StandardBaseActivity() {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, LoginHostActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP reuses a login screen already in the task and removes
                // the activities above it, instead of stacking a second one.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_host)
    }
}
