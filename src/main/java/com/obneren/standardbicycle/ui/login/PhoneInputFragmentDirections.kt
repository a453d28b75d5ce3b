/*
 * Builds the navigation actions that leave the phone input screen. The action to registration
 * carries no arguments. The other two pack type, or phone and type, into the Bundle that the
 * target screen's Args class reads. The private data classes give each action value equality and
 * supply its id and arguments on demand.
 */
package com.obneren.standardbicycle.ui.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.obneren.standardbicycle.R

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class PhoneInputFragmentDirections private constructor() {
    companion object {
        fun actionPhoneInputFragmentToRegisterFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_phoneInputFragment_to_registerFragment)

        /**
         * type 1 comes from the login screen, 2 from the settings screen.
         */
        fun actionPhoneInputFragmentToForgetPasswordFragment(type: Int): NavDirections =
            ActionPhoneInputFragmentToForgetPasswordFragment(type)

        /**
         * type defaults to 1, the same value VerifyCodeFragmentArgs.fromBundle falls back to, so
         * leaving it out on either side gives the same screen mode.
         */
        fun actionPhoneInputFragmentToVerifyCodeFragment(phone: String, type: Int = 1): NavDirections =
            ActionPhoneInputFragmentToVerifyCodeFragment(phone, type)
    }

    private data class ActionPhoneInputFragmentToForgetPasswordFragment(
        val type: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_phoneInputFragment_to_forgetPasswordFragment

        // The key must match the one ForgetPasswordFragmentArgs reads.
        override fun getArguments(): Bundle = Bundle().apply {
            putInt("type", this@ActionPhoneInputFragmentToForgetPasswordFragment.type)
        }
    }

    private data class ActionPhoneInputFragmentToVerifyCodeFragment(
        val phone: String,
        val type: Int = 1
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_phoneInputFragment_to_verifyCodeFragment

        // The keys must match the ones VerifyCodeFragmentArgs reads.
        override fun getArguments(): Bundle = Bundle().apply {
            putString("phone", this@ActionPhoneInputFragmentToVerifyCodeFragment.phone)
            putInt("type", this@ActionPhoneInputFragmentToVerifyCodeFragment.type)
        }
    }
}
