/*
 * Runs the bike-rental map screen. It creates the AMap map, places site markers around the user's
 * location or the panned camera point, and plans a walk or ride route to a tapped site. It also
 * follows the rental state through view-model LiveData and push messages. Data comes from
 * RentViewModel into the observers set up in initLiveDataListeners. Map callbacks send requests
 * back through getNearbySites and setClickMarkerBean. Shared fields tie the flow together:
 * loginInfoBean, mMarkerList, the centre marker mScreenMarker, mClickedMarker and the two route
 * overlays. onCreateView binds views and registers observers, and getMap builds the map only once.
 */
package com.obneren.standardbicycle.ui.rent

import android.Manifest
import android.content.Intent
import android.graphics.Point
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation.RELATIVE_TO_SELF
import android.view.animation.AnimationSet
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CustomMapStyleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.animation.Animation
import com.amap.api.maps.model.animation.ScaleAnimation
import com.amap.api.maps.model.animation.TranslateAnimation
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.help.Tip
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.obneren.libcommon.listener.CommonClickListener
import com.obneren.libcommon.utils.AndroidUtils
import com.obneren.libcommon.utils.KVUtil
import com.obneren.libcommon.utils.PixUtils
import com.obneren.liblbs.utils.MapUtils
import com.obneren.liblbs.utils.amap.OnRouteSearchListenerAdapter
import com.obneren.liblbs.utils.amap.RideRouteOverlay
import com.obneren.liblbs.utils.amap.WalkRouteOverlay
import com.obneren.liblivedatabus.bus.LiveDataBus
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.adapters.MyInfoWindowAdapter
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.base.setImageUrl
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.constant.Constant
import com.obneren.standardbicycle.data.UnpayOrderResp
import com.obneren.standardbicycle.data.reqandresp.push.ReceivePushBean
import com.obneren.standardbicycle.data.reqandresp.rent.LoginInfoBean
import com.obneren.standardbicycle.data.reqandresp.rent.SiteBean
import com.obneren.standardbicycle.data.reqandresp.rent.UserInfo
import com.obneren.standardbicycle.databinding.FragmentRentBinding
import com.obneren.standardbicycle.service.rent.ForegroundRentService
import com.obneren.standardbicycle.ui.UpdatedVersionDialogFragment
import com.obneren.standardbicycle.ui.login.LoginHostActivity
import com.obneren.standardbicycle.ui.rent.bill.ForcedLockDialogFragment
import com.obneren.standardbicycle.ui.rent.bill.ShortRentDialogFragment
import com.obneren.standardbicycle.ui.rent.bill.TemporaryStopVehiclesDialogFragment
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import com.obneren.standardbicycle.ui.rent.personaldata.VerifyNameActivity
import com.obneren.standardbicycle.ui.rent.search.SearchActivity
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.utilities.PermissionUtil
import com.obneren.standardbicycle.utilities.netUtil.NetWorkMonitorManager
import com.obneren.standardbicycle.utilities.netUtil.NetWorkState
import com.obneren.standardbicycle.viewmodels.RentViewModel
import com.obneren.standardbicycle.views.SiteView
import com.obneren.standardbicycle.views.popup.MakeCallPopupView
import com.obneren.standardbicycle.views.popup.NavigatePopupView
import com.obneren.standardbicycle.views.popup.PopupMainServiceView
import com.obneren.standardbicycle.views.popup.RentDialogFragment
import com.xiaosu.lib.permission.PermissionCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements OnMyLocationChangeListener so that onMyLocationChange receives fixes once initMapSet
 * registers this fragment with the map.
 */
class RentFragment : BaseFragment(), AMap.OnMyLocationChangeListener {

    private var mSavedState: Bundle? = null
    /**
     * Kept from onCreateView so that getMap can pass it to MapUtils.initMap after onCreateView has
     * returned.
     */
    private var mSavedInstanceState: Bundle? = null
    /**
     * Created on first access. Its store comes from ViewModelsStoreProducer wrapping
     * ViewModelsOwnerFragment, and its factory comes from RentFragmentViewModelFactoryProvider.
     */
    internal val viewModel: RentViewModel by createViewModelLazy(
        RentViewModel::class,
        ViewModelsStoreProducer(ViewModelsOwnerFragment(this)),
        RentFragmentViewModelFactoryProvider
    )
    //开始定位位置
    internal var locateLatLng: LatLng? = null
    internal lateinit var binding: FragmentRentBinding
    /**
     * The latest login info. The loginInfo observer sets it, and the loginInfoFail observer falls
     * back to the cached copy. isInRent and the marker icons read it, so until it is set, markers
     * show bikes for rent.
     */
    internal var loginInfoBean: LoginInfoBean? = null
    /**
     * Stays null until getMap runs. Every map call uses ?. on it, so those calls do nothing before
     * then.
     */
    internal var mAMap: AMap? = null
    internal var loadedNearbySites = false
    internal var mapPermissionRequested = false // 开始定位或者登录是否已经调用
    var shouldLoadLoginInfo: Boolean = true
    /**
     * Set when a searched location is 600 m or more from the centre marker. The siteBeans observer
     * clears it with compareAndSet, so the pending route runs only once, for the first marker of
     * the next site list.
     */
    private val mPending = AtomicBoolean(false)
    /**
     * False between an APPLY_FOR_PARK_SUCCESS push and a PARK_SUCCESS push. While it is false,
     * onResume skips initData.
     */
    var temporaryStopSettled: Boolean = true
    internal var mLastClickTime: Long = 0
    internal var mMakeCallPopupView: MakeCallPopupView? = null
    /**
     * Holds the coroutine launched on APPLY_FOR_PARK_SUCCESS, which runs pushMessageLoop. A
     * PARK_SUCCESS push cancels it.
     */
    var temporaryStopWaitJob: Job? = null
    internal var mainServicePopup: PopupMainServiceView? = null
    /**
     * The 5-second polling job from startRefreshDistance. It is cancelled when inRent turns false,
     * and in stopService.
     */
    private var job: Job? = null
    /**
     * True while the inRent observer has started polling and the foreground location service.
     */
    private var serviceBind = false
    /**
     * One instance is reused. Its arguments are replaced before each show, and its result event is
     * observed in onCreateView.
     */
    private val rentDialogFragment: RentDialogFragment by lazy{
        RentDialogFragment()
    }
    /**
     * The site marker tapped last. handleClickMarker and resetRouteAndMarker restore its plain
     * icon, and loadMarker sends its SiteBean to the view model again after a reload.
     */
    private var mClickedMarker: Marker? = null
    /**
     * One lazily created instance. It is shown for status "5" with unlockStatus 1, and every push
     * message dismisses it.
     */
    private val forcedLockDialogFragment: ForcedLockDialogFragment by lazy {
        ForcedLockDialogFragment()
    }
    /**
     * At most one of the two overlays is on the map at a time. While both are null, a camera move
     * of more than 600 m may reload the sites.
     */
    private var mRideRouteOverlay: RideRouteOverlay? = null
    private var mWalkRouteOverlay: WalkRouteOverlay? = null
    /**
     * The centre marker, whose object is CENTER_FLAG. It is added by pixel position at the camera
     * target, and its position is where route planning starts.
     */
    private var mScreenMarker: Marker? = null
    internal var mIsFree = 0


