/*
 * Shows a full-width, bottom-anchored dialog that asks whether a short rental had a problem, then
 * reports the answer for rental rentId. Callers must supply the "rentId" int and the "receiveBean"
 * parcelable as arguments before showing it. Either button builds a ProblemReq and sends it
 * through RentNetwork on the IO dispatcher, then reacts on the main thread. On success it shows a
 * toast, opens CenterHostActivity on its BILL_INFO page and dismisses. show() and
 * onActivityCreated replace parts of DialogFragment's own showing and content setup, and dialog
 * state is never written out.
 */
package com.obneren.standardbicycle.ui.rent.bill

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.obneren.libcommon.utils.KVUtil
import com.obneren.libcommon.utils.ToastUtil
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.constant.Constant
import com.obneren.standardbicycle.data.reqandresp.push.ReceivePushBean
import com.obneren.standardbicycle.data.reqandresp.rent.ProblemReq
import com.obneren.standardbicycle.httprequest.network.RentNetwork
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShortRentDialogFragment : DialogFragment(), View.OnClickListener {
    /**
     * Stays 0 if the "rentId" argument is absent, since getInt defaults to 0.
     */
    private var rentId = 0


    /**
     * Read in onActivityCreated to restore dialog state, but the empty onSaveInstanceState below
     * means this fragment never writes a bundle under this key.
     */
    private val SAVED_DIALOG_STATE_TAG = "android:savedDialogState"

    /**
     * Nullable, yet force-unwrapped when either request succeeds, so a missing argument would
     * throw there.
     */
    private var receiveBean: ReceivePushBean? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stays null if any step below throws, and the fragment then has no content view.
        var view: View? = null
        try {
            rentId = requireArguments().getInt("rentId")
            receiveBean = requireArguments().getParcelable<ReceivePushBean>("receiveBean")
            // Title removal must be requested before content is set, which happens later in
            // onActivityCreated.
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Inflated without a parent because onActivityCreated refuses a view that already has
            // one.
            view = inflater.inflate(R.layout.fragment_shortrentdialog, null, false)
            val mProblem = view.findViewById<TextView>(R.id.mProblem)
            val mNoProblem = view.findViewById<TextView>(R.id.mNoProblem)
            mProblem.setOnClickListener(this)
            mNoProblem.setOnClickListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Width becomes the full screen width in pixels, while the current height is kept.
        if (dialog != null && dialog!!.window != null) dialog!!.window!!
            .setLayout(dm.widthPixels, dialog!!.window!!.attributes.height)
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        val attributes = dialog!!.window!!.attributes
        attributes.width = dm.widthPixels
        attributes.gravity = Gravity.BOTTOM
        dialog!!.window!!.attributes = attributes
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            // showsDialog is switched off around the superclass call so the content view, owner
            // activity and saved state are applied here instead. Any exception in this block is
            // swallowed without logging.
            dialog!!.window!!.attributes.windowAnimations = R.style.PhotoDialog
            if (showsDialog) {
                setShowsDialog(false)
            }
            super.onActivityCreated(savedInstanceState)
            setShowsDialog(true)
            val view: View? = view
            if (view != null) {
                if (view.parent != null) {
                    throw IllegalStateException("DialogFragment can not be attached to a container view")
                } else {
                    dialog!!.setContentView(view)
                }
            }
            val activity: Activity? = activity
            if (activity != null) {
                dialog!!.setOwnerActivity(activity)
            }
            if (savedInstanceState != null) {
                val dialogState = savedInstanceState.getBundle(SAVED_DIALOG_STATE_TAG)
                if (dialogState != null) {
                    dialog!!.onRestoreInstanceState(dialogState)
                }
            }
        } catch (e: Exception) {
        }
    }


    @SuppressLint("DiscouragedPrivateApi")
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Resets DialogFragment's private mDismissed and mShownByMe flags by reflection, as
            // the stock show() would. A failure here is only logged, and the transaction still
            // runs.
            val dialogFragmentClass = Class.forName("androidx.fragment.app.DialogFragment")
            val instance = this
            var field = dialogFragmentClass.getDeclaredField("mDismissed")
            field.isAccessible = true
            field.set(instance, false)
            field = dialogFragmentClass.getDeclaredField("mShownByMe")
            field.isAccessible = true
            field.set(instance, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
       if(manager.beginTransaction()!=null){
           val ft = manager.beginTransaction()
           // Committing with state loss lets the dialog be shown after the host has saved its
           // state, without an IllegalStateException.
           ft.add(this, tag)
           ft.commitAllowingStateLoss()
       }
    }

    // Dialog state is deliberately not saved.
    override fun onSaveInstanceState(outState: Bundle) {

    }

    /**
     * Both buttons differ only in the status code sent, 2 for mProblem and 1 for mNoProblem. Each
     * sends its request in lifecycleScope, so it is cancelled if the fragment is destroyed.
     */
    override fun onClick(p0: View?) {

        when (p0?.id) {
            R.id.mProblem -> {
                lifecycleScope.launch {
                    // Throws a NullPointerException if no "sessionID" is stored in KVUtil.
                    val body = ProblemReq(
                        rentId, KVUtil.getString("sessionID")!!, 2
                    )
                    // The result carries a response with codeId in first and a message string in
                    // second. Either part may be null.
                    val result = withContext(Dispatchers.IO) {
                        RentNetwork.instance.updateStatus(body)
                    }

                    // A codeId of REQUEST_SUCCESS counts as success. The success block and the message
                    // block are not exclusive, so both can run and dismiss twice.
                    if (result?.first != null && result.first?.codeId == Constant.REQUEST_SUCCESS) {
                        ToastUtil.show(requireContext(), "反馈成功,谢谢", Gravity.CENTER, Toast.LENGTH_LONG)
                        startActivity(
                            CenterHostActivity.getStartIntent(requireContext(), receiveBean!!, CenterHostActivity.BILL_INFO))
                        dismissAllowingStateLoss()
                    }
                    // On the mProblem path, a result with no success and no message leaves the
                    // dialog open.
                    if(result?.second!=null){
                        ToastUtil.show(requireContext(), result.second!!, Gravity.CENTER, Toast.LENGTH_LONG)
                        dismissAllowingStateLoss()
                    }
                }
            }
            R.id.mNoProblem -> {
                lifecycleScope.launch {
                    val body = ProblemReq(
                        rentId, KVUtil.getString("sessionID")!!, 1
                    )
                    val result = withContext(Dispatchers.IO) {
                        RentNetwork.instance.updateStatus(body)
                    }


                    // Same success test as the mProblem branch.
                    if (result?.first != null && result.first?.codeId == Constant.REQUEST_SUCCESS) {
                        ToastUtil.show(requireContext(), "反馈成功,谢谢", Gravity.CENTER, Toast.LENGTH_LONG)
                        startActivity(
                            CenterHostActivity.getStartIntent(requireContext(), receiveBean!!, CenterHostActivity.BILL_INFO))
                        dismissAllowingStateLoss()
                    }
                    // Unlike the mProblem branch, this else makes the no-problem path always
                    // dismiss, with or without a message.
                    if(result?.second!=null){
                        ToastUtil.show(requireContext(), result.second!!, Gravity.CENTER, Toast.LENGTH_LONG)
                        dismissAllowingStateLoss()
                    }else{
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }
}
