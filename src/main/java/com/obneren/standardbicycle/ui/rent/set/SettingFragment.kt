/*
 * Settings screen that wires each row of the layout to an action: a confirmed logout, cache
 * clearing, the about screen, agreement pages in a web view, and navigation to the password and
 * feedback destinations. Results come back from UserCenterViewModel as LiveData. The logout
 * observer wipes stored user data and restarts at login, while the cache observer fills the cache
 * size label.
 */
package com.obneren.standardbicycle.ui.rent.set

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.obneren.libcommon.utils.AndroidUtils
import com.obneren.libcommon.utils.KVUtil
import com.obneren.standardbicycle.APPApplication
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.databinding.FragmentSettingBinding
import com.obneren.standardbicycle.ui.AboutActivity
import com.obneren.standardbicycle.ui.login.LoginHostActivity
import com.obneren.standardbicycle.ui.login.WebViewActivity
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.obneren.standardbicycle.viewmodels.UserCenterViewModel
import com.obneren.standardbicycle.views.popup.IosAlertDialog

class SettingFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so it is a separate instance from the one SuggestionFragment
     * creates for itself.
     */
    val viewModel: UserCenterViewModel by viewModels { InjectorUtils.provideUserCenterViewModelFactory() }

    lateinit var binding: FragmentSettingBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Builds into a local binding that shadows the property, and the property is assigned only
        // after the observers are registered. This works because LiveData delivers to
        // viewLifecycleOwner observers only once the view lifecycle is started, which happens
        // after this method returns.
        val binding = FragmentSettingBinding.inflate(inflater, container, false).apply {
            // Lets LiveData-bound expressions in the layout follow the view's lifecycle.
            lifecycleOwner = viewLifecycleOwner
            btLogout.setOnClickListener {
                // Logout needs confirmation: only the positive button calls loginOut with the
                // current session, and the negative one just dismisses the dialog.
                IosAlertDialog(requireContext()).builder().setTitle("")
                    .setMsg("确定要退出?")
                    .setPositiveButton("确认") { viewModel.loginOut(CommonUtils.getSession()!!) }
                    .setNegativeButton("取消") {
                    }.show()

            }

            ivBack.setOnClickListener {
                // Closes the whole host activity instead of popping the navigation stack.
                activity?.finish()
            }

            llClearCache.setOnClickListener {
                // The cache size label changes only through the applicationCache observer below.
                viewModel.clearCache()
            }
            llAboutUs.setOnClickListener {
                startActivity(Intent(context, AboutActivity::class.java))
            }
            llChangePassword.setOnClickListener {
                findNavController().navigate(
                    SettingFragmentDirections.actionSettingFragmentToChangeLoginPasswordFragment()
                )
            }
            llSuggestion.setOnClickListener {
                findNavController().navigate(
                    SettingFragmentDirections.actionSettingFragmentToSuggestionFragment()
                )
            }

            carAgreement.setOnClickListener {
                startActivity(Intent(requireContext(),WebViewActivity::class.java).apply {
                    putExtra("url", "http://h5.operator-one.example/html/bikeuserAgree.html")
                })
            }
            privacyAgreement.setOnClickListener {
                startActivity(Intent(requireContext(),WebViewActivity::class.java).apply {
                    putExtra("url", "http://h5.operator-two.example/html/intimity.html")
                })
            }

            // Shows the version name read from the installed package info, forced to a string.
            tvVersion.text = "" + (AndroidUtils.getPackageInfo(requireContext()).versionName.toString())
            // Requests the current cache size, which reaches the label through applicationCache.
            viewModel.getCache()
        }
        initDataListeners()
        this.binding = binding
        return binding.root
    }

    private fun initDataListeners() {
            // Any emission counts as a completed logout, because the value is never checked. It
            // clears saved user data and the two stored keys, finishes every activity the
            // application tracks, then opens the login host and finishes this one.
            viewModel.loginOut.observe(viewLifecycleOwner, Observer {
                CommonUtils.removeUserData()
                KVUtil.removeKeyForValue("loginInfo")
                KVUtil.removeKeyForValue("KV_USER_DATA")
                APPApplication.instance().clearActivity()
                LoginHostActivity.actionStart(requireContext())
                activity?.finish()
            })

            viewModel.showLoading.observe(viewLifecycleOwner, Observer {
                // Null values are ignored, so the loading state changes only on a real flag.
                it?.let {
                    showLoading(it)
                }
            })
            viewModel.applicationCache.observe(viewLifecycleOwner, Observer {
                it?.let {
                    binding.tvCacheMemory.text = it
                }
            })

    }
}
