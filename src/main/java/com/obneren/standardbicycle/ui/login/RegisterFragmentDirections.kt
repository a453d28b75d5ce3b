/*
 * Offers the one navigation action out of the registration screen, as an ActionOnlyNavDirections
 * that carries only the action id.
 */
package com.obneren.standardbicycle.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.obneren.standardbicycle.R

/**
 * The private constructor leaves the companion function as the only entry point.
 */
class RegisterFragmentDirections private constructor() {
    companion object {
        /**
         * The register data reaches the destination through LiveDataBusX, so the action carries
         * no arguments.
         */
        fun actionPhoneInputFragmentToValidationInformationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_phoneInputFragment_to_validationInformationFragment)
    }
}
