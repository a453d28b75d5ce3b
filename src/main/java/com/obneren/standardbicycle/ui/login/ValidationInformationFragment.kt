/*
 * A form screen that finishes a registration. It takes a RegisterBean and a ValidationBean from
 * two LiveDataBusX keys, uses the second to prefill the name, card and phone fields, and flags an
 * invalid ID or mobile number. It enables mOk only once all fields and both four-character codes
 * are filled, and then calls viewModel.register. When that succeeds, it clears the saved
 * CommonUtils values, stores the phone, navigates up and posts true to the "RegisterFragment" bus.
 * Both beans must arrive before mOk is tapped.
 */
package com.obneren.standardbicycle.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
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
import kotlinx.android.synthetic.main.fragment_validation_information.*

class ValidationInformationFragment : BaseFragment(), TextWatcher {


    // The ViewModel is scoped to this fragment and built by the InjectorUtils factory; its
    // loginInfo and loginInfoFail LiveData report the outcome of register.
    private val viewModel: ForgetPasswordViewModel by viewModels {
        InjectorUtils.provideForgetPasswordModelFactory()
    }
    // Set by the "ValidationInformationFragment" bus observer; it supplies phone, pswd, code and
    // codeID to register.
    var registerBean: RegisterBean? = null
    // Set by the "ValidationInformationFragment_validationBean" observer; its fields prefill the
    // form and prefix the typed codes.
    var validationBean: ValidationBean? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_validation_information, container, false)

    }


    // initEvent runs once per view, so its listeners and observers are registered once.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
    }

    // Listeners and observers are tied to viewLifecycleOwner, so the observers stop when the view
    // is destroyed.
    fun initEvent() {

        mNext.setOnClickListener {
            findNavController().navigateUp()

        }

        iv_back.setOnClickListener {
            findNavController().navigateUp()

        }
        mOk.setOnClickListener {


            // The typed codes are appended as plain strings, e.g. cardMobile "138" plus code
            // "1234" gives "1381234". Each field marked !! must be non-null, or the call throws
            // NullPointerException.
            viewModel.register(registerBean?.phone!!, registerBean?.pswd!!, registerBean?.code!!, registerBean?.codeID!!,validationBean?.cardId,validationBean?.cardMobile!!+verify_mPhone.text.toString(),validationBean?.identityCard!!+verify_mCard.text.toString(),validationBean?.name!!)
        }
        // The fragment watches all five inputs, so any edit reruns both the length checks and the
        // button-state check.
        mName.addTextChangedListener(this)
        mCard.addTextChangedListener(this)
        verify_mCard.addTextChangedListener(this)
        // Bring up the soft keyboard for the code input once the click has been handled
        verify_mCard.setOnClickListener {
            verify_mCard.post(CardFocusRunnable(this))
        }
        verify_mPhone.setOnClickListener {
            verify_mPhone.post(PhoneFocusRunnable(this))
        }
        mPhone.addTextChangedListener(this)
        verify_mPhone.addTextChangedListener(this)


        // Each emission replaces registerBean; until one arrives it stays null.
        LiveDataBusX.get().with("ValidationInformationFragment", RegisterBean::class.java).observe(viewLifecycleOwner, Observer {
            registerBean =it

        })

        LiveDataBusX.get().with("ValidationInformationFragment_validationBean", ValidationBean::class.java).observe(viewLifecycleOwner, Observer {
            validationBean =it

            // Setting these texts fires the watchers, so prefilled values pass through the ID,
            // mobile and button-state checks.
            mName.text=it.name

            mCard.text=it.identityCard
            mPhone.text=it.cardMobile

        })


        viewModel.loginInfo.observe(viewLifecycleOwner, Observer {
            toast("验证注册成功！")
            // Saved coid, time and phone are reset before registerBean.phone is stored under the
            // KVUtil key "phone".
            CommonUtils.saveCoid("")
            CommonUtils.saveTime(0)
            CommonUtils.savePhone("")
            KVUtil.putString("phone", registerBean?.phone!!)
            findNavController().navigateUp()

            // The "RegisterFragment" listener is notified after this screen has been popped.
            LiveDataBus.get("RegisterFragment").postValue(true)


        })

        viewModel.loginInfoFail.observe(viewLifecycleOwner, Observer {
            // A null failure message is ignored; any other message is shown as a toast.
            if (it != null) {
                toast(it)

            }


        })


    }


    // Runs for every watched field, whichever one changed. A 17-character mCard leaves error_mCard
    // as it was.
    override fun afterTextChanged(s: Editable?) {
        // Checks run only at exact lengths 18 and 11, each on its own field.
        if (mCard.text.length == 18) {

            if (RegexUtil.judgeIdCard(mCard.text.toString())) {
                error_mCard.visibility = View.GONE
            } else {
                error_mCard.visibility = View.VISIBLE
            }

        }
        // An 11-character mPhone that fails judgeMobileNo shows error_mPhone; other lengths leave
        // it unchanged.
        if (mPhone.text.length == 11) {

            if (RegexUtil.judgeMobileNo(mPhone.text.toString())) {
                error_mPhone.visibility = View.GONE
            } else {
                error_mPhone.visibility = View.VISIBLE
            }

        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    // Called for every watched field. A three-character phone code keeps mOk disabled even when
    // the other fields are filled.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null verify text gives a null length, which never equals 4, so the button stays
        // disabled.
        if (mName.text.isNotEmpty() && mCard.text.isNotEmpty() && verify_mCard.text?.length == 4) {
            if (mPhone.text.isNotEmpty()&&verify_mPhone.text?.length==4) {
                // The background image and the enabled state are always set together.
                mOk.setBackgroundResource(R.mipmap.ic_select)
                mOk.isEnabled = true


            } else {
                mOk.setBackgroundResource(R.mipmap.ic_noselect)
                mOk.isEnabled = false
            }

        } else {
            mOk.setBackgroundResource(R.mipmap.ic_noselect)
            mOk.isEnabled = false
        }

    }


}
