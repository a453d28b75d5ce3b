/*
 * Shows the user's real-name details with the name and certificate number partly masked and a
 * portrait chosen by sex, plus a button leading to the ID-card step. onCreateView needs the
 * FreeApplyBen that newInstance puts in the arguments.
 */
package com.obneren.standardbicycle.ui.rent.personaldata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.obneren.shangyustandardbicycle.R
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.base.setImageUrl
import com.obneren.standardbicycle.data.FreeApplyBen
import com.obneren.standardbicycle.databinding.FragmentRealnameBinding
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity

class RealNameFragment : BaseFragment(), View.OnClickListener {

    private lateinit var freeApplyBen: FreeApplyBen
    private lateinit var binding: FragmentRealnameBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRealnameBinding.inflate(
            inflater,
            container,
            false
        )
        // Throws if the fragment was created without newInstance's argument.
        freeApplyBen = arguments?.getParcelable<FreeApplyBen>("freeApplyBen")!!
        binding.apply {
            tv3.setOnClickListener(this@RealNameFragment)
            ivBack.setOnClickListener(this@RealNameFragment)
            // The first character becomes an asterisk, so a three-character name shows only its
            // last two.
            tv1.text = freeApplyBen.realName?.replaceRange(0, 1, "*")
            // Characters 4 to 13 become seven asterisks. An 18-character number shows its first
            // four and last four, 15 characters in all, and one shorter than 14 throws.
            tv2.text = freeApplyBen.certNo?.replaceRange(4, 14, "*******")
            if (freeApplyBen.isFree != 0) tv3.visibility = View.GONE
            if (freeApplyBen.status != null) {
                if (freeApplyBen.status == 2) tv3.visibility = View.GONE
            }
            // Sex 1 and 2 pass their own value, and anything else, null included, passes 3.
            when (freeApplyBen.sex) {
                1 -> {
                    img.setImageUrl(freeApplyBen.headImage ?: "", true, 1)
                }
                2 -> {
                    img.setImageUrl(freeApplyBen.headImage ?: "", true, 2)
                }
                else -> {
                    img.setImageUrl(freeApplyBen.headImage ?: "", true, 3)
                }
            }
        }
        return binding.root
    }

    companion object {
        fun newInstance(freeApplyBen: FreeApplyBen): RealNameFragment {
            return RealNameFragment().apply {
                arguments = bundleOf("freeApplyBen" to freeApplyBen)
            }
        }
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.iv_back -> requireActivity().finish()
            // Opens CenterHostActivity in IDCARD mode with the same data, then finishes this
            // screen so back does not return here.
            com.obneren.standardbicycle.R.id.tv3 -> {
                startActivity(
                    CenterHostActivity.getStartIntent(
                        requireContext(), freeApplyBen,
                        CenterHostActivity.IDCARD
                    )
                )
                requireActivity().finish()
            }
        }
    }
}
