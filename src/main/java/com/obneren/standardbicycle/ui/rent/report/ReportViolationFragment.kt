/*
 * Collects a report for a bike: the chosen report types, a scanned lock code (or a checkbox saying
 * the code can't be read), photos, a free-text description and a map position. The position is
 * picked by panning an AMap map under a marker fixed on screen. When the camera stops, the target
 * is reverse-geocoded into tvLocation and locateLatLng. The map is built only after every
 * requested location permission is granted. From then on, device fixes and camera moves both write
 * locateLatLng, with isMove deciding which one wins. On submit, the fields are checked in a fixed
 * order and then passed to viewModel.reportViolation, and a true reportViolationResult closes the
 * activity.
 */
package com.obneren.standardbicycle.ui.rent.report

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.luck.picture.lib.PictureSelector
import com.obneren.liblbs.utils.LbsUtils
import com.obneren.liblbs.utils.MapUtils
import com.obneren.liblbs.utils.OnLocationReceivedListener
import com.obneren.libcommon.listener.CommonClickListener
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.adapters.FaultImgAdapter
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.base.useCamera
import com.obneren.standardbicycle.databinding.FragmentReportViolationBinding
import com.obneren.standardbicycle.ui.rent.OnCameraChangeListenerAdapter
import com.obneren.standardbicycle.ui.rent.scan.ScanCodeActivity
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.obneren.standardbicycle.viewmodels.RentViewModel
import com.obneren.standardbicycle.views.flowlayout.ReportTypeFlowAdapter
import kotlinx.android.synthetic.main.fragment_report_violation.*
import java.io.File

/**
 * Implements OnMyLocationChangeListener so that, once initMapView registers this fragment, the
 * map's own location updates arrive in onMyLocationChange.
 */
class ReportViolationFragment : BaseFragment(), AMap.OnMyLocationChangeListener {
    /**
     * This is set only at the end of onCreateView, so callbacks that run earlier see null and go
     * through safe calls.
     */
    var binding: FragmentReportViolationBinding? = null
    lateinit var flowAdapter: ReportTypeFlowAdapter
    private var mAMap: AMap? = null
    /**
     * Kept because the permission callback runs after onCreateView returns and still needs the
     * bundle for initMapView.
     */
    private var mSavedInstanceState: Bundle? = null
    /**
     * Holds the latest device fix and is updated on every fix, unlike locateLatLng. The locate
     * button uses it to re-centre the camera.
     */
    private var mLocateLatLng: LatLng? = null
    private var imageFile: File? = null
    /**
     * Set true by every finished camera change and false by the locate button. While it is true,
     * device fixes stop overwriting locateLatLng, so the panned position is kept.
     */
    private var isMove = false

