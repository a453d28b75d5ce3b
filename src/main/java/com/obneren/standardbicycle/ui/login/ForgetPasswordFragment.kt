/*
 * Drives a password-reset screen: the user requests a verification code for a phone number, then
 * submits the reset through ForgetPasswordViewModel. Clicks on the data-bound layout call the view
 * model, and observers set up in handleLoginReq turn its LiveData results into toasts, navigation
 * and saved state. The last send time, code id and phone are saved through CommonUtils, so a
 * 60-second resend cooldown lasts after the screen is left; onResume restores them and countdown
 * animates the code button.
 */
package com.obneren.standardbicycle.ui.login

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obneren.libcommon.listener.CommonClickListener
import com.obneren.libcommon.utils.KVUtil
import com.obneren.libcommon.utils.RegexUtil
import com.obneren.shangyustandardbicycle.R as ShangyuR
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.databinding.FragmentForgetPasswordBinding
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.obneren.standardbicycle.viewmodels.ForgetPasswordViewModel
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForgetPasswordFragment : BaseFragment() {

    private lateinit var bindingForgetPasswordFragment: FragmentForgetPasswordBinding
    private val args: ForgetPasswordFragmentArgs by navArgs()
    /**
     * Built by the factory from InjectorUtils and scoped to the fragment, so it outlives view
     * recreation while observers are re-registered for each new view.
     */
    private val viewModel by viewModels<ForgetPasswordViewModel> {
        InjectorUtils.provideForgetPasswordModelFactory()
    }
    /**
     * Holds the latest countdown coroutine so onDestroyView can cancel it.
     */
    var job: Job? = null
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // touchFilterEnabled is switched on while the screen is built; afterwards the btEnable
        // observer keeps it in step with the view model.
        if (activity is LoginHostActivity) {
            (activity as LoginHostActivity).touchFilterEnabled = true
        }
        val binding = FragmentForgetPasswordBinding.inflate(inflater, container, false)
                .apply {
                    // Inside apply, viewModel and clickListener are the binding's layout
                    // variables, which is why the click handler reaches the view model through
                    // nullable calls.
                    viewModel = this@ForgetPasswordFragment.viewModel
                    lifecycleOwner = viewLifecycleOwner
                    clickListener = object : CommonClickListener() {
                        override fun onSingleClick(view: View?) {
                            when (view?.id) {
                                ShangyuR.id.iv_get_code -> {
                                    // Cooldown check in whole seconds: if the last code was sent
                                    // at time T and the button is pressed at T+15 s, remain is 15
                                    // and the toast reports 45 seconds left; the saved code id is
                                    // put back instead of requesting a new one.
                                    if ((Date().time - CommonUtils.getForgetTime()) / 1000 < 60) {
                                        val remain =
                                                (Date().time - CommonUtils.getForgetTime()) / 1000
                                        viewModel?.codeId?.value = CommonUtils.getForgetCoid()
                                        toast("${60 - remain}秒后重新获取")
                                    } else {
                                        // Outside the cooldown, the account must be non-empty and
                                        // pass RegexUtil.judgeMobileNo before a code is requested;
                                        // the result arrives later through verifySuccess or
                                        // verifyFailure.
                                        when {
                                            viewModel?.account?.value!!.isEmpty() -> {
                                                toast("请输入手机号！")
                                            }

                                            RegexUtil.judgeMobileNo(viewModel?.account?.value!!) -> {
                                                viewModel?.getCodeForAccount()
                                            }

                                            else -> {
                                                toast("请输入正确手机号！")
                                            }
                                        }
                                    }
                                }
                                ShangyuR.id.iv_back -> {
                                    findNavController().navigateUp()
                                }
                                ShangyuR.id.bt_next -> {
                                    viewModel?.resetpassword()
                                }
                            }
                        }

                    }
                }
        // Observers are registered before the binding field is assigned on the next line; they
        // read it only when a value is delivered.
        handleLoginReq()
        bindingForgetPasswordFragment = binding
        return binding.root
    }

    /**
     * Every observer uses viewLifecycleOwner, so it is removed with the view and added again on
     * each onCreateView.
     */
    private fun handleLoginReq() {
        viewModel.verifySuccess.observe(viewLifecycleOwner, Observer {
            if (it?.peekContent() != null) {
                val content = it.contentIfNotHandled
                if (content != null) {
                    toast("发送验证码成功")
                    // Send time, code id and phone are saved so onResume and the click handler can
                    // apply the 60-second cooldown after the screen is reopened.
                    CommonUtils.saveForgetTime(Date().time)
                    // countdown(60, 60) matches the 60-second cooldown: one tick per second.
                    countdown(60, 60)
                    viewModel.codeId.value = content.resData!!
                    CommonUtils.saveForgetCoid(viewModel.codeId.value!!)
                    CommonUtils.saveForgetPhone(bindingForgetPasswordFragment.etPhone.text.toString())
                }
            }
        })
        viewModel.btEnable.observe(viewLifecycleOwner, Observer {
            if (activity is LoginHostActivity) {
                (activity as LoginHostActivity).touchFilterEnabled = it
            }
        })
        viewModel.verifyFailure.observe(viewLifecycleOwner, Observer {
            if (it?.peekContent() != null) {
                val content = it.contentIfNotHandled
                if (content != null) {
                    toast(content)
                }
            }
        })
        // Any value here means the reset succeeded; the saved cooldown state is cleared, and time
        // 0 makes later under-60-seconds checks fail.
        viewModel.loginInfo.observe(viewLifecycleOwner, Observer {
            toast("密码找回成功！")
            CommonUtils.saveForgetTime(0)
            CommonUtils.saveForgetCoid("")
            CommonUtils.saveForgetPhone("")
            // Inside LoginHostActivity the screen pops back in the navigation graph; in any other
            // host the activity is closed.
            if (activity is LoginHostActivity) {
                findNavController().navigateUp()
            } else {
                activity?.finish()
            }

        })
        viewModel.loginInfoFail.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                toast(it)
            }
        })
    }

    /**
     * Disables the code button and counts its label down from valueTime for repeatInt one-second
     * ticks, then re-enables it; with (60, 60) the label goes 60, 59 … 0 before resetting.
     */
    fun countdown(valueTime: Int, repeatInt: Int) {
        bindingForgetPasswordFragment.ivGetCode.setTextColor(
                Color.parseColor("#ff666666")
        )
        // Launched in the fragment's lifecycleScope, not the view's, so onDestroyView cancels it
        // through job.
        job = lifecycleScope.launch() {
            // 修改倒计时按钮UI为disable
            bindingForgetPasswordFragment.ivGetCode.isEnabled = false
            // 剩余秒数
            var countDownInterval = valueTime
            bindingForgetPasswordFragment.ivGetCode.text = "重新获取($countDownInterval" + "秒)"
            // The loop runs off the main thread, so each label change is posted to the view rather
            // than set directly.
            withContext(Dispatchers.Default) {
                repeat(repeatInt) {
                    // The counter drops before the delay, so the text posted after the first
                    // second is already one below the starting label.
                    countDownInterval -= 1
                    delay(1000)
                    bindingForgetPasswordFragment.ivGetCode.post {
                        bindingForgetPasswordFragment.ivGetCode.text =
                                "重新获取($countDownInterval" + "秒)"
                    }
                }
                bindingForgetPasswordFragment.ivGetCode.post {
                    bindingForgetPasswordFragment.ivGetCode.text =
                            "获取验证码"
                    bindingForgetPasswordFragment.ivGetCode.isEnabled = true
                    bindingForgetPasswordFragment.ivGetCode.setTextColor(
                            Color.parseColor("#00A268")
                    )
                }

            }
        }
    }

    /**
     * On every resume: within 60 seconds of the last send, the saved code id and phone return;
     * otherwise the phone is filled from the KVUtil "phone" value.
     */
    override fun onResume() {
        super.onResume()
        if ((Date().time - CommonUtils.getForgetTime()) / 1000 < 60) {
            viewModel.codeId.value = CommonUtils.getForgetCoid()
            bindingForgetPasswordFragment.etPhone.setText(CommonUtils.getForgetPhone())
        } else {
            bindingForgetPasswordFragment.etPhone.setText(KVUtil.getString("phone"))
        }
        // The code button gets the active color only when the field holds exactly 11 characters;
        // the watcher below applies the same rule on each edit.
        if (bindingForgetPasswordFragment.etPhone.text.length == 11) {
            bindingForgetPasswordFragment.ivGetCode.setTextColor(
                    Color.parseColor("#00A268")
            )
        } else {
            bindingForgetPasswordFragment.ivGetCode.setTextColor(
                    Color.parseColor("#ff666666")
            )
        }
        bindingForgetPasswordFragment.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (bindingForgetPasswordFragment.etPhone.text.length == 11) {
                    bindingForgetPasswordFragment.ivGetCode.setTextColor(
                            Color.parseColor("#00A268")
                    )
                } else {
                    bindingForgetPasswordFragment.ivGetCode.setTextColor(
                            Color.parseColor("#ff666666")
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // For navigation argument type 2 the phone field is locked and the next button gets its
        // other label and background.
        if (args.type == 2) {
            bindingForgetPasswordFragment.etPhone.isEnabled = false
            bindingForgetPasswordFragment.btNext.text="确定"
            bindingForgetPasswordFragment.btNext.setBackgroundResource(R.drawable.standard_bt_selector2)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so it no longer posts label changes for a destroyed layout.
        job?.cancel()
    }


}
