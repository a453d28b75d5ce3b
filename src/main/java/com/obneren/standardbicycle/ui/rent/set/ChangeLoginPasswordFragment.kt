/*
 * Lets a signed-in user change their login password on a screen with current- and new-password
 * fields. One text watcher is attached to both fields and enables the confirm button from their
 * combined state. Confirm shows a loading state, encrypts both entries, sends them with the
 * session on the IO dispatcher, and reports the result back on the main thread. A successful
 * change closes the host activity.
 */
package com.obneren.standardbicycle.ui.rent.set

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.obneren.libcommon.utils.KVUtil
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.constant.Constant
import com.obneren.standardbicycle.data.UpdatePasswordBen
import com.obneren.standardbicycle.databinding.FragmentChangeLoginPasswordBinding
import com.obneren.standardbicycle.httprequest.network.UserNetWork
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.utilities.encrypt.ThreeDES
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeLoginPasswordFragment: BaseFragment() {

    lateinit var binding: FragmentChangeLoginPasswordBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching it to the container, because the fragment manager
        // adds it.
        binding = FragmentChangeLoginPasswordBinding.inflate(inflater, container, false)
        // Back finishes the whole host activity rather than popping the navigation stack.
        binding.ivBack.setOnClickListener { activity?.finish() }
        binding.forget.setOnClickListener {
            // The forgot-password destination receives the fixed argument 2.
            findNavController().navigate(
                ChangeLoginPasswordFragmentDirections.actionPhoneInputFragmentToForgetPasswordFragment(
                    2
                )
            )
        }
        binding.mConfirm.setOnClickListener { updatePassword() }
        binding.etNewPassword.addTextChangedListener(textWatcher)
        binding.etPassword.addTextChangedListener(textWatcher)
        return binding.root
    }

    // Confirm is enabled only when both passwords have at least 6 characters
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Both fields are checked on every change, so editing either one re-evaluates the
            // button. For example, lengths 6 and 5 leave it disabled.
            binding.mConfirm.isEnabled = binding.etPassword.text.isNotEmpty() && binding.etNewPassword.text.isNotEmpty() &&
                    binding.etPassword .text.length >= 6 && binding.etNewPassword.text.length >= 6
        }

        override fun afterTextChanged(s: Editable?) {}

    }

    private fun updatePassword() {
        showLoading(true)
        lifecycleScope.launch {
            // Both passwords are encrypted with the stored phone number as key
            val updatePasswordBen = UpdatePasswordBen(
                ThreeDES.encrypt(KVUtil.getString("phone"), binding.etNewPassword.text.toString()),
                ThreeDES.encrypt(KVUtil.getString("phone"), binding.etPassword.text.toString()),
                CommonUtils.getSession()!!
            )
            val pair = withContext(Dispatchers.IO) {
                UserNetWork.getInstance().updatePassword(updatePasswordBen)
            }
            // The response and the error text are checked independently, so one call can show two
            // toasts.
            if (pair != null) {
                if (pair.first != null) {
                    if (pair.first!!.codeId == Constant.REQUEST_SUCCESS) {
                        // The server's description is shown on both outcomes, but only success
                        // closes the screen.
                        this@ChangeLoginPasswordFragment.toast(pair.first!!.codeDes!!)
                        activity?.finish()
                    } else {
                        this@ChangeLoginPasswordFragment.toast(pair.first!!.codeDes!!)
                    }
                }
            }
            if (pair != null) {
                if (pair.second != null) {
                    this@ChangeLoginPasswordFragment.toast(pair.second!!)
                }
            }
            // The loading state is cleared after every completed request, whatever the outcome.
            showLoading(false)
        }
    }
}
