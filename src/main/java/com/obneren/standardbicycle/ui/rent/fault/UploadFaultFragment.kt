/*
 * Lets a user report a bicycle fault by taking photos, choosing fault types and identifying the
 * bike lock, then uploading everything through RentViewModel. The lock number and its location
 * come from the logged-in user's current rental or from a Triple that ScanCodeActivity returns
 * after the camera permission is granted. Photos taken through useCamera come back in
 * onActivityResult, and their compressed paths are appended to listImg, which the horizontal
 * FaultImgAdapter shows. Every submission goes through requestData. During a non-suspended rental,
 * that call waits until the confirmation dialog posts on the bus. A true uploadFaultResult closes
 * the host activity.
 */
package com.obneren.standardbicycle.ui.rent.fault

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.obneren.libcommon.listener.CommonClickListener
import com.obneren.liblivedatabus.bus.LiveDataBus
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.adapters.FaultImgAdapter
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.base.useCamera
import com.obneren.standardbicycle.constant.Constant
import com.obneren.standardbicycle.databinding.FragmentUploadFaultBinding
import com.obneren.standardbicycle.ui.rent.bill.UploadFaultDialogFragment
import com.obneren.standardbicycle.ui.rent.scan.ScanCodeActivity
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.obneren.standardbicycle.utilities.LiveDataBusX
import com.obneren.standardbicycle.viewmodels.RentViewModel
import com.obneren.standardbicycle.views.flowlayout.FlowAdapter
import com.obneren.standardbicycle.views.flowlayout.TagFlowLayout
import java.io.File

/**@function：故障上报
 */
class UploadFaultFragment : BaseFragment() {
    /**
     * Request code passed to useCamera and matched again in onActivityResult. Only results
     * carrying this code are read as photos.
     */
    private val REQUEST_IMAGE = 10
    var inflaterLayout: LayoutInflater? = null
    private lateinit var imgAdaoter: FaultImgAdapter
    private val viewModel by viewModels<RentViewModel> { InjectorUtils.provideRentViewModelFactory() }
    private var imageFile: File? = null

    // 0不在使用中 1计时中 2挂起中
    private var inRent = 0

    // true挂起中
    private var isSuspended: Boolean = false

    lateinit var binding: FragmentUploadFaultBinding

    /**
     * Lock QR number sent with the upload. It stays empty until a rental or a scan fills it, and
     * requestData refuses to upload while it is empty.
     */
    private var bkNo = ""
    /**
     * Set either to ScanCodeActivity.BIKE_LOCK for an active rental or to the third element of the
     * scan Triple. A null value blocks the upload.
     */
    private var location:Int?=null
    private lateinit var flowAdapter: FlowAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs after construction, so listImg is already initialized here even though it
        // is declared last in the class.
        imgAdaoter = FaultImgAdapter(listImg)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        inflaterLayout = inflater
        binding = FragmentUploadFaultBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        initViews()
        // The loaded fault types are consumed by the faultBeans observer registered in
        // initDataListeners.
        viewModel.loadFaultBeans()

        // When isRentBicycle is RENT_STATE, the lock code comes from the current rental and scanning
        // is hidden. A null lockQrNo leaves bkNo empty, so requestData asks for a vehicle number.
        CommonUtils.getLoginInfo()?.let { userInfo ->
            if (userInfo.isRentBicycle == Constant.RENT_STATE) {
                location=ScanCodeActivity.BIKE_LOCK
                binding.tvActionScan.visibility = View.GONE
                binding.tvBkNo.visibility =  View.VISIBLE
                bkNo = userInfo.bicycleRent?.lockQrNo?:""
                binding.tvBkNo.text = "车锁二维码：${bkNo}"
            }
        }

        // Scanning is two steps: requestCamera asks for the permission, and only a granted result
        // launches the scanner.
        binding.rlScan.setOnClickListener {
            //扫车锁上报
            requestCamera.launch(Manifest.permission.CAMERA)
        }

        binding.ivBack.setOnClickListener {
            activity?.finish()
        }

