/*
 * Lets the user type a bicycle number and, once input is finished, sends a scan request built from
 * that number on the IO dispatcher. The listener registered in onCreateView triggers
 * onInputFinished. If the returned pair has a non-null first element, the number is passed to the
 * hosting CenterHostActivity and the activity is closed. If it has a non-null second element, that
 * text is shown as the failure message.
 */
package com.obneren.standardbicycle.ui.rent.inputnumber

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.obneren.libcommon.view.OnInputFinishListener
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.data.ScanBicycleReq
import com.obneren.standardbicycle.databinding.FragmentInputNumberBinding
import com.obneren.standardbicycle.httprequest.network.RentNetwork
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import com.obneren.standardbicycle.utilities.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InputNumberFragment : BaseFragment(), OnInputFinishListener {

    companion object {
        const val INPUT_NUMBER_RESULT = "inputNumberResult"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentInputNumberBinding.inflate(inflater, container, false)

        binding.verifyEditText.setOnInputFinishListener(this)

        binding.ivBack.setOnClickListener { activity?.finish() }

        return binding.root
    }

    override fun onInputFinished(inputText: String) {
        // The coroutine runs in lifecycleScope, so it is cancelled if the fragment's lifecycle is
        // destroyed before the request returns.
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                // The session is force-unwrapped, so a null session throws inside the IO block.
                val req = ScanBicycleReq(2, inputText, CommonUtils.getSession()!!)
                RentNetwork.instance.scan_bicycle(req)
            }

            if (result?.first != null) {
                val intent = Intent().apply { putExtra(INPUT_NUMBER_RESULT, inputText) }

                // The cast requires the host to be a CenterHostActivity. The intent carries the
                // typed text under INPUT_NUMBER_RESULT.
                activity?.let {
                    (activity as CenterHostActivity).handleResults(intent)
                    it.finish()
                }
            }

            // This check is separate from the success check, not an else branch, so both can run
            // for the same result.
            if (result?.second != null) {
                requireView().findViewById<TextView>(R.id.mFailCode).text = result.second
            }
        }
    }
}
