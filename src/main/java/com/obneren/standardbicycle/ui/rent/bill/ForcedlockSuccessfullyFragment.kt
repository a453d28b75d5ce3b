/*
 * Shows a static screen confirming the forced lock, whose two back controls both finish the host
 * activity.
 */
package com.obneren.standardbicycle.ui.rent.bill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.BaseFragment

class ForcedlockSuccessfullyFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forcedlock_successfully, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lookups go through requireView, which is already set by the time onViewCreated
        // runs.
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity?.finish()
        }

        requireView().findViewById<TextView>(R.id.tv_back).setOnClickListener {
            activity?.finish()
        }
    }
}
