/*
 * Shows the time-based charge rule with a fixed free-duration label. Back navigation goes up the
 * navigation graph, or finishes the activity when that fails. The same back handling is attached
 * to the on-screen back icon in onCreateView and to the hardware back key in onResume.
 */
package com.obneren.standardbicycle.ui.rent.journey

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.obneren.standardbicycle.databinding.FragmentChargeRuleBinding
import com.obneren.standardbicycle.utilities.CommonUtils

class ChargeRuleFragment : Fragment() {
    private lateinit var binding: FragmentChargeRuleBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChargeRuleBinding.inflate(inflater, container, false)
        // The price is set only when both loginInfo and timeCharge are non-null; otherwise the
        // layout's own text stays. For example, a timeCharge of 2 shows "2元/小时".
        CommonUtils.loginInfo?.timeCharge?.let {
            binding.tvBasicPrice.text = it.toString() + "元/小时"
        }
        binding.tvFreeDuration.text = "前60分钟免费"
        binding.ivBack.setOnClickListener {
            try {
                // findNavController throws when no NavController is found for this fragment, and
                // the catch then finishes the activity instead.
                findNavController().navigateUp()
            } catch (e: Exception) {
                requireActivity().finish()
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The view has to be focusable and focused to receive key events. Doing this in onResume
        // regains focus every time the fragment resumes.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        // Handle the hardware back key the same way as the back button
        requireView().setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                try {
                    findNavController().navigateUp()
                } catch (e: Exception) {
                    requireActivity().finish()
                }
                // Returning true consumes the back key, so the default back handling does not also
                // run.
                true
            } else {
                false
            }
        }
    }
}
