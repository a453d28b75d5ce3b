/*
 * Shows a confirmation dialog whose title and message depend on a Boolean argument, and passes
 * that value to rentDialogFragmentSingleLiveEvent when the user confirms. onCreateView reads the
 * argument and wires both buttons. onStart stretches the window to the screen width and anchors it
 * to the bottom. onActivityCreated attaches the inflated view to the dialog and restores its saved
 * state. show resets two private base-class flags by reflection before adding the fragment with a
 * commit that tolerates state loss.
 */
package com.obneren.standardbicycle.views.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.SingleLiveEvent

class RentDialogFragment :  DialogFragment(){

    /**
     * Null only when the fragment has no arguments bundle; in that case the layout's own texts
     * stay and OK just dismisses.
     */
    private var mApplyTemporaryStop: Boolean? = null

    val rentDialogFragmentSingleLiveEvent = SingleLiveEvent<Boolean>()

    /**
     * Key under which onActivityCreated looks for the dialog's saved state in the restored bundle.
     */
    private val SAVED_DIALOG_STATE_TAG: String = "android:savedDialogState"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        var view:View?=null

        try {
            // A bundle that exists but lacks the key yields false, not null.
            mApplyTemporaryStop = arguments?.getBoolean("mBoolean")
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setCanceledOnTouchOutside(false) // 在外面点击不关闭dialog
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Inflated without a parent, because onActivityCreated throws for a view that already
            // has one.
            view = inflater.inflate(R.layout.popup_navigate_rent, null)

            val mTopTextview = view.findViewById<TextView>(R.id.mTopTextview)
            val mTextView = view.findViewById<TextView>(R.id.mTextView)
            val mCancle = view.findViewById<TextView>(R.id.mCancle)
            val mOk = view.findViewById<TextView>(R.id.mOk)

            // True and false each select a different title and message pair.
            if(mApplyTemporaryStop!=null){
                if(mApplyTemporaryStop!! == true){
                    mTopTextview.text = "申请临停"
                    mTextView.text = "临时锁车后,车辆将持续收费"
                }else{
                    mTopTextview.text = "临停解锁"
                    mTextView.text = "结束临停后,车锁将自动打开"
                }
            }

            mCancle.setOnClickListener(View.OnClickListener {
                dismissAllowingStateLoss()
            })

            // Only OK publishes the value, and only when an argument was present; cancel dismisses
            // without notifying observers.
            mOk.setOnClickListener(View.OnClickListener {
                if (mApplyTemporaryStop != null) {
                    Log.d("12345", "mOk")
                    rentDialogFragmentSingleLiveEvent.setValue(mApplyTemporaryStop!!)
                }
                dismissAllowingStateLoss()
            })
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // The display is measured so the window can be exactly screen-wide while keeping its
        // current height, then placed at the bottom.
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        dialog?.window?.setLayout(
            dm.widthPixels,
            dialog!!.window!!.attributes.height
        )
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        val lp = dialog!!.window!!.attributes
        lp.width = dm.widthPixels // 设置宽度
        lp.gravity = Gravity.BOTTOM // 设置显示位置
        dialog!!.window!!.attributes = lp // 将属性设置给窗体
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            // The window animation style is set before the base class does its setup.
            dialog!!.window!!.attributes.windowAnimations = R.style.PhotoDialog

            // With showsDialog false, the base implementation does its setup as if no dialog were
            // shown; the flag is then set back to true, and the content view, owner activity and
            // saved state are handled below.
            if (showsDialog) {
                showsDialog = false
            }

            super.onActivityCreated(savedInstanceState)
            // After creation, we assume the dialog can show itself
            showsDialog = true

            val view = view
            if (view != null) {
                if (view.getParent() != null) {
                    throw IllegalStateException(
                        "DialogFragment can not be attached to a container view"
                    )
                }
                dialog!!.setContentView(view)
            }
            val host =
                activity
            if (host != null) {
                dialog!!.setOwnerActivity(host)
            }
            if (savedInstanceState != null) {
                val dialogState = savedInstanceState.getBundle(SAVED_DIALOG_STATE_TAG)
                if (dialogState != null) {
                    dialog!!.onRestoreInstanceState(dialogState)
                }
            }
        } catch (e: Exception) {
            // errors while setting up the dialog are ignored
        }
    }

    /**
     * Both flags are cleared by reflection so the base class treats the dialog as not dismissed
     * and not shown by itself; if reflection fails, the trace is printed and the fragment is still
     * added.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            var clazz =   Class.forName("androidx.fragment.app.DialogFragment");
            run {
                val dismissedField = clazz.getDeclaredField("mDismissed")
                dismissedField.isAccessible = true
                dismissedField[this] = false
            }
            val shownByMeField = clazz.getDeclaredField("mShownByMe")
            shownByMeField.isAccessible = true
            shownByMeField[this] = false

        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (manager.beginTransaction() != null) {
            val fragmentTransaction = manager.beginTransaction()
            // The fragment is added without a container, and state loss is allowed so show can run
            // after the host has saved its state.
            fragmentTransaction.add(this, tag)
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // dialog state is deliberately not saved
    }

}
