/*
 * Provides a navigation action that goes from the journey detail destination to the charge rule
 * destination.
 */
package com.obneren.standardbicycle.ui.rent.bill

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.obneren.standardbicycle.R

/**
 * The private constructor means this class is used only through its companion.
 */
class PayOderFragmentDirections private constructor() {
  companion object {
    fun actionJourneyDetailFragmentToChargeRuleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_journeyDetailFragment_to_chargeRuleFragment)
  }
}