    val viewModel by viewModels<RentViewModel> { InjectorUtils.provideRentViewModelFactory() }
    /**
     * The request code passed to useCamera and matched again in onActivityResult.
     */
    private val REQUEST_IMAGE = 10
    /**
     * Stays empty until a scan succeeds. Submit rejects a blank value unless the can't-recognise
     * box is ticked.
     */
    var bkNo = ""
    /**
     * The position sent on submit. It is set by reverse-geocode results and, while isMove is
     * false, by device fixes.
     */
    var locateLatLng: LatLng? = null
    /**
     * Taken from the third element of the scan Triple and sent as the report's type argument.
     */
    var mCodeLocation: Int? = null
    private var mScreenMarker: Marker? = null//固定在中心点的mark
    /**
     * When the camera permission is granted, opens ScanCodeActivity through startActionForCode;
     * otherwise shows a toast.
     */
    private val requestCamera = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it)
            startActionForCode.launch(ScanCodeActivity.getStartIntent(requireContext()))
        else
            toast("扫码权限未同意，请开启相机权限")
    }
    private val startActionForCode =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A result that carries no Intent, such as a cancelled scan, ends here without
            // changing anything.
            val data = it?.data ?: return@registerForActivityResult
            val scanResult = data.getSerializableExtra("scanResultCode")

            // Only a Triple is accepted: its second element becomes bkNo and its third becomes
            // mCodeLocation. The scan prompt is then swapped for a label showing the code.
            if (scanResult != null && scanResult is Triple<*, *, *>) {
                mCodeLocation = scanResult.third as Int
                bkNo = scanResult.second as String
                binding?.tvActionScan?.visibility = View.GONE
                binding?.tvActionScan2?.visibility = View.VISIBLE
                binding?.tvActionScan2?.text =
                    "车锁二维码：$bkNo"

            }
        }
    /**
     * Absolute paths of the photos taken. The list is shared by reference with imgAdaoter and
     * passed as-is to reportViolation.
     */
    val listImg = arrayListOf<String>()
    private lateinit var imgAdaoter: FaultImgAdapter


    /**
     * If any entry is false, the lambda returns before initMapView, so the map is never set up for
     * this view. A null result skips the loop and builds the map.
     */
    private val requestPermission = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result: Map<String?, Boolean?>? ->
        result?.entries?.forEach {
            if (it.value == false) return@registerForActivityResult
        }
        initMapView(mSavedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created in onCreate rather than per view, so it and listImg live as long
        // as the fragment.
        imgAdaoter = FaultImgAdapter(listImg)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This local binding shadows the property until it is assigned at the end of this method.
        val binding = FragmentReportViolationBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.bindViewModel = viewModel
        initViews()
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation =
            LinearLayoutManager.HORIZONTAL
        binding.recyclerImg.layoutManager = layoutManager
        binding.recyclerImg.adapter = imgAdaoter
        binding.ivBack.setOnClickListener {
            activity?.finish()
        }
        mSavedInstanceState = savedInstanceState
        // Asks for fine and coarse location together; the map itself is created in the
        // requestPermission callback.
        requestPermission.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        binding.ivLocate.setOnClickListener {
            // Clearing isMove lets the next device fix take over locateLatLng again. If no fix has
            // arrived yet, mLocateLatLng is null and the camera stays put.
            isMove=false
            adjustMapAngle(mLocateLatLng)
        }

        // Ticking the box disables the scan row and shows the alternative label. Unticking shows
        // the scanned-code label if one was set, otherwise the scan prompt again.
        binding.cbCanNotRecognition.setOnCheckedChangeListener { button, isChecked ->
            binding.rlScan.isEnabled=isChecked.not()
            if (isChecked) {
                tv_action_scan.visibility = View.GONE
                tv_action_scan1.visibility = View.VISIBLE
                tv_action_scan2.visibility = View.GONE
            } else {
                tv_action_scan.visibility = View.VISIBLE
                tv_action_scan1.visibility = View.GONE
                if (tv_action_scan2.text.isNullOrEmpty()) {
                    tv_action_scan2.visibility = View.GONE
                } else {
                    tv_action_scan2.visibility = View.VISIBLE
                    tv_action_scan.visibility = View.GONE
                }
            }
        }

        binding.mMapContainer.setScrollView(binding.mNestedScrollView)
        binding.rlScan.setOnClickListener {
            requestCamera.launch(Manifest.permission.CAMERA)
        }
        // isImg false marks the add tile, which opens the camera. delect removes the photo at that
        // index and pushes the list back into the adapter.
        imgAdaoter.setOnItemClic(object : FaultImgAdapter.OnItemClic {
            override fun onClick(isImg: Boolean) {
                if (!isImg) {
                    this@ReportViolationFragment.useCamera(REQUEST_IMAGE)
                }
            }

            override fun delect(psion: Int) {
                listImg.removeAt(psion)
                imgAdaoter.setData(listImg)
            }
        })

        binding.btSubmit.setOnClickListener(object : CommonClickListener() {
            override fun onSingleClick(v: View?) {
                // type stays null when the can't-recognise box is ticked; otherwise it must come
                // from a scan.
                var type: Int? = null
                if (!binding.cbCanNotRecognition.isChecked) {
                    if (bkNo.isNullOrBlank()) {
                        toast("请传入车辆编号")
                        return
                    }
                    if (mCodeLocation==null) {
                        toast("无二维码位置信息")
                        return
                    }else{
                        type=mCodeLocation
                    }

                }
                // flowAdapter is assigned only after reportTypes delivers a non-null list. Before
                // that, no type can have been chosen.
                if (!::flowAdapter.isInitialized || flowAdapter.chooseItems.size == 0) {
                    toast("请选择举报类型")
                    return
                }

                // At least one photo is required. For example, with one report type chosen and an
                // empty listImg, submission stops here.
                if (listImg.size <= 0) {
                    toast("请拍照上传")
                    return
                }
                val site = binding.tvLocation.text.toString()
                if (site.isBlank()) {
                    toast("位置信息为空，不可提交")
                    return
                }
                if (locateLatLng==null) {
                    toast("无定位信息，无法上传")
                    return
                }
                // Non-null by the check above; the property is read once more for each coordinate.
                val latitude = locateLatLng!!.latitude
                val longitude = locateLatLng!!.longitude
                val types = flowAdapter.chooseItems
                val session = CommonUtils.getSession()!!
                // A missing description is sent as an empty string.
                val des = viewModel.reportInputText.value ?: ""

                viewModel.reportViolation(
                    site,
                    bkNo,
                    listImg,
                    latitude,
                    type,
                    longitude,
                    types,
                    sessionId = session,
                    des
                )
            }
        })

        // Requests the report types. Those arrive through reportTypes, which is what creates
        // flowAdapter.
        viewModel.getReportList()
        initDataListeners()
        this.binding = binding

        return binding.root
    }

    private fun initDataListeners() {
        // Each non-null list builds a new flowAdapter, so any selections made in the earlier
        // adapter are lost.
        viewModel.reportTypes.observe(viewLifecycleOwner) {
            if (it != null) {
                flowAdapter = ReportTypeFlowAdapter(it)
                flowlayout.adapter = flowAdapter
            }
        }
        viewModel.showLoading.observe(viewLifecycleOwner, Observer {
            showLoading(it == true)
        })
        viewModel.reportTypeFail.observe(viewLifecycleOwner) {
            if (null != it) {
                toast(it)
            }
        }
        // Only a true result shows the success toast and finishes the hosting activity; false or
        // null does nothing.
        viewModel.reportViolationResult.observe(viewLifecycleOwner) {
            if (null != it && it) {
                toast("上报成功")
                activity?.finish()
            }
        }
    }

    private fun initMapView(savedInstanceState: Bundle?) {
        // The map is created once per fragment. The listeners below are set again on every call.
        if (mAMap == null) {
            mAMap = MapUtils.initMap(binding?.mapView, savedInstanceState)
        }
        // After the map loads, all overlays are cleared and the centre marker is added again.
        mAMap?.setOnMapLoadedListener {
            if (mAMap != null) {
                mAMap?.clear()
                addCenterMarkerToMap()
            }
        }
        mAMap?.setOnMyLocationChangeListener(this)
        mAMap?.setOnCameraChangeListener(object : OnCameraChangeListenerAdapter() {

            override fun onCameraChangeFinish(position: CameraPosition?) {
                // isMove becomes true even for moves too small to trigger a geocode.
                isMove = true
                val latLng = position!!.target.clone()
                // The first finished move only records a reference point. Later moves geocode only
                // when the target is more than 30 m from that point. For example, a 20 m pan is
                // ignored and the point stays put, so a second 20 m pan in the same direction (40
                // m away) triggers a lookup.
                if (gapLatLng != null) {
                    if (AMapUtils.calculateLineDistance(latLng, gapLatLng) <= 30) {
                        return
                    }
                    gapLatLng = latLng.clone()
                    findLocationByLatLng(latLng)
                } else {
                    gapLatLng = latLng.clone()
                }
            }
        })
    }

    /**
     * The camera target of the last geocode, or the first recorded target, used as the 30 m
     * reference.
     */
    private var gapLatLng: LatLng? = null
    private fun findLocationByLatLng(latLng: LatLng) {
        LbsUtils.requireLocationByLatLng(
            requireContext(), latLng,
            object : OnLocationReceivedListener {
                // Only a non-null address updates both locateLatLng and tvLocation, so the
                // submitted coordinates stay paired with the shown address.
                override fun onLocationReceived(location: String?) {
                    if (location != null) {
                        locateLatLng = latLng
                        binding?.tvLocation?.text = location
                    }
                }

            })
    }


    /**
     * 添加固定在屏幕中心点的Marker
     */
    private fun addCenterMarkerToMap() {
        // The marker is placed by screen pixels at the camera target's screen point, so it stays
        // at that spot while the map pans underneath it. Any previous marker is removed first.
        if (mAMap != null && mAMap!!.cameraPosition != null) {
            val cameraPosition = mAMap!!.cameraPosition
            val target = cameraPosition.target
            if (target != null) {
                if (mAMap!!.projection != null) {
                    val screenPosition = mAMap!!.projection.toScreenLocation(target)
                    mScreenMarker?.remove()
                    val markerOption = MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .infoWindowEnable(false)
                        .icon(
                            BitmapDescriptorFactory
                                .fromResource(R.drawable.ic_coordinate)
                        )
                    mScreenMarker = mAMap!!.addMarker(markerOption)
                    mScreenMarker!!.setPositionByPixels(screenPosition.x, screenPosition.y)
                    mScreenMarker!!.isClickable = false
                    mScreenMarker!!.isAutoOverturnInfoWindow = false
                    mScreenMarker!!.setToTop()
                }
            }
        }
    }

    override fun onMyLocationChange(location: Location?) {
        if (location != null) {
            val latitude = location.latitude
            val longitude = location.longitude
            // The first fix, while no position is known yet, moves the camera and geocodes that
            // point to fill tvLocation.
            if (locateLatLng == null) {
                adjustMapAngle(location)
                findLocationByLatLng(LatLng(latitude, longitude))
            }
            // Until the user pans, each fix overwrites locateLatLng without geocoding again, so
            // the coordinates can drift from the address shown.
            if (!isMove) {
                locateLatLng = LatLng(latitude, longitude)

                Log.i(TAG, "定位回调---latitude:$latitude +;longitude:$longitude")
            }
            mLocateLatLng = LatLng(latitude, longitude)
        }
    }

    /**
     * Both overloads do nothing for null and move the camera to the point at zoom 30.
     */
    private fun adjustMapAngle(location: Location?) {
        if (location == null) {
            return
        }
        mAMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 30f))
    }

    private fun adjustMapAngle(location: LatLng?) {
        if (location == null) {
            return
        }
        mAMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 30f))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first selected result's compressPath is used. Adding a photo also clears
        // viewModel.violationPicUrl, and an empty result leaves everything unchanged.
        if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_IMAGE) {
            val result = PictureSelector.obtainMultipleResult(data)
            if (result.size > 0) {
                imageFile = File(result[0].compressPath)
                listImg.add(imageFile!!.absolutePath)
                imgAdaoter.notifyDataSetChanged()
                viewModel.violationPicUrl = null
            }
        }
    }

    /**
     * MapView needs the host's lifecycle forwarded to it; these four overrides do that using the
     * current binding.
     */
    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding?.mapView?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.mapView?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.mapView?.onSaveInstanceState(outState)
    }

    private fun initViews() {

    }

}
