/*
 * Runs the SMS code login. The view model is built from the navigation arguments, onCreate asks
 * for the first code, the click listener handles back and resend, and handleLoginReq wires up
 * every result. A send result stores the code id and restarts the countdown if it had ended. A
 * login result is written to KV and triggers loadPrivateKey. The key result is decrypted with the
 * phone and stored, and then the map screen opens and the login host finishes.
 */
package com.obneren.standardbicycle.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obneren.libcommon.listener.CommonClickListener
import com.obneren.libcommon.utils.KVUtil
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.data.repository.LoginRepository
import com.obneren.standardbicycle.databinding.FragmentVerifyCodeBinding
import com.obneren.standardbicycle.httprequest.network.UserNetWork
import com.obneren.standardbicycle.ui.rent.RentActivity
import com.obneren.standardbicycle.utilities.encrypt.ThreeDES
import com.obneren.standardbicycle.utilities.encrypt.Util
import com.obneren.standardbicycle.viewmodels.VerifyCodeViewModel
import com.obneren.standardbicycle.viewmodels.VerifyCodeViewModelFactory

/**
 * 短信验证码登录: sends a login code to the phone from PhoneInputFragment, logs in when the six
 * digits are complete, then stores the session and the private key like the password login.
 */
class VerifyCodeFragment : BaseFragment() {

    private val args: VerifyCodeFragmentArgs by navArgs()
    /**
     * The view model is created lazily on first access, in onCreate or in onCreateView, so the
     * navigation arguments must already be present by then.
     */
    private val viewModel: VerifyCodeViewModel by viewModels {
        // The code id is not known yet; it arrives with the send result below.
        VerifyCodeViewModelFactory(
            LoginRepository.getInstance(UserNetWork.getInstance()), args.phone, args.type, ""
        )
    }
    private lateinit var binding: FragmentVerifyCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The phone screen only navigates here, so the first code is requested once per screen.
        if (savedInstanceState == null) {
            viewModel.requestVerifyCode()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // lifecycleOwner lets the layout's LiveData expressions follow this view's lifecycle.
        binding = FragmentVerifyCodeBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@VerifyCodeFragment.viewModel
            // CommonClickListener routes clicks through onSingleClick; if view is null, no branch
            // matches and nothing happens.
            clickListener = object : CommonClickListener() {
                override fun onSingleClick(view: View?) {
                    when (view?.id) {
                        R.id.iv_back -> findNavController().navigateUp()
                        // A resend uses the same request as the first send, so its result also
                        // arrives at verifySuccess below.
                        R.id.tv_resend -> this@VerifyCodeFragment.viewModel.requestVerifyCode()
                    }
                }
            }
        }
        (activity as? LoginHostActivity)?.touchFilterEnabled = true
        handleLoginReq()
        return binding.root
    }

    private fun handleLoginReq() {
        // Results come as events read through getContentIfNotHandled; when it gives null the whole
        // block is skipped.
        viewModel.verifySuccess.observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let {
                toast("发送验证码成功")
                // The login request must carry the id of the code just sent.
                it.resData?.let { id -> viewModel.verifyCodeId = id }
                // After the countdown ran out (index 2) a resent code starts it again.
                if (viewModel.showIndex.value == 2) {
                    viewModel.showIndex.value = 1
                    viewModel.countdown()
                }
            }
        })
        viewModel.verifyFailure.observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let { toast(it) }
        })
        // Null values are skipped; true and false are both handed to showLoading.
        viewModel.showLoading.observe(viewLifecycleOwner, Observer {
            if (null != it) showLoading(it)
        })
        // A result without resData does nothing, so no session is stored and no key is loaded.
        viewModel.loginSuccess.observe(viewLifecycleOwner, Observer {
            it?.resData?.let { resp ->
                KVUtil.putParcelable("loginResp", resp)
                // loadPrivateKey reads the session from KV, so it is stored first.
                if (resp.sessionId != null) {
                    KVUtil.putString("sessionID", resp.sessionId)
                }
                KVUtil.putString("phone", args.phone)
                viewModel.loadPrivateKey()
            }
        })
        viewModel.loginFailure.observe(viewLifecycleOwner, Observer {
            it?.let { toast(it) }
        })
        viewModel.privateKey.observe(viewLifecycleOwner, Observer {
            // The key text is decrypted with ThreeDES using the phone from the navigation
            // arguments, not a value read from KV.
            it?.rsaPrivateKey?.let { pri ->
                val accountPrivateKey = ThreeDES.decrypt(args.phone, pri)
                val privKey = Util.getPrivKey(accountPrivateKey)
                // The text is stored only when Util.getPrivKey turns it into a non-null key; the
                // map screen opens in either case.
                privKey?.let { KVUtil.putString("rsaPrivateKey", accountPrivateKey) }
                RentActivity.actionStart(requireContext())
                // Finishing the host activity takes the whole login flow off the back stack.
                activity?.finish()
            }
        })
        viewModel.privateFail.observe(viewLifecycleOwner, Observer {
            it?.let { toast(it) }
        })
    }
}
