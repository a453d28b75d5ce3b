/*
 * Function object that supplies the rent ViewModel factory by delegating to
 * InjectorUtils.provideRentViewModelFactory on each call.
 */
package com.obneren.standardbicycle.ui.rent

import androidx.lifecycle.ViewModelProvider
import com.obneren.standardbicycle.utilities.InjectorUtils

object RentFragmentViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return InjectorUtils.provideRentViewModelFactory()
    }
}
