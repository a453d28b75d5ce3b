/*
 * Has no state and cannot be instantiated; its single factory delegates to the login screen's
 * directions and passes type through unchanged, so both graphs get identical directions.
 */
package com.obneren.standardbicycle.ui.rent.set

import androidx.navigation.NavDirections
import com.obneren.standardbicycle.ui.login.PhoneInputFragmentDirections

class ChangeLoginPasswordFragmentDirections private constructor() {
    companion object {
        /**
         * The settings graph reuses the login graph's action id and argument, so the login
         * screen's directions serve here too.
         */
        fun actionPhoneInputFragmentToForgetPasswordFragment(type: Int): NavDirections =
            PhoneInputFragmentDirections.actionPhoneInputFragmentToForgetPasswordFragment(type)
    }
}
