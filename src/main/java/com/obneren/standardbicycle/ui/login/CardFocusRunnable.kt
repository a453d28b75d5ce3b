/*
 * Shows the soft keyboard on the fragment's verify_mCard input; the fragment posts it when that
 * input is clicked.
 */
package com.obneren.standardbicycle.ui.login

import com.obneren.libcommon.view.showSoftInput
import kotlinx.android.synthetic.main.fragment_validation_information.*

class CardFocusRunnable(private val fragment: ValidationInformationFragment, ) : Runnable {


    override fun run() {
        fragment.verify_mCard.showSoftInput()
    }

}
