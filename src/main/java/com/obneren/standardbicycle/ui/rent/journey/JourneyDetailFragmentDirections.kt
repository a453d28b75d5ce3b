/*
 * Builds the navigation action from the journey detail to the charge rule screen; it carries no
 * arguments, so the fixed action id is enough.
 */
package com.obneren.standardbicycle.ui.rent.journey

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.obneren.standardbicycle.R

class JourneyDetailFragmentDirections private constructor() {
  companion object {
    fun actionJourneyDetailFragmentToChargeRuleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_journeyDetailFragment_to_chargeRuleFragment)
  }
}
