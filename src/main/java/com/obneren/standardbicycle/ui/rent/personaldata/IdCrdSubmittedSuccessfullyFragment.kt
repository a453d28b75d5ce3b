/*
 * Shows a fixed screen that takes no arguments. Its only controls, the submit button and the back
 * arrow, each just finish the host activity, so this fragment keeps no state beyond the stored
 * binding.
 */
package com.obneren.standardbicycle.ui.rent.personaldata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obneren.shangyustandardbicycle.R
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.databinding.FragmentIdcrdSubmittedSuccessfullyBinding

class IdCrdSubmittedSuccessfullyFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: FragmentIdcrdSubmittedSuccessfullyBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = FragmentIdcrdSubmittedSuccessfullyBinding.inflate(inflater, container, false)
        inflate.btSubmit.setOnClickListener(this)
        inflate.ivBack.setOnClickListener(this)
        binding = inflate
        return inflate.root
    }

    /**
     * Clicks from any view other than the two registered in onCreateView fall through the `when`
     * and are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.obneren.standardbicycle.R.id.bt_submit -> {
                requireActivity().finish()
            }
            // Behaves the same as bt_submit, so back and submit both leave this screen by closing
            // the whole activity.
            R.id.iv_back -> {
                requireActivity().finish()
            }
        }
    }

}
