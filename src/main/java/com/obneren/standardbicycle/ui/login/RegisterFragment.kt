/*
 * Drives a phone-number registration screen in one of two modes. In mode 1 the extra field
 * et_yes_code is shown and the flow goes through a validation step. In mode 2 that field is hidden
 * and the screen registers directly. Requesting an SMS code calls viewModel.getCode. On success it
 * starts a 60-second countdown and saves the send time, phone and codeId in CommonUtils, so a
 * screen reopened within 60 s can reuse them. Results come back through the view model's LiveData.
 * checkButton keeps bt_next and the host activity's touchFilterEnabled in step with the fields
 * after every edit.
 */
package com.obneren.standardbicycle.ui.login

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.obneren.libcommon.utils.KVUtil
import com.obneren.libcommon.utils.RegexUtil
import com.obneren.liblivedatabus.bus.LiveDataBus
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.data.reqandresp.user.ValidationBean
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.obneren.standardbicycle.utilities.LiveDataBusX
import com.obneren.standardbicycle.viewmodels.ForgetPasswordViewModel

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegisterFragment : BaseFragment() ,View.OnClickListener,TextWatcher{
    /**
     * Coroutine running the resend countdown; it is cancelled in onDestroyView.
     */
    var jop: Job? = null
    /**
     * Current mode: 1 (the default) shows et_yes_code and routes bt_next through serachIdcard; 2
     * hides it and calls register. With any other value, checkButton and bt_next do nothing.
     */
    var no_yes_code = 1
    /**
     * Lets one validationBean emission navigate per bt_next press. Returning to this screen
     * re-subscribes the observer, and LiveData hands it the last value again; the false flag stops
     * a second navigation.
     */
    var forwardValidation=true
    /**
     * View model scoped to this fragment, built by the factory from InjectorUtils.
     */
    private val viewModel: ForgetPasswordViewModel by viewModels {
        InjectorUtils.provideForgetPasswordModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Any value posted on the "RegisterFragment" bus key closes this screen.
        LiveDataBus.get("RegisterFragment").observe(viewLifecycleOwner){
            findNavController().navigateUp()
        }
        (activity as LoginHostActivity).touchFilterEnabled = true
        return inflater.inflate(R.layout.fragment_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
    }

    /**
     * The touchFilterEnabled = true set just above is replaced by checkButton in modes 1 and 2
     * with the opposite of bt_next's enabled state.
     */
    override fun onResume() {
        super.onResume()
        (activity as LoginHostActivity).touchFilterEnabled = true
        checkButton()
    }
    private fun initEvent() {
        // Colors the get-code label green only when the phone field already holds exactly 11
        // characters.
        if (requireView().findViewById<EditText>(R.id.et_phone).text.length == 11){
            requireView().findViewById<TextView>(R.id.iv_get_code).setTextColor(Color.parseColor("#00A268"))
        }else{
            requireView().findViewById<TextView>(R.id.iv_get_code).setTextColor(Color.parseColor("#ff666666"))
        }
        // All four input fields share this fragment as watcher, so every edit reaches
        // onTextChanged and re-runs checkButton.
        requireView().findViewById<EditText>(R.id.et_phone).addTextChangedListener(this)
        requireView().findViewById<EditText>(R.id.et_code).addTextChangedListener(this)
        requireView().findViewById<EditText>(R.id.et_password).addTextChangedListener(this)
        requireView().findViewById<EditText>(R.id.et_yes_code).addTextChangedListener(this)
        requireView().findViewById<TextView>(R.id.iv_get_code).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.iv_yes_code).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.iv_no_code).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.bt_next).setOnClickListener(this)
        // CommonUtils.time holds milliseconds, so this is whole seconds since the last code was
        // sent. Example: sent at T and now T+45 000 ms gives 45 < 60, so the saved codeId and
        // phone are restored for the user to finish with that code. No countdown restarts here.
        if ((Date().time - CommonUtils.time) / 1000 < 60) {
            viewModel.codeId.value = CommonUtils.coid
            requireView().findViewById<EditText>(R.id.et_phone).setText(CommonUtils.phone)
        }
        // getContentIfNotHandled lets each result act only once, even when a rebuilt view binds
        // this observer again.
        viewModel.verifySuccess.observe(viewLifecycleOwner, Observer { event ->
            if (event?.peekContent() != null) {
                event.getContentIfNotHandled()?.let {
                    toast("发送验证码成功")
                    // The time, phone and codeId are saved so the 60-second checks and the restore
                    // in initEvent work after leaving the screen. resData must be non-null, or the
                    // !! throws.
                    CommonUtils.saveTime(Date().time)
                    CommonUtils.savePhone(requireView().findViewById<EditText>(R.id.et_phone).text.toString())
                    viewModel.codeId.value = it.resData!!
                    CommonUtils.saveCoid(viewModel.codeId.value!!)
                    // 60 ticks of one second, starting from a label of 60.
                    countdown(60, 60)
                }
            }
        })
        // Each failure message is logged and shown once.
        viewModel.verifyFailure.observe(viewLifecycleOwner, Observer { event ->
            if (event?.peekContent() != null) {
                event.getContentIfNotHandled()?.let {
                    Log.i(TAG, "verifyFailure--$it")
                    toast(it)
                }
            }
        })

        // Direct registration succeeded. Clearing coid, phone and time (time 0 makes any
        // elapsed-time check far above 60 s) stops the next visit from restoring this code. The
        // phone is kept in KVUtil under "phone" before going back.
        viewModel.loginInfo.observe(viewLifecycleOwner, Observer {
            toast("注册成功！")
            CommonUtils.saveCoid("")
            CommonUtils.saveTime(0)
            CommonUtils.savePhone("")
            KVUtil.putString("phone", requireView().findViewById<EditText>(R.id.et_phone).text.toString())
            findNavController().navigateUp()
        })
        // Null failure values are ignored.
        viewModel.loginInfoFail.observe(viewLifecycleOwner, Observer { s ->
            if (s != null) {
                toast(s)
            }
        })
        // Runs after the mode-1 serachIdcard query. It bundles the entered fields into a
        // RegisterBean and passes it with the result to the validation screen.
        viewModel.validationBean.observe(viewLifecycleOwner, Observer {
            if (it != null && forwardValidation){
                forwardValidation=false
                val phone: String = requireView().findViewById<EditText>(R.id.et_phone).text.toString()
                val password: String = requireView().findViewById<EditText>(R.id.et_password).text.toString()
                val code: String = requireView().findViewById<EditText>(R.id.et_code).text.toString()
                // Needs codeId set earlier by a successful getCode or by a restore from
                // CommonUtils; a null here throws.
                val codeId: String = viewModel.codeId.value!!
                val  yesCode=requireView().findViewById<EditText>(R.id.et_yes_code).text.toString()
                val bean= RegisterBean(phone,password,code,codeId,yesCode)
                // Both beans are put on the bus before navigating, under the keys
                // "ValidationInformationFragment" and
                // "ValidationInformationFragment_validationBean".
                LiveDataBusX.get().with("ValidationInformationFragment", RegisterBean::class.java).value=bean
                LiveDataBusX.get().with("ValidationInformationFragment_validationBean", ValidationBean::class.java).value=it
                findNavController().navigate(RegisterFragmentDirections.actionPhoneInputFragmentToValidationInformationFragment())
            }
        })
    }
    override fun onClick(p0: View?) {
        when(p0?.id){
            com.obneren.shangyustandardbicycle.R.id.iv_back->{
                findNavController().navigateUp()
            }
            com.obneren.shangyustandardbicycle.R.id.iv_get_code ->{
                // Cooldown guard. Example: sent at T, tapped at T+42 500 ms; integer division
                // gives 42 s elapsed, so the toast shows 18 and no request is made. The saved
                // codeId is restored as well.
                if ((Date().time - CommonUtils.time) / 1000 < 60) {
                    val seconds = 60 - (Date().time - CommonUtils.time) / 1000
                    viewModel.codeId.value = CommonUtils.coid
                    toast("${seconds}秒后重新获取")
                    return
                };
                // An empty phone is reported first; a non-empty one must pass
                // RegexUtil.judgeMobileNo before getCode is called.
                if (requireView().findViewById<EditText>(R.id.et_phone).text.isEmpty()){
                    toast("请输入手机号！")
                    return
                };
                if (RegexUtil.judgeMobileNo(requireView().findViewById<EditText>(R.id.et_phone).text.toString())) viewModel.getCode(requireView().findViewById<EditText>(R.id.et_phone).text.toString()) else {
                    toast("请输入正确手机号！")
                }
            }
            com.obneren.shangyustandardbicycle.R.id.iv_yes_code->{
                // Switches to mode 1 only if not already in it. It restyles both tabs, shows
                // et_yes_code and mview, and re-checks the button because the required fields
                // change.
                if (no_yes_code != 1) {
                    no_yes_code = 1
                    requireView().findViewById<TextView>(R.id.iv_yes_code)
                        .setBackgroundResource(R.drawable.bt_enable_shape)
                    requireView().findViewById<TextView>(R.id.iv_no_code)
                        .setBackgroundResource(R.drawable.code_no)
                    requireView().findViewById<TextView>(R.id.iv_yes_code)
                        .setTextColor(resources.getColor(R.color.white))
                    requireView().findViewById<TextView>(R.id.iv_no_code)
                        .setTextColor(Color.parseColor("#666666"))
                    requireView().findViewById<EditText>(R.id.et_yes_code).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.mview).visibility=View.VISIBLE
                    requireView().findViewById<Button>(R.id.bt_next).text = "下一步"
                    checkButton()
                }
            }
            com.obneren.shangyustandardbicycle.R.id.iv_no_code->{
                // Mirror of the mode-1 switch: et_yes_code and mview are hidden, and the button no
                // longer needs et_yes_code.
                if (no_yes_code!= 2){
                    no_yes_code=2
                    requireView().findViewById<TextView>(R.id.iv_yes_code).setBackgroundResource(R.drawable.code_no)
                    requireView().findViewById<TextView>(R.id.iv_no_code).setBackgroundResource(R.drawable.bt_enable_shape)
                    requireView().findViewById<TextView>(R.id.iv_no_code).setTextColor(resources.getColor(R.color.white))
                    requireView().findViewById<TextView>(R.id.iv_yes_code).setTextColor(Color.parseColor("#666666"))
                    requireView().findViewById<EditText>(R.id.et_yes_code).visibility=View.GONE
                    requireView().findViewById<View>(R.id.mview).visibility=View.GONE
                    requireView().findViewById<Button>(R.id.bt_next).text = "注册"
                    checkButton()
                }

            }
            com.obneren.shangyustandardbicycle.R.id.bt_next->{
                // Mode 1 re-arms forwardValidation and queries with et_yes_code; navigation then
                // happens in the validationBean observer. Mode 2 re-checks the 6-character
                // password minimum and registers with phone, password and code.
                if (no_yes_code==1){
                    forwardValidation=true
                    viewModel.serachIdcard(requireView().findViewById<EditText>(R.id.et_yes_code).text.toString())
                }else if(no_yes_code==2){
                    if (requireView().findViewById<EditText>(R.id.et_password).text.length>=6){
                        viewModel.register(requireView().findViewById<EditText>(R.id.et_phone).text.toString(), requireView().findViewById<EditText>(R.id.et_password).text.toString(), requireView().findViewById<EditText>(R.id.et_code).text.toString())
                    }else{ toast("密码不能少于6位！") }

                }
            }
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    /**
     * Every keystroke in any of the four watched fields re-evaluates bt_next.
     */
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        checkButton()
    }

    override fun afterTextChanged(p0: Editable?) {

    }

    /**
     * Enables bt_next only when every field for the current mode is filled, and passes the
     * opposite of that to touchFilterEnabled. Mode 1 also needs et_yes_code.
     */
    fun checkButton(){
        if (no_yes_code==1){
            val bt = requireView().findViewById<Button>(R.id.bt_next)
            bt.isEnabled = (requireView().findViewById<EditText>(R.id.et_phone).text.length > 0 && RegexUtil.judgeMobileNo(requireView().findViewById<EditText>(R.id.et_phone).text.toString())
                    && requireView().findViewById<EditText>(R.id.et_code).text.toString().length > 0 && requireView().findViewById<EditText>(R.id.et_password).text.toString().length >= 6&& requireView().findViewById<EditText>(R.id.et_yes_code).text.toString().length >0)
            (activity as LoginHostActivity).touchFilterEnabled = !bt.isEnabled
        }else if (no_yes_code==2){
            val bt = requireView().findViewById<Button>(R.id.bt_next)
            bt.isEnabled = (requireView().findViewById<EditText>(R.id.et_phone).text.length > 0 && RegexUtil.judgeMobileNo(requireView().findViewById<EditText>(R.id.et_phone).text.toString())
                    && requireView().findViewById<EditText>(R.id.et_code).text.toString().length > 0 && requireView().findViewById<EditText>(R.id.et_password).text.toString().length >= 6)
            (activity as LoginHostActivity).touchFilterEnabled = !bt.isEnabled
        }
        // Each call adds another watcher on et_phone. It colors the get-code label by phone length
        // only, whether or not a countdown is running.
        requireView().findViewById<EditText>(R.id.et_phone).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (requireView().findViewById<EditText>(R.id.et_phone).text.length == 11){
                    requireView().findViewById<TextView>(R.id.iv_get_code).setTextColor(Color.parseColor("#00A268"))
                }else{
                    requireView().findViewById<TextView>(R.id.iv_get_code).setTextColor(Color.parseColor("#ff666666"))
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })
    }

    /**
     * lifecycleScope follows the fragment, not its view, so the countdown must be cancelled here
     * or it would keep touching a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        jop?.cancel()
    }

    /**
     * valueTime is the first number shown and repeatInt the number of one-second ticks. With
     * countdown(60, 60) the label reads 60, then 59 after one second, down to 0 after 60 s. Then
     * it resets to the get-code text, enabled and green.
     */
    fun countdown(valueTime: Int, repeatInt: Int) {
        requireView().findViewById<TextView>(R.id.iv_get_code)?.setTextColor(Color.parseColor("#ff666666"))
        jop = lifecycleScope.launch {
            requireView().findViewById<TextView>(R.id.iv_get_code)?.setEnabled(false)
            var time = valueTime
            requireView().findViewById<TextView>(R.id.iv_get_code)?.setText("重新获取(${time}秒)")
            // The wait loop runs off the main thread, so every label change is posted to the view.
            withContext(Dispatchers.Default) {
                for (i in 0 until repeatInt) {
                    // Decrementing before the delay means the first posted value is valueTime - 1
                    // and the last is valueTime - repeatInt.
                    time--
                    delay(1000L)
                    requireView().findViewById<TextView>(R.id.iv_get_code)?.post(Runnable {
                        // A tick posted just before the view went away finds no view and is dropped.
                        view?.findViewById<TextView>(R.id.iv_get_code)?.setText("重新获取(${time}秒)")
                    })
                }
                // After the last tick the label is re-enabled and recolored, the same state
                // initEvent sets for a valid 11-character phone.
                requireView().findViewById<TextView>(R.id.iv_get_code)?.post(Runnable {
                    view?.findViewById<TextView>(R.id.iv_get_code)?.setText("获取验证码")
                    view?.findViewById<TextView>(R.id.iv_get_code)?.setEnabled(true)
                    view?.findViewById<TextView>(R.id.iv_get_code)?.setTextColor(Color.parseColor("#00A268"))
                })
            }
        }
    }
}
