/*
 * Collects two ID card photos through a shared camera-or-album popup, remembering which side each
 * pick is for, then hands both paths to the activity-scoped UserCenterViewModel to upload and
 * submit. The tapped image sets pickSide before the popup opens, and onActivityResult reads it to
 * decide where the returned picture goes. Loading state and the submit result come back as
 * LiveData. A true result swaps this fragment for the success page in the same container.
 */
package com.obneren.standardbicycle.ui.rent.personaldata

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.luck.picture.lib.PictureSelector
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.base.setImageUrl
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.base.useAlbum
import com.obneren.standardbicycle.base.useCamera
import com.obneren.standardbicycle.data.FreeApplySubmitReq
import com.obneren.standardbicycle.databinding.FragmentFreecertificationBinding
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.obneren.standardbicycle.viewmodels.UserCenterViewModel
import com.obneren.standardbicycle.views.popup.PicSelectPopupView

/**
 * The deposit-free riding application (CenterHostActivity code 17): photos of both sides of the ID
 * card are uploaded and submitted; on success the confirmation page takes this fragment's place.
 */
class FreeCertificationlHostFragment : BaseFragment() {

    private lateinit var binding: FragmentFreecertificationBinding
    /**
     * Scoped to the activity, so the upload state belongs to the host activity and is shared with
     * its other fragments.
     */
    val viewModel by activityViewModels<UserCenterViewModel> { InjectorUtils.provideUserCenterViewModelFactory() }
    lateinit var picSelectPopup: PicSelectPopupView

    /**
     * Which side the next picked picture is for: FACE or BACK.
     */
    private var pickSide = FACE
    private var facePath: String? = null
    private var backPath: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFreecertificationBinding.inflate(inflater, container, false)
        // Position 0 opens the camera and 1 the album, as in PersonalDataFragment.
        picSelectPopup = PicSelectPopupView(requireContext()) { pos ->
            when (pos) {
                0 -> useCamera(2)
                1 -> useAlbum(1)
            }
        }.also {
            it.setPopupGravity(Gravity.BOTTOM)
        }
        binding.ivBack.setOnClickListener { activity?.finish() }
        binding.imgFace.setOnClickListener {
            pickSide = FACE
            picSelectPopup.showPopupWindow()
        }
        binding.imgBack.setOnClickListener {
            pickSide = BACK
            picSelectPopup.showPopupWindow()
        }
        binding.btSubmit.setOnClickListener {
            val face = facePath
            val back = backPath
            // Both sides are required; if either is missing, nothing is uploaded.
            if (face == null || back == null) {
                toast("请上传身份证正反面照片")
            } else {
                // The view model uploads both pictures (face first, then back) and submits them.
                viewModel.postImg(
                    mutableListOf(face, back),
                    FreeApplySubmitReq(sessionId = CommonUtils.getSession()!!)
                )
            }
        }

        viewModel.showLoading.observe(viewLifecycleOwner) {
            it?.let { showLoading(it) }
        }
        viewModel.mFreeApplySubmit.observe(viewLifecycleOwner) {
            if (it == true) {
                // replace uses this fragment's own container id, so the success page takes its
                // exact place. No back-stack entry is added, so Back does not bring the form back.
                parentFragmentManager.beginTransaction()
                    .replace(id, IdCrdSubmittedSuccessfullyFragment())
                    .commit()
            }
        }
        return binding.root
    }

    /**
     * requestCode is not checked, so camera and album results are handled alike. A cancelled pick
     * or an empty selection leaves both stored paths unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.size > 0) {
                // Only the first selected picture is used, and its compressed path is both shown
                // and later uploaded.
                val path = selectList[0].compressPath
                if (pickSide == FACE) {
                    facePath = path
                    binding.imgFace.setImageUrl(path)
                } else {
                    backPath = path
                    binding.imgBack.setImageUrl(path)
                }
            }
        }
    }

    companion object {
        /**
         * Markers for pickSide; only the fact that the two values differ matters.
         */
        private const val FACE = 1
        private const val BACK = 2
    }
}