    /**
     * Copied from the centre marker's position before handleClickPendingRoute removes that marker.
     * startRoutePlanning uses it as the route's origin.
     */
    private var mFlagLatLng: LatLng? = null
    /**
     * Used as the tel: URI by both makeCall and jumpToDial.
     */
    private val mPhoneNum = "05550100000" //固定电话

    /**
     * The last non-null unpaid order seen in login info. It survives a later refresh that has
     * none, so push type 44 can still build its bill. It is cleared after that bill opens.
     */
    private var mUnpayOrderResp: UnpayOrderResp? = null
    internal val navigatePop: NavigatePopupView by lazy {
        NavigatePopProvider(this)()
    }


    /**
     * A pending redirect code. -244 arrives through LiveDataBus and 44 comes from a push. The next
     * non-null loginInfo value acts on it and resets it to 0.
     */
    private var mNoPayInt = 0


    private var lastLocatedLatLng: LatLng? = null
    private var distance: Double = 0.0

    val TIME_INTERVAL = 1000L

    /**
     * Pairs with the unregister call in onDestroy.
     */
    override fun onStart() {
        super.onStart()
        NetWorkMonitorManager.getInstance().register(this)

    }

    /**
     * Expects a Serializable "scanResultCode" extra holding a Triple. Anything else, or no data at
     * all, is ignored. On a Triple the scan button hides while the rent request is sent. The
     * sendRentRequestFail observer shows the button again.
     */
    internal val startActionForCode = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result?.data?.getSerializableExtra("scanResultCode")?.let {
            if (it is Triple<*, *, *>){
                binding.mainRentLayout.btScan.visibility = View.GONE
                viewModel.sendRentRequest(it as Triple<Int, String, Int>)
            }

        }
    }

    /**
     * Camera permission results are handled by RentFragmentRequestCameraCallback.
     */
    internal val requestCamera = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        RentFragmentRequestCameraCallback(this)
    )

    /**
     * A null or blank session counts as logged out. The user gets a toast, the login screen opens,
     * and callers receive false so they stop their action.
     */
    internal fun judgeLogin(): Boolean {
        if (CommonUtils.getSession().isNullOrBlank()) {
            toast("请先登录")
            LoginHostActivity.actionStart(requireContext())
            return false
        }
        return true
    }


    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,

        savedInstanceState: Bundle?
    ): View? {
        // The view lifecycle owner ties the binding's LiveData to the view rather than to the
        // fragment instance.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_rent, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        mSavedState = savedInstanceState
        binding.viewModel = viewModel
        mSavedInstanceState = savedInstanceState
        // Expects loginInfoBean to hold an unpaid order whenever this button is tapped. That order
        // is passed to the pay page.
        binding.mainRentLayout.btPay.setOnClickListener {
            startActivity(
                CenterHostActivity.getStartIntent(
                    requireContext(),
                    this@RentFragment.loginInfoBean?.unpayOrderResp!!,
                    CenterHostActivity.PAYODER
                )
            )

        }
        // The scan click listener receives savedInstanceState, the same way the drawer click
        // listener does below.
        binding.mainRentLayout.btScan.setOnClickListener(
            RentFragmentClickListener(this, savedInstanceState)
        )

        // Only stores the code here. The loginInfo observer acts on it once fresh login info
        // arrives.
        LiveDataBus.get<Int>("DepositRefundFragment_NoPay").observe(viewLifecycleOwner) {
            //尚未支付
            mNoPayInt = it
        }

        //对租车支付处理结果进行响应
        rentDialogFragment.rentDialogFragmentSingleLiveEvent.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.mainRentLayout.btScan.visibility = View.GONE
            }
            TemporaryStopObserver(binding).onChanged(it)
        }

        binding.mainRentLayout.ridingLayout.billingRules.setOnClickListener {
            startActivity(
                CenterHostActivity.getStartIntent(
                    requireContext(),
                    CenterHostActivity.BILLINGRULES
                )
            )
        }
        // Both the row and its text share one listener, so either tap runs the same status
        // dispatch.
        binding.mainRentLayout.ridingLayout.linAction.setOnClickListener(myCommonClickListener)
        binding.mainRentLayout.ridingLayout.tvAction.setOnClickListener(myCommonClickListener)

        // Assigned to the data-binding variable, so the layout wires its own click handlers to
        // this object.
        binding.clickListener = RentDrawerClickListener(binding, this, savedInstanceState)



        // Registers every view-model observer for this view. checkUpgrade then requests upgrade
        // info, which appears through the upgradeInfo observer.
        initLiveDataListeners()
        viewModel.checkUpgrade()
        return binding.root
    }

    /**
     * Picks a dialog by bicycleStauts. "2" shows the rent dialog with mBoolean true, and "8" shows
     * it with mBoolean false. "5" shows the forced-lock dialog only when unlockStatus is 1. Any
     * other status does nothing.
     */
    private val myCommonClickListener = object : CommonClickListener(){
        override fun onSingleClick(v: View?) {
            if (viewModel.loginInfo.value?.bicycleStauts == "2") {
                val bundle = Bundle()
                bundle.putBoolean("mBoolean", true)
                rentDialogFragment.arguments = bundle
                rentDialogFragment.show(childFragmentManager, "rentDialogFragment")
            } else if (viewModel.loginInfo.value?.bicycleStauts == "8") {
                val bundle = Bundle()
                bundle.putBoolean("mBoolean", false)
                rentDialogFragment.arguments = bundle
                rentDialogFragment.show(childFragmentManager, "rentDialogFragment")
            } else if (viewModel.loginInfo.value?.bicycleStauts == "5") {
                if (viewModel.loginInfo.value?.unlockStatus == 1) {
                    forcedLockDialogFragment.show(childFragmentManager, "forcedLockDialogFragment")

                }
            }

        }
    }

    /**
     * With no login info yet, it starts a load and returns false, so the caller's action stops
     * until the info arrives. Otherwise only isCert "1" passes. Any other value shows a toast and
     * opens name verification.
     */
    internal fun judgeVerify(): Boolean {
        if (viewModel.loginInfo.value == null) {
            initData()
            return false
        }
        if (viewModel.loginInfo.value?.userInfo?.isCert == "1") {
            return true
        }
        toast(" 请先实名认证 ")
        startActivity(VerifyNameActivity.getStartIntentFromMap(requireContext()))
        return false
    }

    /**
     * Asks for fine and coarse location together with retry off. RentFragmentMapPermissionCallback
     * handles the outcome.
     */
    internal fun requestMapPermission() {
        PermissionCompat.create(requireContext())
            .permissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .retry(false)
            .callBack(RentFragmentMapPermissionCallback(this))
            .build()
            .request()
    }

    /**
     * Builds the map only on the first call, and later calls return at once. Rotate and tilt
     * gestures are turned off and the custom style is loaded from two asset files. initMapSet then
     * registers the listeners, and setLoction moves the camera to the stored location.
     */
    internal fun getMap() {
        if (mAMap == null) {
            Log.d("map", "33333")
            mAMap = MapUtils.initMap(binding.mainRentLayout.mapView, mSavedInstanceState)
            mAMap?.uiSettings?.isRotateGesturesEnabled = false
            mAMap?.uiSettings?.isTiltGesturesEnabled = false
            var mapStyleOptions = CustomMapStyleOptions()
            mapStyleOptions.isEnable = true
            mapStyleOptions
                .styleData = PermissionUtil.getAssetsStyle(context, "style.data")
            mapStyleOptions.styleExtraData = PermissionUtil.getAssetsStyle(
                context,
                "style_extra.data"
            )
            mAMap?.setCustomMapStyle(mapStyleOptions)
            initMapSet()
            setLoction()
        }
    }

    /**
     * Cancels the polling job only when the inRent observer has started it. The foreground
     * location service is not touched here.
     */
    private fun stopService() {
        if (serviceBind) {
            job?.cancel()
            job = null
            serviceBind = false
        }
    }

    private fun initLiveDataListeners() {

        // After name verification, a user with isFree 0 and a foregift of 0 or less is sent to the
        // wallet page. For example, foregift 0 opens the wallet and foregift 99 does nothing. Any
        // other isFree value skips the check.
        LiveDataBus.get<Int>("VerifyNameActivity").observe(viewLifecycleOwner) {
            if (loginInfoBean?.userInfo?.isFree == 0) {
                if (loginInfoBean?.userInfo?.foregift!! <= 0) {
                    startActivity(
                        CenterHostActivity.getStartIntent(
                            requireContext(),
                            CenterHostActivity.WALLET_PAGE
                        )
                    )
                }
            }

        }
        // serviceBind guards against starting a second polling job when inRent repeats true. A
        // false value cancels the polling. The ride service runs from the ride's start to its end.
        viewModel.inRent.observe(viewLifecycleOwner) {
            if (it) {
                if (!serviceBind) {
                    serviceBind = true
                    startRefreshDistance()
                    ForegroundRentService.startForegroundLocationService(requireContext())
                }
            } else {
                if (serviceBind) {
                    job?.cancel()
                    job = null
                    serviceBind = false
                    ForegroundRentService.stopLocationService(requireContext())
                }
            }
            // Runs on every emission. scaleWindow returns early once the riding view is visible,
            // so only the first show animates.
            scaleWindow(binding.mainRentLayout.ridingLayout.mRentView)
        }
        // Code "-147" opens the temporary-stop dialog, and any other message is shown as a toast.
        // In both cases the scan button, hidden when the request was sent, shows again.
        viewModel.sendRentRequestFail.observe(viewLifecycleOwner){
            if (it!=null){
                if(it == "-147"){
                    //TemporaryStopVehiclesDialogFragment
                    val temporaryStopVehiclesDialogFragment = TemporaryStopVehiclesDialogFragment()
                    temporaryStopVehiclesDialogFragment.show(childFragmentManager, "temporaryStopVehiclesDialogFragment")
                }else{
                    toast(it)
                }

                binding.mainRentLayout.btScan.visibility = View.VISIBLE
            }

        }
        // The progress bar, its text and its container are shown or hidden together.
        viewModel.inRequestRent.observe(viewLifecycleOwner) {
            if (it) {
                binding.mainRentLayout.statusInclude.progressBar.visibility = View.VISIBLE
                binding.mainRentLayout.statusInclude.tvProgress.visibility = View.VISIBLE
                binding.mainRentLayout.statusInclude.mLinearLayout.visibility = View.VISIBLE
            } else {
                binding.mainRentLayout.statusInclude.progressBar.visibility = View.GONE
                binding.mainRentLayout.statusInclude.tvProgress.visibility = View.GONE
                binding.mainRentLayout.statusInclude.mLinearLayout.visibility = View.GONE
            }
        }
        viewModel.loginInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                // The info is saved before the fields are updated, so the loginInfoFail fallback
                // can read it later.
                CommonUtils.saveLoginInfo(it)
                loginInfoBean = it
                refreshPersonalData(it.userInfo)
                if (loginInfoBean?.unpayOrderResp != null) {
                    mUnpayOrderResp = loginInfoBean?.unpayOrderResp
                }
                // -244 comes from the deposit refund screen and opens the unpaid order page. 44
                // comes from a push and opens the bill page, built from the cached unpaid order.
                if (mNoPayInt == -244) {
                    mNoPayInt = 0

                    // Opens the pay page only when the fresh info carries an unpaid order. The
                    // code is cleared either way.
                    loginInfoBean?.unpayOrderResp?.apply {
                        startActivity(
                            CenterHostActivity.getStartIntent(
                                requireContext(),
                                this,
                                CenterHostActivity.PAYODER
                            )
                        )
                    }

                } else if (mNoPayInt == 44) {
                    //出现未支付
                    mNoPayInt = 0
                    // Builds a push-style bill of type 44 from the cached order's rent time and
                    // money and the user's current balance. The cache is then emptied, so the same
                    // order is not shown twice.
                    mUnpayOrderResp?.apply {
                        val receiveBean = ReceivePushBean(
                            loginInfoBean?.userInfo?.balance,
                            44,
                            "",
                            this.rentTime,
                            "",
                            "",
                            this.rentMoney,
                            1,
                            1,
                            ""
                        )
                        startActivity(
                            CenterHostActivity.getStartIntent(
                                requireContext(),
                                receiveBean,
                                CenterHostActivity.BILL_INFO
                            )
                        )
                    }
                    mUnpayOrderResp = null
                }
            }
        }
        // The cached login info is used only when nothing has loaded in this view yet. An older
        // loaded value is kept as it is.
        viewModel.loginInfoFail.observe(viewLifecycleOwner) {
            Log.e(TAG, "viewModel.loginInfoFail$it")
            if (loginInfoBean == null){
                loginInfoBean = CommonUtils.getLoginInfo()
                refreshPersonalData(loginInfoBean?.userInfo)
            }
        }
        // addSiteMarkers appends to mMarkerList, which each caller clears before requesting sites.
        // An empty or null list leaves the map unchanged and keeps mPending set.
        viewModel.siteBeans.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                addSiteMarkers(it)
                if (mPending.compareAndSet(true, false)) {
                    if (mMarkerList[0] != null)
                        handleClickPendingRoute(mMarkerList[0]!!)
                }
            }
        }
        // A new upgrade dialog is created for each emission, with the upgrade info under the "ben"
        // argument.
        viewModel.upgradeInfo.observe(viewLifecycleOwner) {
            UpdatedVersionDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ben", it)
                }
                show(this@RentFragment.childFragmentManager, "PrivacyProtocolDialogFrament");
            }

        }
        viewModel.siteFail.observe(viewLifecycleOwner) {
            if (it != null)
                toast(it)
        }
        // A site picked in search moves the camera there at zoom 15. Sites lacking either
        // coordinate are ignored.
        viewModel.observableSiteBean.observe(viewLifecycleOwner) {
            if (it != null && it.latitude != null && it.longitude != null) {
                val siteLatLng =
                    LatLng(it.latitude, it.longitude)
                adjustMapAngle(siteLatLng)

            }
        }
        viewModel.rentFee.observe(viewLifecycleOwner, JourneyMoneyObserver)
        viewModel.rentTimeStr.observe(viewLifecycleOwner, JourneyTimeObserver)
        // A searched place moves the camera, then its distance to the centre marker decides when
        // to route. At 750 m, mPending is set, and the route to the first marker waits for the
        // next site list. At 200 m, it routes at once to the first marker of the current list.
        // Without a centre marker, nothing after the camera move runs.
        viewModel.observableSiteLocationBean.observe(viewLifecycleOwner) {
            it?.apply {
                this.point?.apply {
                    val searchLatLng =
                        LatLng(this.latitude, this.longitude)
                    mScreenMarker?.position?.apply {
                        adjustMapAngle(searchLatLng)
                        val distance = AMapUtils.calculateLineDistance(
                            mScreenMarker!!.position,
                            searchLatLng
                        )
                        if (distance >= 600) {
                            mPending.set(true)
                        } else {
                            if (mMarkerList.size > 0 && mMarkerList[0] != null) {
                                handleClickPendingRoute(
                                    mMarkerList[0]!!
                                )
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * The camera target at the last site reload. onCameraChangeFinish measures each new target
     * against it, and the first camera change only records it.
     */
    private var gapLatLng: LatLng? = null

    /**
     * Calls refreshRentData, then suspends for 5 s, and repeats with no practical limit. The job
     * runs in lifecycleScope, so it also stops when the fragment's lifecycle ends.
     */
    private fun startRefreshDistance() {
        job = lifecycleScope.launch {
            repeat(Int.MAX_VALUE) {
                viewModel.refreshRentData()
                withContext(Dispatchers.IO) {
                    delay(5 * 1000L)
                }
            }
        }
    }


    /**
     * sex 1 or 2 is passed through to setImageUrl, and any other value, including a null userInfo,
     * passes 3 with an empty URL fallback.
     */
    private fun refreshPersonalData(userInfo: UserInfo?) {
        when (userInfo?.sex) {
            1 -> {
                binding.userCenterLayout.ivAvatar.setImageUrl(
                    userInfo!!.headImage ?: "",
                    true, 1
                )
            }
            2 -> {
                binding.userCenterLayout.ivAvatar.setImageUrl(
                    userInfo!!.headImage ?: "",
                    true, 2
                )
            }
            else -> {
                binding.userCenterLayout.ivAvatar.setImageUrl(
                    userInfo?.headImage ?: "",
                    true, 3
                )
            }
        }
        // Characters 3 to 6 are masked, so "12345678901" shows as "123****8901". The account needs
        // at least 7 characters.
        if (userInfo?.loginAccount != null)
            binding.userCenterLayout.tvPhone.text =
                userInfo.loginAccount!!.replaceRange(3, 7, "****")
        else
            binding.userCenterLayout.tvPhone.text = ""
        // Only "1" shows the verified text. "0", null and any other value show the unverified
        // text.
        if (userInfo?.isCert == "0") {
            binding.userCenterLayout.tvVerifyState.text = "未认证"
        } else if (userInfo?.isCert == "1") {
            binding.userCenterLayout.tvVerifyState.text = "已认证"
        } else {
            binding.userCenterLayout.tvVerifyState.text = "未认证"
        }

    }

    /**
     * Holds markers in site-list order, so index 0 is the first site of the last list. It can hold
     * null entries when a marker could not be added.
     */
    private val mMarkerList: MutableList<Marker?> = ArrayList()
    /**
     * Markers are appended, so callers clear mMarkerList first. While isRentBicycle is RENT_STATE,
     * a marker shows free piles for return; otherwise it shows bikes for rent. Negative counts show
     * as 0.
     */
    private fun addSiteMarkers(siteBeans: List<SiteBean>?) {
        siteBeans?.apply {
            this.forEach { siteBean ->
                val loginInfo = loginInfoBean
                val markerOptions = MarkerOptions()
                val siteView = SiteView(requireContext(), null)
                siteView.layoutParams = ViewGroup.LayoutParams(
                    PixUtils.dp2px(39),
                    PixUtils.dp2px(44)
                )
                // Return mode shows free piles, and its markers keep the info window from
                // flipping. For example, a freePileNum of -2 is shown as 0.
                if (loginInfo != null && loginInfo.isRentBicycle == Constant.RENT_STATE) {
                    siteView.setBackgroundResource(R.drawable.ic_site_return)

                    siteView.showNum = "${
                        if (siteBean.freePileNum!! >= 0) siteBean.freePileNum!! else 0
                    }"
                    markerOptions.icon(BitmapDescriptorFactory.fromView(siteView))
                    // A site with a missing coordinate still gets a marker, but no position is set
                    // on it.
                    if (siteBean?.latitude != null && siteBean.longitude != null)
                        markerOptions.position(
                            LatLng(
                                siteBean.latitude!!,
                                siteBean.longitude!!
                            )
                        )
                    markerOptions.draggable(false)
                    markerOptions.setFlat(true)
                    val marker = mAMap?.addMarker(markerOptions)
                    marker?.apply {
                        this.`object` = siteBean
                        this.setAutoOverturnInfoWindow(false)
                    }
                    this@RentFragment.mMarkerList.add(marker)
                } else {
                    siteView.setBackgroundResource(R.drawable.ic_site_rent)
                    siteView.showNum = "${
                        if (siteBean.bikeTotalNum >= 0) siteBean.bikeTotalNum else 0
                    }"
                    markerOptions.icon(BitmapDescriptorFactory.fromView(siteView))
                    if (siteBean?.latitude != null && siteBean.longitude != null)
                        markerOptions.position(
                            LatLng(
                                siteBean.latitude!!,
                                siteBean.longitude!!
                            )
                        )
                    markerOptions.draggable(false)
                    markerOptions.setFlat(true)
                    val marker = mAMap?.addMarker(markerOptions)
                    marker?.apply {
                        this.`object` = siteBean
                    }
                    this@RentFragment.mMarkerList.add(marker)
                }
            }
        }
    }

    /**
     * When shouldLoadLoginInfo is false, one fetch is skipped and the flag is set back to true.
     */
    internal fun initData() {

        // Both states are posted, so observers see the change on a later main-thread pass rather
        // than at once.
        if (CommonUtils.getSession().isNullOrEmpty()) {
            viewModel.loginState.postValue(false)
        } else {
            viewModel.loginState.postValue(true)
            if (shouldLoadLoginInfo) {
                viewModel.refreshLoginInfo()
            } else {
                shouldLoadLoginInfo = true
            }
        }
    }

    /**
     * Runs after onCreateView, so the binding used in initViews is already set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()


    }

    /**
     * Builds the two bottom popups and wires the map buttons. It also locks the drawer closed, so
     * it opens only through the avatar button after a login check. In the call popup, index 0 only
     * dismisses it. Index 1 asks for CALL_PHONE first, and the result callback then places or
     * dials the call.
     */
    private fun initViews() {

        mainServicePopup = PopupMainServiceView(requireActivity(), MainServicePopupAction(this))
        mainServicePopup?.popupGravity= Gravity.BOTTOM
        mMakeCallPopupView = MakeCallPopupView(requireActivity()) { index: Int ->
            when (index) {
                0 -> {
                    mMakeCallPopupView?.dismiss()
                }
                1 -> {
                    requestCallPermission.launch(Manifest.permission.CALL_PHONE)
                    mMakeCallPopupView?.dismiss()
                }
            }
        }
        mMakeCallPopupView?.popupGravity = Gravity.BOTTOM
        binding.mainRentLayout.ibService.setOnClickListener {
            mainServicePopup?.showPopupWindow()
        }
        binding.mainRentLayout.statusInclude.tvActionLogin.setOnClickListener {
            LoginHostActivity.actionStart(requireContext())
        }
        binding.mainRentLayout.ibLocate.setOnClickListener(MapLocateClickListener(this))

        // While the drawer is open it is unlocked so it can be swiped shut, and closing it locks
        // it again. On opening with a non-null session but no login info, a refresh is requested.
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                if (CommonUtils.getSession() != null && viewModel.loginInfo.value == null) {
                    viewModel.refreshLoginInfo()
                }
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }

            override fun onDrawerClosed(drawerView: View) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
        })
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        binding.mainRentLayout.ivCenter.setOnClickListener {
            if (judgeLogin()) {
                //个人中心
                binding.drawerLayout.openDrawer(Gravity.START)
            }
        }
        binding.mainRentLayout.fyMessage.setOnClickListener {
            startActivity(
                CenterHostActivity.getStartIntent(requireContext(), CenterHostActivity.MESSAGE)
            )
        }
    }


    /**
     * A null target is ignored. Otherwise the camera jumps without animation to the point at zoom
     * 15.
     */
    internal fun adjustMapAngle(latLng: LatLng?) {
        if (latLng == null) return
        mAMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
    }

    /**
     * Same as the LatLng overload, for a raw platform Location.
     */
    internal fun adjustMapAngle(location: Location?) {
        if (location == null) return
        val latLng = LatLng(location.latitude, location.longitude)
        mAMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng,
                15f
            )
        )
    }


    /**
     * Both rent dialogs are dismissed first, allowing state loss, so a push arriving after state
     * is saved does not throw. The type dispatch is wrapped in its own catch, so an error in one
     * branch stops only that branch.
     */
    fun handlePushMessage(receiveBean: ReceivePushBean) {
        try {
            if (rentDialogFragment.isAdded) rentDialogFragment.dismissAllowingStateLoss()
            if (forcedLockDialogFragment.isAdded) forcedLockDialogFragment.dismissAllowingStateLoss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        try {
            when (receiveBean.pushType) {
                //10短信推送
                10 -> {
                    initData()

                }
                //9权限修改
                9 -> {
                    // A permission change only needs fresh login info.
                    viewModel.refreshLoginInfo()
                }
                //新中心推送
                Constant.ReceiveType.APPLY_FOR_PARK_SUCCESS -> {
                    //清除首页租车数据
                    temporaryStopSettled = false
                    // Setting the flag to false stops onResume from reloading data. The view
                    // model's job is closed and the progress view switches to the "close the lock"
                    // text until PARK_SUCCESS.
                    viewModel.closeJob()
                    viewModel.tvProgressText.postValue("申请成功,请关锁")
                    viewModel.progressbar.postValue(false)
                    temporaryStopWaitJob = lifecycleScope.launch {
                        pushMessageLoop()
                    }
                }
                //临停成功
                Constant.ReceiveType.PARK_SUCCESS -> {
                    toast(" 临停成功 ")
                    temporaryStopSettled = true
                    temporaryStopWaitJob?.cancel()
                    viewModel.refreshLoginInfo()
                }
                //44未支付
                44 -> {
                    // The flag is set only when a cached unpaid order exists. The refresh then
                    // brings new login info, and its observer opens the bill page.
                    if (mUnpayOrderResp != null) {
                        mNoPayInt = 44
                    }
                    viewModel.refreshLoginInfo()
                }
                //异常关锁
                Constant.ReceiveType.RETURN_BIKE -> {
                    lastLocatedLatLng = null
                    distance = 0.0
                    Log.d("RETURN_BIKE","1")
                    // Login info and the site markers are refreshed first, because free pile and
                    // bike counts have changed, even when a push field below is missing.
                    viewModel.refreshLoginInfo()
                    loadMarker()
                    // Status "5" means riding: the bill page opens when isCost is 1, otherwise the
                    // unpaid order page.
                    if (viewModel.loginInfo.value?.bicycleStauts == "5") {
                        Log.d("RETURN_BIKE","2")
                        //骑行手动还车
                        if (receiveBean.isCost == 1) {
                            startActivity(
                                CenterHostActivity.getStartIntent(
                                    requireContext(),
                                    receiveBean,
                                    CenterHostActivity.BILL_INFO
                                )
                            )
                        } else {
                            // Missing push fields fall back to what the screen shows. A rentFee of
                            // "3.5元" gives 3.5, a rentTimeStr of "12分钟" gives 12, the return time
                            // becomes the current millis as text, and the balance comes from the
                            // user info.
                            startActivity(
                                CenterHostActivity.getStartIntent(
                                    requireContext(),
                                    UnpayOrderResp(
                                        rentMoney = receiveBean.tradeAmount.run {
                                            this
                                                ?: viewModel.rentFee.value.toString().replace("元", "")
                                                    .toDouble()
                                        },
                                        rentTime = receiveBean.term.run {
                                            this
                                                ?: viewModel.rentTimeStr.value.toString().replace("分钟", "")
                                                    .toInt()
                                        },
                                        returnTime = receiveBean.returnTime.run {
                                            this
                                                ?: System.currentTimeMillis().toString()
                                        },
                                        minBalance = receiveBean.balance.run {
                                            this
                                                ?: loginInfoBean?.userInfo?.balance!!
                                        }
                                    ),
                                    14
                                )
                            )
                        }

                    } else {
                        Log.d("RETURN_BIKE","3")
                        // A ride shorter than shortRentTime opens the short-rent dialog with the
                        // push and the rent id. For example, term 1 against "2" opens the dialog,
                        // while term 5 opens the bill or unpaid page. A null term, shortRentTime
                        // or rent id throws, and the outer catch ends the branch.
                        if (receiveBean.term!! <
                            loginInfoBean?.shortRentTime?.run { Integer.parseInt(this) }!!
                        ) {
                            ShortRentDialogFragment().apply {
                                arguments = Bundle().apply {
                                    putParcelable("receiveBean", receiveBean)
                                    putInt(
                                        "rentId", loginInfoBean?.bicycleRent?.run {
                                            this.id
                                        }!!.toInt()
                                    )
                                }
                                show(this@RentFragment.childFragmentManager, "ShortRentDialogFragment")
                            }
                        } else {
                            Log.d("RETURN_BIKE","5")
                            if (receiveBean.isCost == 1) {
                                startActivity(
                                    CenterHostActivity.getStartIntent(
                                        requireContext(),
                                        receiveBean,
                                        CenterHostActivity.BILL_INFO
                                    )
                                )
                            } else {
                                startActivity(
                                    CenterHostActivity.getStartIntent(
                                        requireContext(),
                                        UnpayOrderResp(
                                            rentMoney = receiveBean.tradeAmount.run {
                                                this
                                                    ?: viewModel.rentFee.value.toString().replace("元", "")
                                                        .toDouble()
                                            },
                                            rentTime = receiveBean.term.run {
                                                this
                                                    ?: viewModel.rentTimeStr.value.toString().replace("分钟", "")
                                                        .toInt()
                                            },
                                            returnTime = receiveBean.returnTime.run {
                                                this
                                                    ?: System.currentTimeMillis().toString()
                                            },
                                            minBalance = receiveBean.balance.run {
                                                this
                                                    ?: loginInfoBean?.userInfo?.balance!!
                                            }
                                        ),
                                        14
                                    )
                                )
                            }


                        }
                    }
                }
                //租车成功
                Constant.ReceiveType.RENT_BY_PHONE -> {
                    toast(" 租车成功 ")
                    // Set directly rather than posted, so the progress views hide before the
                    // refresh below is requested.
                    viewModel.inRequestRent.value = false
                    viewModel.refreshLoginInfo()
                    loadMarker()
                }
                Constant.ReceiveType.PARK_UNLOCK_SUCCESS -> {
                    toast(" 临停解锁成功 ")
                    // Closes the view model's job, as in the APPLY_FOR_PARK_SUCCESS branch, then
                    // reloads the login info.
                    viewModel.closeJob()
                    viewModel.refreshLoginInfo()
                }
            }
        }catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Waits one second before reloading, with only the delay on the IO dispatcher. The reload
     * centres on the located point, not on the camera. The clicked marker's SiteBean is sent
     * again, so the site card stays filled even though its marker was just removed.
     */
    private fun loadMarker() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                delay(1000L)
            }
            // 加上 try catch 记录问题
            try {
                // Without a location fix the markers stay as they are.
                val latLng = locateLatLng!!
                mMarkerList.forEach { marker ->
                    marker?.remove()
                }
                mMarkerList.clear()
                viewModel.getNearbySites(latLng.latitude, latLng.longitude)
                // 处理点击的更新
                if (mClickedMarker != null) {
                    val siteBean = mClickedMarker?.`object` as SiteBean
                    viewModel.setClickMarkerBean(siteBean)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Wires all map callbacks. A tap on the marker that is already selected, while the site card
     * is showing, is swallowed, and any other marker goes to route planning. A tap on empty map
     * clears the route and the selection.
     */
    private fun initMapSet() {
        mAMap?.setOnMapLoadedListener(MapLoadedListener(this))
        mAMap?.setOnMyLocationChangeListener(this)

        // 绑定 Marker 被点击事件
        mAMap?.setOnMarkerClickListener { it ->
            if (it == mClickedMarker && binding.mainRentLayout.siteInfoInclude.myCard.visibility == View.VISIBLE) return@setOnMarkerClickListener true
            handleClickPendingRoute(it)
            true
        }
        mAMap?.setOnMapClickListener {
            resetRouteAndMarker()
        }
        mAMap?.setOnCameraChangeListener(object : OnCameraChangeListenerAdapter() {

            // A move of 600 m or less from gapLatLng does nothing. At 800 m the new target is
            // recorded. Sites reload around it only when no route is drawn, after the centre
            // marker jumps. With a route drawn, only the recorded point changes.
            override fun onCameraChangeFinish(p0: CameraPosition?) {
                val latLng = p0!!.target.clone()
                if (gapLatLng != null) {
                    val segmentDistance = AMapUtils.calculateLineDistance(latLng, gapLatLng)
                    if (segmentDistance <= 600) return
                    gapLatLng = latLng.clone()
                    if (mWalkRouteOverlay == null && mRideRouteOverlay == null) {
                        startJumpAnimation()
                        mMarkerList.forEach { marker ->
                            marker?.remove()
                        }
                        mMarkerList.clear()
                        viewModel.getNearbySites(latLng.latitude, latLng.longitude)
                    }
                    return
                }
                gapLatLng = latLng.clone()
            }
        })

    }

    /**
     * Saves the centre marker's position as the route origin, then removes that marker unless it
     * was the one tapped. Markers whose object is null or an Int, such as the centre marker's
     * CENTER_FLAG, stop here and return true. Other markers clear any drawn route and plan a ride
     * route while renting, or a walk route otherwise.
     */
    private fun handleClickPendingRoute(it: Marker): Boolean {
        mScreenMarker?.apply {
            mFlagLatLng = this.position
        }
        if (it != mScreenMarker)
            mScreenMarker!!.remove()
        if (it.`object` == null || it.`object` is Int)
            return true
        if (mWalkRouteOverlay != null) {
            mWalkRouteOverlay!!.removeFromMap()
            mWalkRouteOverlay = null
        }
        if (mRideRouteOverlay != null) {
            mRideRouteOverlay!!.removeFromMap()
            mRideRouteOverlay = null
        }

        if (handleClickMarker(it)) {
            startRoutePlanning(it, ROUTE_TYPE_RIDE)
        } else {
            startRoutePlanning(it, ROUTE_TYPE_IDLE)
        }
        return false
    }

    /**
     * Projects the centre marker to the screen and moves the point 125 dp up. That point is
     * converted back to a map position as the translate target.
     */
    fun startJumpAnimation() {
        if (mScreenMarker != null) {
            val markLatLng = mScreenMarker!!.position
            val point =
                mAMap?.projection?.toScreenLocation(markLatLng)
            if (point != null) {
                point.y -= PixUtils.dp2px(125)
            }
            val target: LatLng = mAMap!!.projection
                .fromScreenLocation(point)
            val animation: Animation = TranslateAnimation(target)
            // 先上升后回落的跳动效果
            animation.setInterpolator(Interpolator { input ->
                if (input <= 0.5f) input * 2 else (1 - input) * 2
            })
            animation.setDuration(600)
            mScreenMarker!!.setAnimation(animation)
            mScreenMarker!!.startAnimation()
        } else {
            Log.e("amap", "screenMarker is null")
        }
    }

    /**
     * Hides the site card and puts the centre marker back when it was removed or never created,
     * then moves the camera to it. Both route overlays are removed, and the clicked marker gets
     * its plain icon again. mClickedMarker itself stays set.
     */
    private fun resetRouteAndMarker() {
        binding.setSiteInfoVisible(false)
        if (mScreenMarker != null && mScreenMarker!!.isRemoved) {
            addCenterMarkerToMap()
            adjustMapAngle(mScreenMarker!!.position)
            mScreenMarker!!.showInfoWindow()
        } else if (mScreenMarker == null) {
            addCenterMarkerToMap()
            adjustMapAngle(mScreenMarker?.position)
            mScreenMarker?.showInfoWindow()
        }

        if (mWalkRouteOverlay != null) {
            mWalkRouteOverlay!!.removeFromMap()
            mWalkRouteOverlay = null
        }
        if (mRideRouteOverlay != null) {
            mRideRouteOverlay!!.removeFromMap()
            mRideRouteOverlay = null
        }
        if (mClickedMarker != null) {
            val siteBean = mClickedMarker!!.`object` as SiteBean
            val siteView = SiteView(requireContext(), null)
            siteView.layoutParams =
                ViewGroup.LayoutParams(
                    PixUtils.dp2px(39),
                    PixUtils.dp2px(44)
                )
            if (isInRent()) {
                siteView.setBackgroundResource(R.drawable.ic_site_return)
                siteView.showNum =
                    "${if (siteBean.freePileNum!! >= 0) siteBean.freePileNum!! else 0}"
                mClickedMarker!!.setIcon(BitmapDescriptorFactory.fromView(siteView))
            } else {
                siteView.setBackgroundResource(R.drawable.ic_site_rent)
                siteView.showNum =
                    "${if (siteBean.bikeTotalNum >= 0) siteBean.bikeTotalNum else 0}"
                mClickedMarker!!.setIcon(BitmapDescriptorFactory.fromView(siteView))
            }
        }
    }

    /**
     * The previously clicked marker gets back its plain icon first. The return icon is used while
     * isRentBicycle is RENT_STATE. Returns true while renting, so the caller plans a ride route
     * instead of a walk.
     */
    private fun handleClickMarker(it: Marker): Boolean {
        // 还原上一个被点击的 Marker
        if (mClickedMarker != null && mClickedMarker != it) {
            val siteBean = mClickedMarker!!.`object` as SiteBean
            val siteView = SiteView(requireContext(), null)
            siteView.layoutParams =
                ViewGroup.LayoutParams(
                    PixUtils.dp2px(39),
                    PixUtils.dp2px(44)
                )
            // This restore treats any state other than IDLE_STATE as renting when login info is
            // present. isInRent below requires RENT_STATE exactly, so a third state gives the two
            // markers different icons.
            if (loginInfoBean == null || loginInfoBean?.isRentBicycle == Constant.IDLE_STATE) {
                siteView.setBackgroundResource(R.drawable.ic_site_rent)
                siteView.showNum =
                    "${if (siteBean.bikeTotalNum >= 0) siteBean.bikeTotalNum else 0}"
                mClickedMarker!!.setIcon(BitmapDescriptorFactory.fromView(siteView))
            } else {
                siteView.setBackgroundResource(R.drawable.ic_site_return)
                siteView.showNum =
                    "${if (siteBean.freePileNum!! >= 0) siteBean.freePileNum!! else 0}"
                mClickedMarker!!.setIcon(BitmapDescriptorFactory.fromView(siteView))
            }
        }
        val siteBean = (it.`object` as SiteBean).apply {
            viewModel.setClickMarkerBean(this)
        }
        Log.e(TAG, "siteBean$siteBean")
        // scaleWindow runs before setSiteInfoVisible(true). That way its visibility check sees the
        // card still hidden on the first tap and animates it.
        val siteInfoCard = binding.mainRentLayout.siteInfoInclude.myCard.apply {
            scaleWindow(this)
        }
        binding.setSiteInfoVisible(true)
        mClickedMarker = it
        val isInRent = isInRent()
        val siteView = SiteView(requireContext(), null)
        siteView.layoutParams = ViewGroup.LayoutParams(
            PixUtils.dp2px(39),
            PixUtils.dp2px(44)
        )
        if (isInRent) {
            siteView.setBackgroundResource(R.drawable.ic_site_return)
            siteView.showNum = "${
                if (siteBean.freePileNum!! >= 0) siteBean.freePileNum!! else 0
            }"
            it.setIcon(BitmapDescriptorFactory.fromView(siteView))
        } else {
            siteView.setBackgroundResource(R.drawable.ic_site_rent)
            siteView.showNum = "${
                if (siteBean.bikeTotalNum >= 0) siteBean.bikeTotalNum else 0
            }"
            it.setIcon(BitmapDescriptorFactory.fromView(siteView))
        }
        // The tapped marker pops in, scaling from 0 to full size over 500 ms at a linear rate.
        val scaleAnimation = ScaleAnimation(0f, 1f, 0f, 1f)
        scaleAnimation.setDuration(500)
        scaleAnimation.setInterpolator(LinearInterpolator())
        it.setAnimation(scaleAnimation)
        it.startAnimation()
        return isInRent
    }

    /**
     * Null login info counts as not renting.
     */
    private fun isInRent(): Boolean {
        return loginInfoBean != null && loginInfoBean?.isRentBicycle == Constant.RENT_STATE
    }

    /**
     * A null marker in the callback comes from the centre marker's window and opens search. A site
     * marker opens navigation from the last located point, in riding mode while isRentBicycle is
     * RENT_STATE.
     */
    internal fun getInfoWindowAdapter(): MyInfoWindowAdapter {
        return MyInfoWindowAdapter(requireContext()) {
            if (it == null) {
                //搜索
                startSearchActivity.launch(
                    SearchActivity.getStartIntent(
                        requireContext(),
                    )
                )

            } else {
                // Markers without a SiteBean do not open navigation.
                if (it.`object` == null) return@MyInfoWindowAdapter
                val siteBean = it.`object` as SiteBean

                if (viewModel.loginInfo.value?.isRentBicycle == Constant.RENT_STATE) {

                    navigatePop.startLatLng = locateLatLng
                    navigatePop.endLatLng = LatLng(
                        siteBean.latitude!!,
                        siteBean.longitude!!
                    )
                    navigatePop.inRiding = true
                    navigatePop.showPopupWindow()
                } else {
                    navigatePop.startLatLng = locateLatLng
                    navigatePop.endLatLng = LatLng(
                        siteBean.latitude!!,
                        siteBean.longitude!!
                    )
                    navigatePop.inRiding = false
                    navigatePop.showPopupWindow()
                }

            }
        }
    }

    /**
     * Either extra, both or neither may come back. Each one found is pushed into the view-model
     * field observed in initLiveDataListeners, which moves the camera.
     */
    private val startSearchActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it?.data?.getParcelableExtra<SiteBean?>("searchResult")?.apply {
            viewModel.observableSiteBean.value = this
        }
        it?.data?.getParcelableExtra<Tip>("searchLocate")?.apply {
            viewModel.observableSiteLocationBean.value = this
        }
    }

    /**
     * The route runs from mFlagLatLng to the target marker. ROUTE_TYPE_IDLE plans a walk route,
     * and any other type plans a ride route. Loading shows until the search calls back, and only
     * errorCode 1000 draws an overlay. The marker title then carries type, distance and duration
     * joined by commas, for example "2,350.0,280.0" for a walk, before its info window opens.
     */
    private fun startRoutePlanning(targetMarker: Marker?, routeType: Int) {
        val routeSearch = RouteSearch(requireContext())
        routeSearch.setRouteSearchListener(object : OnRouteSearchListenerAdapter() {

            override fun onWalkRouteSearched(
                walkRouteResult: WalkRouteResult?,
                errorCode: Int
            ) {
                showLoading(false)
                if (errorCode == 1000) {
                    val walkPath = if (walkRouteResult != null && walkRouteResult.paths != null)
                        walkRouteResult.paths.firstOrNull()
                    else null
                    mWalkRouteOverlay = WalkRouteOverlay(
                        requireContext(),
                        mAMap,
                        walkPath,
                        walkRouteResult?.startPos,
                        walkRouteResult?.targetPos
                    )
                    mWalkRouteOverlay!!.addToMap()
                    val dis = walkPath?.distance
                    val time = walkPath?.duration?.toFloat()
                    targetMarker?.title = "${routeType},${dis},${time}"
                    targetMarker?.showInfoWindow()
                } else {
                    toast(" 未查到合适路线 ")
                }
            }

            override fun onRideRouteSearched(
                rideRouteResult: RideRouteResult?,
                errorCode: Int
            ) {
                showLoading(false)
                if (errorCode == 1000) {
                    // A ride result is drawn only when it has at least one path, and only the
                    // first path is used.
                    if (rideRouteResult != null && rideRouteResult.paths != null) {
                        if (rideRouteResult.paths.size > 0) {
                            val ridePath = rideRouteResult.paths[0]
                            mRideRouteOverlay = RideRouteOverlay(
                                requireContext(),
                                mAMap,
                                ridePath,
                                rideRouteResult.startPos,
                                rideRouteResult.targetPos
                            )
                            mRideRouteOverlay!!.removeFromMap()
                            mRideRouteOverlay!!.addToMap()
                            val dis = ridePath.distance
                            val time = ridePath.duration.toFloat()
                            targetMarker?.title = "$routeType,$dis,$time"
                            targetMarker?.showInfoWindow()
                        }
                    } else {
                        toast(" 未查询到合适路线 ")
                    }
                }
            }
        })
        // Needs mFlagLatLng to be set, which handleClickPendingRoute does from the centre marker
        // before calling here.
        val startLatLng = LatLonPoint(mFlagLatLng!!.latitude, mFlagLatLng!!.longitude)
        val endLatLng = LatLonPoint(
            targetMarker?.position?.latitude!!,
            targetMarker.position.longitude
        )
        val fromAndTo = RouteSearch.FromAndTo(startLatLng, endLatLng)
        if (routeType == ROUTE_TYPE_IDLE) {
            val query = RouteSearch.WalkRouteQuery(fromAndTo)
            showLoading(true)
            routeSearch.calculateWalkRouteAsyn(query)
        } else {
            val query = RouteSearch.RideRouteQuery(fromAndTo)
            showLoading(true)
            routeSearch.calculateRideRouteAsyn(query)
        }
    }

    /**
     * Returns early until the map, camera target and projection all exist. Any old centre marker
     * is removed, and the new one is placed by screen pixels at the camera target's screen point,
     * on top of other markers. It cannot be clicked.
     */
    internal fun addCenterMarkerToMap() {
        if (mAMap == null || mAMap?.cameraPosition == null || mAMap?.cameraPosition?.target == null
            || mAMap!!.projection == null
        ) return
        if (mScreenMarker != null) {
            mScreenMarker!!.remove()
        }
        val marker = mAMap?.addMarker(
            MarkerOptions()
                .anchor(0.5f, 0.5f)
                .infoWindowEnable(true)
                .setInfoWindowOffset(0, PixUtils.dp2px(7))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_coordinate))
        )
        marker?.apply {
            val location: Point = mAMap!!.projection
                .toScreenLocation(mAMap?.cameraPosition?.target)
            this.setPositionByPixels(location.x, location.y)
            // The object is set first: the info window adapter picks the search window by it.
            `object` = CENTER_FLAG
            showInfoWindow()
            setClickable(false)
            setAutoOverturnInfoWindow(false)
            setToTop()
        }

        mScreenMarker = marker
    }

    /**
     * ACTION_CALL needs CALL_PHONE. This is called only from the permission callback after a
     * grant.
     */
    private fun makeCall() {
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhoneNum))
        startActivity(intent)
    }


    /**
     * A grant places the call directly. A denial shows a toast and opens the dialer with the
     * number filled in, which needs no permission. A null result does nothing.
     */
    private val requestCallPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        object : ActivityResultCallback<Boolean?> {
            override fun onActivityResult(boolean: Boolean?) {
                if (boolean != null) {
                    if (boolean) {
                        makeCall()
                    } else {
                        toast("权限未通过，请您自行拨通号码")
                        jumpToDial()
                    }
                }
            }
        })

    private fun jumpToDial(){
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneNum))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        startActivity(intent)
    }



    /**
     * Views that are already visible are skipped. A LinearLayout animates only while inRent is
     * true, and inRent must hold a value here. The view fades in and grows from half size about
     * its centre over 600 ms with an overshoot. The animation does not change visibility, so
     * callers show the view themselves.
     */
    private fun scaleWindow(view: View) {

            if (view.visibility == View.VISIBLE) return
            if (view is LinearLayout && !viewModel.inRent.value!!) return
            val animationSet = AnimationSet(true)
            val alphaAnimation = AlphaAnimation(0f, 1f)
            //从中心开始缩放  0.5 -1
            val scaleAnimation = android.view.animation.ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,RELATIVE_TO_SELF, 0.5f,RELATIVE_TO_SELF, 0.5f)
            animationSet.interpolator = AnticipateOvershootInterpolator()
            //时间
            animationSet.duration = 600
            //动画集合
            animationSet.addAnimation(alphaAnimation)
            animationSet.addAnimation(scaleAnimation)
            //开始执行动画
            view.startAnimation(animationSet)


    }

    /**
     * Cancels polling and clears the map cache and its child views. The mapView is then destroyed,
     * the network monitor unregistered and the binding variables nulled, so the binding no longer
     * refers to this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopService()
        mAMap?.let {
            it.removecache()
            binding.mainRentLayout.mapView.removeAllViews()
        }
        binding.mainRentLayout.mapView.onDestroy()
        NetWorkMonitorManager.getInstance()
            .unregister(this)
        binding.viewModel = null
        binding.clickListener = null
        binding.setSiteInfoVisible(null)
    }

    /**
     * Moves the camera to the location stored under "mylocateLatLng". When nothing is stored,
     * adjustMapAngle ignores the null.
     */
    internal fun setLoction() {
        adjustMapAngle(KVUtil.getParcelableValue("mylocateLatLng", LatLng::class.java))
    }



    /**
     * The map view keeps its own state, so it must get the same bundle to restore itself later.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        binding.mainRentLayout.mapView.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()

        // Forwarded so the map view pauses its rendering along with the fragment.
        binding.mainRentLayout.mapView.onPause()
    }

    /**
     * The location permission is asked only on the first resume. The mapView must get every
     * resume. Data refreshes only when the view model asks for it and no APPLY_FOR_PARK_SUCCESS
     * wait is running.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (!mapPermissionRequested) {
                requestMapPermission()
                mapPermissionRequested = true
            }
            binding.mainRentLayout.mapView.onResume()
            Log.d("onResume", "onResume")
            // Both conditions must hold. A refresh flag set while a temporary stop is waiting is
            // honoured on a later resume.
            if (viewModel.isRefreshornot && temporaryStopSettled) {
                initData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }



    /**
     * Each fix is saved and becomes locateLatLng. When online, the follow-up work runs on the IO
     * dispatcher. Offline, the camera returns to the stored location instead.
     */
    override fun onMyLocationChange(location: Location?) {
        if (location != null) {
            var latitude = location.latitude
            var longitude = location.longitude
            CommonUtils.saveLocationData(latitude, longitude)
            locateLatLng = LatLng(latitude, longitude)
            // 请求周围的站点
            if (AndroidUtils.isNetworkConnected(requireContext())) {
                lifecycleScope.launch(Dispatchers.IO) {
                    rentFragmentOnMyLocationChange(latitude, longitude, location)
                }
            } else {
                // 使用上一次的位置
                setLoction()
            }
        }
    }


    /**
     * "WIFI" or "GPRS" reloads data through initData, and "NONE" shows a toast. Other state names
     * are ignored.
     */
    fun onNetWorkStateChange(netWorkState: NetWorkState) {
        when (netWorkState.name) {
            //根据网络状态，进行相应的业务处理逻辑
            "WIFI", "GPRS" ->{
                initData()
            }
            "NONE" -> {
                toast(" 网络连接失败，请检查网络设置！ ")
            }
        }

    }
    
    /**
     * ROUTE_TYPE_RIDE and ROUTE_TYPE_IDLE choose the route search and lead the marker title.
     * CENTER_FLAG marks the centre marker, and since it is an Int, handleClickPendingRoute skips
     * it.
     */
    companion object {
        const val ROUTE_TYPE_RIDE = 1
        const val ROUTE_TYPE_IDLE = 2
        const val CENTER_FLAG = 1
    }


}
