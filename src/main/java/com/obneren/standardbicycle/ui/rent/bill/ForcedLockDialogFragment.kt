/*
 * Shows a full-width dialog pinned to the bottom of the screen that asks the user to confirm a
 * forced bike lock. Confirm launches a coroutine that sends the stored session ID to
 * RentNetwork.forceLock on the IO dispatcher while a progress popup is showing, then toasts the
 * outcome and dismisses; cancel only dismisses. onActivityCreated sets the dialog content itself,
 * onSaveInstanceState writes nothing, and show resets two private base-class flags by reflection
 * before adding itself with a commit that tolerates state loss.
 */
package com.obneren.standardbicycle.ui.rent.bill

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
import com.obneren.standardbicycle.data.SessionReq
import com.obneren.standardbicycle.httprequest.network.RentNetwork
import com.obneren.standardbicycle.views.popup.ProgressPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForcedLockDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Key that onActivityCreated reads when restoring dialog state; this class's own
     * onSaveInstanceState never writes it.
     */
    private val SAVED_DIALOG_STATE_TAG = "android:savedDialogState"
    /**
     * Stays null until onCreateView runs, which is why showLoading reaches it only through safe
     * calls.
     */
    private var baseProgressView: ProgressPopupView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view: View? = null
        try {
            // The no-title feature has to be requested before any content is set, and the content
            // is only set later, in onActivityCreated.
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Inflating with a null parent leaves the view without a parent, which the check in
            // onActivityCreated requires.
            view = inflater.inflate(R.layout.fragment_forcedlockdialog, null)
            val mCancel = view.findViewById<TextView>(R.id.mCancel)
            val mConfirm = view.findViewById<TextView>(R.id.mConfirm)
            mCancel.setOnClickListener(this)
            mConfirm.setOnClickListener(this)
            baseProgressView = ProgressPopupView(requireContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // The window exists by onStart, so its width is stretched to the screen width here while
        // its current height is kept.
        dialog?.window?.setLayout(
            metrics.widthPixels,
            dialog!!.window!!.attributes.height
        )
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        val wlp = dialog!!.window!!.attributes
        wlp.width = metrics.widthPixels
        wlp.gravity = Gravity.BOTTOM
        dialog!!.window!!.attributes = wlp
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            // The window animation style is set before the base class runs its own setup.
            dialog!!.window!!.attributes.windowAnimations = R.style.PhotoDialog
            // Switching showsDialog off while super.onActivityCreated runs stops the base class
            // from attaching the view itself; the flag is turned back on afterwards and the attach
            // and restore steps are done by hand below.
            if (showsDialog) {
                showsDialog = false
            }
            super.onActivityCreated(savedInstanceState)
            showsDialog = true

            val view = view
            if (view != null) {
                // A view that already has a parent cannot also become the dialog's content.
                if (view.parent != null) throw IllegalStateException("DialogFragment can not be attached to a container view")
                dialog!!.setContentView(view)
            }

            val activity = activity
            if (activity != null) dialog!!.setOwnerActivity(activity)
            if (savedInstanceState != null) {
                val dialogState =
                    savedInstanceState.getBundle(SAVED_DIALOG_STATE_TAG)
                if (dialogState != null) dialog!!.onRestoreInstanceState(dialogState)
            }
        } catch (e: Exception) {

        }
    }

    // Dialog state is deliberately not saved
    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Both private DialogFragment flags are set to false by reflection before adding; if a
            // field is not found, the stack trace is printed and the add still goes ahead.
            val clazz =
                Class.forName("androidx.fragment.app.DialogFragment")
            val instance = this
            val mDismiss = clazz.getDeclaredField("mDismissed")
            mDismiss.isAccessible = true
            mDismiss[instance] = false
            val mShownByMe = clazz.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe[instance] = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (manager.beginTransaction() == null) return
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // commitAllowingStateLoss lets the dialog be shown even after the host has saved its
        // state.
        ft.commitAllowingStateLoss()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mCancel -> {
                dismissAllowingStateLoss()
            }
            R.id.mConfirm -> {
                //网络请求，强制锁车
                showLoading(true)
                // lifecycleScope ties the request to this fragment, so the coroutine is cancelled
                // when the fragment is destroyed.
                lifecycleScope.launch {
                    // The session ID comes from KVUtil, and the !! throws if none is stored.
                    val req = SessionReq(KVUtil.getString("sessionID")!!)

                    val data = withContext(Dispatchers.IO) {
                        RentNetwork.instance.forceLock(req)
                    }

                    // A non-null first element of the returned pair means success, and a non-null
                    // second element is shown as the message text.
                    if (data != null && data.first != null){
                        showLoading(false)
                        ToastUtil.show(requireContext(), "发起“强制锁车”成功", Gravity.CENTER, Toast.LENGTH_LONG)
                        dismissAllowingStateLoss()
                    }

                    val second = data?.second
                    if (second != null){
                        showLoading(false)
                        ToastUtil.show(requireContext(), second, Gravity.CENTER, Toast.LENGTH_LONG)
                        dismissAllowingStateLoss()
                    }

                }
            }
        }
    }

    /**
     * 显示加载dialog
     */
    private fun showLoading(show: Boolean) {
        // The popup gravity is reapplied on every call, whether showing or hiding.
        baseProgressView?.popupGravity = Gravity.CENTER
        if (show) {
            // If the popup is already showing, the call returns early so a second popup is not
            // stacked on top.
            if (baseProgressView != null && baseProgressView!!.isShowing) {
                return
            }
            baseProgressView?.showPopupWindow()
        } else {
            dismissLoading()
        }
    }

    /**
     * 关闭加载dialog
     */
    private fun dismissLoading() {
        baseProgressView?.dismiss(false)
    }

}
