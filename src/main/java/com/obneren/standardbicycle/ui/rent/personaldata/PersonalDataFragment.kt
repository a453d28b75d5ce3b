/*
 * Shows the user's profile screen, with avatar, phone number and certification state, and starts
 * avatar upload, phone change, certification and the free-apply flow from it. onCreateView
 * inflates the binding first, then wires views, click handlers and observers, all of which need
 * it. Data comes from a UserCenterViewModel shared with the host activity: refreshLoginInfo fills
 * loginInfo, which sets the userInfo field and the labels. Later upload and free-apply handlers
 * read that field. The certification label's text doubles as state and decides what a tap on it
 * does.
 */
package com.obneren.standardbicycle.ui.rent.personaldata

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.luck.picture.lib.PictureSelector
import com.obneren.liblivedatabus.bus.LiveDataBus
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.base.getColor
import com.obneren.standardbicycle.base.setImageUrl
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.base.useAlbum
import com.obneren.standardbicycle.base.useCamera
import com.obneren.standardbicycle.data.reqandresp.rent.UserInfo
import com.obneren.standardbicycle.databinding.FragmentPersonalDataBinding
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.obneren.standardbicycle.viewmodels.UserCenterViewModel
import com.obneren.standardbicycle.views.popup.PicSelectPopupView
import java.io.File

class PersonalDataFragment : BaseFragment() {
    lateinit var binding: FragmentPersonalDataBinding
    /**
     * Scoped to the activity through requireActivity(), so this fragment shares one instance, and
     * its LiveData values, with anything else in the same activity that requests it the same way.
     */
    val viewModel: UserCenterViewModel by viewModels({ requireActivity() }) {
        InjectorUtils.provideUserCenterViewModelFactory()
    }
    lateinit var picSelectPopup: PicSelectPopupView
    /**
     * Set only when a picture selection returns; the upload result observer reads it to redraw the
     * avatar from the local file.
     */
    private var imageFile: File? = null
    /**
     * Holds the userInfo from the latest loginInfo emission; the upload and free-apply handlers
     * read sex and headImage from it, so before the first emission they see null.
     */
    var userInfo: UserInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must come first: initViews, initBindings and initLiveDataListener all touch binding,
        // which is lateinit.
        this.binding = FragmentPersonalDataBinding.inflate(inflater, container, false)

        initViews()
        initBindings()
        initLiveDataListener()

