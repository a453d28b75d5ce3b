/*
 * Function object that builds a new RentDialogFragment on every invocation.
 */
package com.obneren.standardbicycle.ui.rent

import com.obneren.standardbicycle.views.popup.RentDialogFragment

object RentFragmentRentDialogFragmentProvider : () -> RentDialogFragment {
    override fun invoke(): RentDialogFragment {
        return RentDialogFragment()
    }
}
