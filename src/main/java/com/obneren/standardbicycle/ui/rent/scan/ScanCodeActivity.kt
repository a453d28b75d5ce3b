/*
 * Shows a camera preview, decodes QR codes through CaptureHelper and hands a Triple of mode, code
 * and BIKE_LOCK back to the calling activity. onCreate builds and configures the helper, and the
 * later lifecycle callbacks forward to it. Each decoded string that passes CommonUtils.isQRLegal
 * is parsed and sent to scan_bicycle off the main thread; a successful response finishes with
 * RESULT_OK and its message is toasted otherwise. Manual entry goes through CenterHostActivity
 * instead. The torch follows the light sensor until the user taps the torch button.
 */
package com.obneren.standardbicycle.ui.rent.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.king.zxing.CaptureHelper
import com.king.zxing.DecodeFormatManager
import com.king.zxing.OnCaptureCallback
import com.king.zxing.camera.CameraManager
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.StandardBaseActivity
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.databinding.ActivityScanCodeBinding
import com.obneren.standardbicycle.httprequest.network.RentNetwork
import com.obneren.standardbicycle.data.ScanBicycleReq
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import com.obneren.standardbicycle.utilities.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanCodeActivity : StandardBaseActivity(), OnCaptureCallback {

    companion object {
        fun getStartIntent(context: Context) = Intent(context, ScanCodeActivity::class.java)
        /**
         * Extra key for the returned Triple, whose first element is AUTO_SCAN for camera scans or
         * INPUT_MODE for typed numbers.
         */
        const val SCAN_RESULT_CODE = "scanResultCode"
        const val AUTO_SCAN = 0
        const val INPUT_MODE = 1
        const val BIKE_LOCK = 2
    }

    private var mCaptureHelper: CaptureHelper? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The helper is assigned in initViews during onCreate, so a touch delivered before that
        // would throw here.
        mCaptureHelper!!.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    private lateinit var binding: ActivityScanCodeBinding

    private var isOpen = false
    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; if the returned data lacks "inputNumberResult", the scanner
     * simply stays open.
     */
    private val startAction =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it?.data?.run {
                getStringExtra("inputNumberResult")?.let { s ->
                    val triple = Triple(INPUT_MODE,s,BIKE_LOCK)
                        setResult(Activity.RESULT_OK, Intent().putExtra(SCAN_RESULT_CODE, triple))
                    finish()
                }
            }
        }

    /**
     * 进来是否打开闪光灯
     */
    private var isFrist = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_scan_code)
        initViews()
    }

    private fun initViews() {

        //初始化摄像头相关类
        val mCaptureHelper = CaptureHelper(this, binding.surfaceView, binding.viewfinderView, binding.mViewView).apply {
            setOnCaptureCallback(this@ScanCodeActivity)
            onCreate()
            continuousScan(true)
            autoRestartPreviewAndDecode(false)
            decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
            playBeep(true)
            vibrate(true)
        }
        this.mCaptureHelper = mCaptureHelper
        binding.ivBack.setOnClickListener { finish() }
        binding.tvInput.setOnClickListener {
            startAction.launch(CenterHostActivity.getStartIntent(this, CenterHostActivity.INPUT_NUMBER))
        }
        /**
         * 闪光灯开关
         */
        binding.ivTorch.setOnClickListener {
            // Either branch clears isFrist, so after the first tap the sensor no longer touches
            // the torch for this activity instance.
            if (isOpen) {
                isOpen = false
                binding.torchOn = isOpen
                this.mCaptureHelper?.cameraManager?.setTorch(false)
                isFrist = false
            } else {
                isOpen = true
                binding.torchOn = isOpen
                this.mCaptureHelper?.cameraManager?.setTorch(true)
                isFrist = false
            }
        }
        /**
         * 光感
         */
        mCaptureHelper.cameraManager?.setOnSensorListener(object :
            CameraManager.OnSensorListener {
            override fun onSensorChanged(
                torchActivated: Boolean,
                isDark: Boolean,
                ambientLightLux: Float
            ) {
                // For example, isDark true with the torch off turns it on, and a bright reading
                // with the torch on turns it off; other combinations leave it unchanged.
                if (isFrist) {
                    Log.d("光感", ambientLightLux.toString())
                    if (isDark) {
                        if (!torchActivated) {
                            isOpen = true
                            binding.torchOn = isOpen
                            this@ScanCodeActivity.mCaptureHelper?.cameraManager?.setTorch(true)
                        }
                    } else if (torchActivated) {
                        isOpen = false
                        binding.torchOn = isOpen
                        this@ScanCodeActivity.mCaptureHelper?.cameraManager?.setTorch(false)
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // CaptureHelper needs each lifecycle step forwarded to drive the camera.
        mCaptureHelper!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        mCaptureHelper!!.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCaptureHelper!!.onDestroy()
    }

    override fun onResultCallback(result: String?): Boolean {
        // 延迟2秒后继续解码
        binding.viewfinderView.postDelayed(object : Runnable {
            override fun run() {
                mCaptureHelper?.restartPreviewAndDecode()
            }
        }, 2000)
        if (result != null && CommonUtils.isQRLegal(result)) {

            lifecycleScope.launch {

                // The parsed code's third and second elements plus the session build the request,
                // and the call runs on the IO dispatcher.
                val pair = withContext(Dispatchers.IO){
                    val triple = CommonUtils.getCodesFromQr(result)
                    ScanBicycleReq(triple?.third!!,triple.second, CommonUtils.session!!)
                        .run {
                            RentNetwork.instance.scan_bicycle(this)
                        }
                }


                // A non-null first part finishes with the response's lockQrNo as the code.
                pair?.first?.run {
                    setResult(Activity.RESULT_OK, Intent().putExtra(SCAN_RESULT_CODE, Triple(AUTO_SCAN,resData?.lockQrNo,BIKE_LOCK)))
                    finish()
                }
                // A non-null second part is shown as a toast and the scanner stays open.
                pair?.second?.run {
                    toast(this@ScanCodeActivity, this)
                }

            }
            return true
        }
        // Reached for null or illegal codes; the delayed restart above lets the user try again.
        toast(this@ScanCodeActivity, "请扫描正确的二维码")
        return true
    }

}