        return binding.root
    }

    private fun initLiveDataListener() {
        viewModel.showLoading.observe(viewLifecycleOwner) {
            it?.let { showLoading(it) }
        }

        // Redraws the avatar from the chosen local file on any non-null result; only the toast
        // depends on the result being true.
        viewModel.uploadResult.observe(viewLifecycleOwner) {
            it?.let { result ->
                if (result) toast("头像上传成功")
                userInfo?.sex = userInfo?.sex
                userInfo?.headImage = imageFile?.absolutePath ?: ""
                // imageFile is null when the result reaches a screen opened after the upload.
                Log.d("img", imageFile?.absolutePath ?: "")

                val sex = userInfo?.sex
                val headImage = imageFile?.absolutePath ?: ""
                // last argument selects the placeholder by sex: 1, 2, otherwise 3
                when (sex) {
                    1 -> binding.ivAvatar.setImageUrl(
                        headImage,
                        true,
                        1
                    )
                    2 -> binding.ivAvatar.setImageUrl(
                        headImage,
                        true,
                        2
                    )
                    else -> binding.ivAvatar.setImageUrl(
                        headImage,
                        true,
                        3
                    )
                }
            }
        }
    }

    private fun initViews() {
        // Position 0 opens the camera and 1 the album; any other position does nothing.
        picSelectPopup = PicSelectPopupView(requireContext()) { pos ->
            when (pos) {
                0 -> useCamera(2)
                1 -> useAlbum(1)
            }
        }.also {
            it.popupGravity = Gravity.BOTTOM
        }
    }

    private fun initBindings() {
        binding.run {
            // Starts the fetch whose answer reaches the loginInfo observer below.
            viewModel.refreshLoginInfo()

            ivBack.setOnClickListener { activity?.finish();}


            ivAvatar.setOnClickListener {
                picSelectPopup.showPopupWindow()
            }
            viewModel.loginInfo.observe(viewLifecycleOwner) {
                it?.apply {
                    this@PersonalDataFragment.userInfo = it.userInfo
                    this@PersonalDataFragment.userInfo?.sex = it.userInfo?.sex
                    // A null headImage is stored as "", so setImageUrl below always gets a
                    // non-null path.
                    this@PersonalDataFragment.userInfo?.headImage = it.userInfo?.headImage ?: ""
                    when (it.userInfo?.sex) {
                        1 -> binding.ivAvatar.setImageUrl(
                            it.userInfo?.headImage ?: "",
                            true,
                            1
                        )
                        2 -> binding.ivAvatar.setImageUrl(
                            it.userInfo?.headImage ?: "",
                            true,
                            2
                        )
                        else -> binding.ivAvatar.setImageUrl(
                            it.userInfo?.headImage ?: "",
                            true,
                            3
                        )
                    }

                    // Compared as strings: "1" shows "已认证" in the dark colour with img visible,
                    // "0" shows "未认证" in the red colour; any other value, null included, clears
                    // the text, so a later tap on the label does nothing.
                    when (it.userInfo?.isCert) {
                        "1" -> {
                            tvCertificationState.setTextColor(getColor(R.color.color_151916))
                            img.visibility = View.VISIBLE
                            tvCertificationState.text = "已认证"
                        }
                        "0" -> {
                            tvCertificationState.setTextColor(getColor(R.color.color_bb2b2b))
                            tvCertificationState.text = "未认证"
                        }
                        else -> {
                            img.visibility = View.VISIBLE
                            tvCertificationState.text = ""
                        }
                    }


                    binding.tvPhone.text = it.userInfo?.loginAccount ?: ""
                }
            }
            // Read once, not observed. LiveData delivers to viewLifecycleOwner only after the view
            // is started, so a cached loginInfo value reaches the observer above after this check,
            // and its isCert branch can overwrite the label.
            if (viewModel.verifyResult.value == true){
                tvCertificationState.setTextColor(getColor(R.color.color_151916))

                tvCertificationState.text = "已认证"
                img.visibility = View.VISIBLE
            }
            mPhoneLinear.setOnClickListener {
                // The phone screen opens only once the number has been filled, by loginInfo or by
                // the "222222" bus channel below; it receives the shown text as the "phone" extra.
                if (binding.tvPhone.text.isNotEmpty()) {
                    val intent = Intent(context, ChangephoneNumber1Activity::class.java)
                    intent.putExtra("phone", binding.tvPhone.text.toString())
                    startActivity(intent)
                }
            }

            // Any value posted on this channel replaces the shown phone number while the view
            // exists.
            LiveDataBus.get<String>("222222").observe(viewLifecycleOwner) {
                this@PersonalDataFragment.binding.tvPhone.text = it
            }
        }

        viewModel.showLoading.observe(viewLifecycleOwner) { show ->
            showLoading(show)
        }

        // Status 1 opens PROGRESS. Status 2 or 3 opens PROGRESS when isShow is 0, otherwise FREE.
        // Null opens FREE. Other statuses open nothing. Before 2, 3 or null, sex and headImage are
        // copied from userInfo into the result.
        viewModel.freeApplyBen.observe(viewLifecycleOwner) {
            // Hides the loader on every emission, null included, before any navigation.
            showLoading(false)
            it?.apply {
                when (status) {
                    1 -> {
                        // The emitted result itself (this) goes to getStartIntent together with
                        // the target page.
                        startActivity(
                            CenterHostActivity.getStartIntent(
                                requireContext(),
                                this,
                                CenterHostActivity.PROGRESS
                            )
                        )
                    }
                    2,3 -> {
                        sex = userInfo?.sex
                        headImage = userInfo?.headImage

                        if (isShow == 0) {
                            startActivity(
                                CenterHostActivity.getStartIntent(
                                    requireContext(),
                                    this,
                                    CenterHostActivity.PROGRESS
                                )
                            )
                        } else {
                            sex = userInfo?.sex
                            headImage = userInfo?.headImage
                            startActivity(
                                CenterHostActivity.getStartIntent(
                                    requireContext(),
                                    this,
                                    CenterHostActivity.FREE
                                )
                            )
                        }
                    }
                    null -> {
                        sex = userInfo?.sex
                        headImage = userInfo?.headImage
                        startActivity(
                            CenterHostActivity.getStartIntent(
                                requireContext(),
                                this,
                                CenterHostActivity.FREE
                            )
                        )
                    }
                }
            }
        }


        // The label text chooses the action: "已认证" requests the free-apply status, whose answer
        // reaches the freeApplyBen observer; "未认证" opens VerifyNameActivity for a result; an empty
        // label does nothing.
        binding.tvCertificationState.setOnClickListener {
            if (binding.tvCertificationState.text == "已认证") {
                viewModel.getFreeApply()
            }else if (binding.tvCertificationState.text == "未认证"){
                startActivityForVerify.launch(VerifyNameActivity.getStartIntent(requireContext()))
            }

        }
    }

    /**
     * Declared as a property initializer, so registration runs during construction, before the
     * fragment is created, as registerForActivityResult requires.
     */
    val startActivityForVerify =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only a returned intent carrying VERIFY_NAME true counts; a cancelled activity or a
            // missing extra leaves the label unchanged. On success the label is set at once, then
            // refreshLoginInfo reloads the data so the loginInfo observer redraws it from isCert.
            if (it?.data?.getBooleanExtra("VERIFY_NAME", false) == true) {
                binding.tvCertificationState.setTextColor(getColor(R.color.color_151916))

                binding.tvCertificationState.text = "已认证"
                binding.img.visibility = View.VISIBLE
                viewModel.refreshLoginInfo()
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts any requestCode, so every RESULT_OK result reaching this fragment is read as a
        // PictureSelector result; only the first selected item's compressPath is uploaded, and an
        // empty selection does nothing.
        if (resultCode == Activity.RESULT_OK) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.size > 0) {
                imageFile = File(selectList[0].compressPath)
                viewModel.uploadHeadImage(imageFile!!)
            }
        }
    }
}
