/*
 * Acts as a no-argument function returning a fresh ForcedLockDialogFragment on every call.
 */
package com.obneren.standardbicycle.ui.rent

import com.obneren.standardbicycle.ui.rent.bill.ForcedLockDialogFragment

internal object ForcedLockDialogFactory : () -> ForcedLockDialogFragment {
    override fun invoke(): ForcedLockDialogFragment = ForcedLockDialogFragment()
}