        // The camera opens only when isAddItem is false. delect removes a photo by its position in
        // listImg.
        imgAdaoter.setOnItemClic(object : FaultImgAdapter.OnItemClic {
            override fun onClick(isAddItem: Boolean) {
                if (!isAddItem) {
                    this@UploadFaultFragment.useCamera(REQUEST_IMAGE)
                }
            }

            override fun delect(psion: Int) {
                // listImg is the list the adapter was built with, so after removing by position,
                // setData hands the same list back to the adapter so it redraws.
                listImg.removeAt(psion)
                imgAdaoter.setData(listImg)
            }
        })
        binding.ivTakePhoto.setOnClickListener {

        }
        // Photo thumbnails scroll horizontally.
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.recyclerImg.layoutManager = linearLayoutManager
        binding.recyclerImg.adapter = imgAdaoter
        binding.btSubmit.setOnClickListener(object : CommonClickListener() {
            override fun onSingleClick(v: View?) {
                // inRent 1 or 2 means a rental is active. If it is suspended (isSuspended), the upload
                // goes straight through. Otherwise the dialog gets inRent, and its confirmation
                // comes back on the "UploadFaultDialogFragment" bus.
                if (inRent == 1 || inRent == 2) {
                    //上报后还车提示用户
                    if (isSuspended) {
                        requestData()
                    } else {
                        // Example: inRent 1 with isSuspended false shows this dialog with inRent
                        // 1. Nothing is uploaded until the dialog's bus event arrives.
                        val dialog = UploadFaultDialogFragment()
                        val bundle = Bundle()
                        bundle.putInt("inRent", inRent)
                        dialog.arguments = bundle
                        dialog.show(childFragmentManager, "uploadFaultDialogFragment")
                    }
                } else {
                    //非计时状态直接上传
                    requestData()
                }
            }
        })
        initDataListeners()
        return binding.root
    }

    private fun initDataListeners() {

        // inRent and isSuspended change only through these bus keys. Until a value arrives they stay 0
        // and false, so submit uploads directly.
        LiveDataBusX.get().with("FAULT_REPORT_UploadFaultFragment", Int::class.java)
            .observe(viewLifecycleOwner, Observer {
                // Null values are ignored, so the last known rental state is kept.
                if(it!=null){
                    inRent=it
                }
            })

        LiveDataBusX.get().with("FAULT_REPORT_UploadFaultFragment2", Boolean::class.java)
            .observe(viewLifecycleOwner, Observer {
                if(it!=null){
                    isSuspended=it
                }

            })
        //确认后上报故障
        LiveDataBus.get("UploadFaultDialogFragment")
            .observe(viewLifecycleOwner, Observer {
                // Any non-null value on this key triggers the upload. The payload itself is not
                // read.
                if (it != null) {
                    requestData()
                }
            })

        viewModel.showLoading.observe(viewLifecycleOwner, Observer {
            if(it!=null){
                showLoading(it)
            }
        })
        viewModel.faultBeans.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // A new FlowAdapter is created for each emission, so selections made in an earlier
                // adapter do not carry over.
                flowAdapter = FlowAdapter(it)
                // The TagFlowLayout is looked up by id on the fragment's root view rather than
                // through binding.
                requireView().findViewById<TagFlowLayout>(R.id.flowlayout).setAdapter(flowAdapter)

            }
        })

        viewModel.uploadFaultResult.observe(viewLifecycleOwner, Observer {
            // Only true finishes the activity. A false or null result leaves the form open for
            // another attempt.
            if(it!=null&&it){
                toast("故障上报成功")
                activity?.finish()
            }
        })

    }

    /**
     * Checks run in order: photos, then lock number, then location, and the first failure shows
     * its toast. Example: one photo, bkNo "" and location BIKE_LOCK stop at the vehicle-number
     * toast.
     */
    fun requestData(){
        if(listImg.size>0){
            if(bkNo.isNotEmpty()){
                //上报故障
                if(location!=null){
                    // flowAdapter is assigned only after the fault list has arrived; before that no
                    // type can have been chosen.
                    viewModel.uploadFault(listImg,bkNo,if (::flowAdapter.isInitialized) flowAdapter.chooseItems else HashSet(),location!!)
                }else{
                    toast("无二维码位置信息不可上传")
                }

            }else{
                toast("请传入车辆编号")
            }
        }else{
            toast("请拍摄照片")
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE) {
            // Only the first selected item is used, even if several are returned.
            val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            if (selectList.size > 0) {
                Log.d("111", "2")
                // 图片选择结果回调
                val selectMedia = selectList[0]
                selectMedia.compressPath.let {
                    imageFile = File(it)
                    // The absolute path string is stored, not the File, and the adapter is
                    // notified because it displays this same list.
                    listImg.add(imageFile!!.absolutePath)

                    imgAdaoter.notifyDataSetChanged()
                }
                // picUrl on the view model is cleared after each new photo is added.
                viewModel.picUrl = null
            }
        }
    }

    /**
     * This launcher and startActionForCode are registered as property initializers, so they are in
     * place during construction, before the fragment reaches its created state.
     */
    private val requestCamera = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            startActionForCode.launch(ScanCodeActivity.getStartIntent(requireContext()))
        } else {
            toast("扫码权限未同意，请开启相机权限")
        }
    }

    private val startActionForCode =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            val triple = result?.data?.getSerializableExtra("scanResultCode")
            if (triple is Triple<*, *, *>) {
                location = triple.third as Int
                bkNo = triple.second as String
                binding.tvActionScan.visibility =  View.GONE
                binding.tvBkNo.visibility =  View.VISIBLE
                binding.tvBkNo.text = "车锁二维码：${bkNo}"
            }
        }

    private fun initViews() {

    }

    /**
     * Holds the paths of the captured photos. It is shared with imgAdaoter and is passed whole to
     * uploadFault.
     */
    private val listImg: ArrayList<String> = ArrayList<String>()
}
