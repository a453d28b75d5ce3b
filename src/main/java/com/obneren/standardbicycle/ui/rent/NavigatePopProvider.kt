/*
 * Supplies RentFragment with a navigation popup: every call builds a fresh NavigatePopupView on
 * the fragment's activity, wired to a NavigatePopCallback, and anchors it at the bottom.
 */
package com.obneren.standardbicycle.ui.rent

import android.view.Gravity
import com.obneren.standardbicycle.views.popup.NavigatePopupView

internal class NavigatePopProvider(val fragment: RentFragment) : () -> NavigatePopupView {
    override fun invoke(): NavigatePopupView {
        val view = NavigatePopupView(fragment.requireActivity(), NavigatePopCallback(this))
        view.popupGravity = Gravity.BOTTOM
        return view

    }
}
