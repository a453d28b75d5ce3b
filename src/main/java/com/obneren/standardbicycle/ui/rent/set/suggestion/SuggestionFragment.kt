/*
 * Feedback form: the submit button sends the typed text with the current session to
 * UserCenterViewModel. A true suggestionResult shows a thank-you toast and closes the host
 * activity. Loading state follows showLoading, and tapping the root layout dismisses the soft
 * keyboard.
 */
package com.obneren.standardbicycle.ui.rent.set.suggestion

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.obneren.libcommon.listener.CommonClickListener
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.data.reqandresp.user.SuggestionReq
import com.obneren.standardbicycle.databinding.FragmentSuggestionBinding
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.obneren.standardbicycle.viewmodels.UserCenterViewModel

class SuggestionFragment : BaseFragment() {
    val viewModel: UserCenterViewModel by viewModels { InjectorUtils.provideUserCenterViewModelFactory() }
    lateinit var binding: FragmentSuggestionBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSuggestionBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            // Gives layout binding expressions the same view model this fragment observes.
            viewModel = this@SuggestionFragment.viewModel
            ivBack.setOnClickListener {
                // Back only pops the navigation stack, unlike a successful submit, which finishes
                // the whole activity.
                findNavController().navigateUp()
            }
            btSubmit.setOnClickListener(object : CommonClickListener() {
                override fun onSingleClick(v: View?) {
                    // Text is read at click time and sent as is, with no length or emptiness check
                    // here.
                    this@SuggestionFragment.viewModel.submitSuggestion(
                        SuggestionReq(
                            etInput.text.toString(),
                            CommonUtils.getSession()!!
                        )
                    )
                }
            })

            mLinearLayout.setOnClickListener {
                hideInput()
            }
        }

        initDataListeners()
        return binding.root
    }

    private fun initDataListeners() {
        viewModel.suggestionResult.observe(viewLifecycleOwner, Observer {
            // Only an explicit true counts as success; false or null leaves the form open for
            // another try.
            if (it != null && it) {
                toast("感谢您的反馈")
                activity?.finish()
            }
        })
        viewModel.showLoading.observe(viewLifecycleOwner, Observer {
            // Null values are skipped, so only a real flag toggles the loading indicator.
            it?.let {
                showLoading(it)
            }
        })

    }

    /**
     * 键盘自动收起
     */

    private fun hideInput() {
        // Uses the decor view's window token, so the keyboard is hidden whichever field in the
        // window has focus; flag 0 asks for no special hide behavior.
        val inputManger =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManger.hideSoftInputFromWindow(
            activity?.window?.peekDecorView()!!.windowToken, 0
        )
    }

}
