/*
 * Returns the fragment it was built with each time it is invoked.
 */
package com.obneren.standardbicycle.ui.rent

import androidx.fragment.app.Fragment

internal class ViewModelsOwnerFragment(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
