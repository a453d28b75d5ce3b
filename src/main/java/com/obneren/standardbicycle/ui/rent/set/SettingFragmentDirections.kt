/*
 * Builds the two argument-free navigation actions that leave the settings screen, one to change
 * the login password and one to the feedback page, each known only by its action id.
 */
package com.obneren.standardbicycle.ui.rent.set

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.obneren.standardbicycle.R

class SettingFragmentDirections private constructor() {
    companion object {
        fun actionSettingFragmentToChangeLoginPasswordFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_changeLoginPasswordFragment)

        fun actionSettingFragmentToSuggestionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_suggestionFragment)
    }
}
