/*
 * Base fragment that, in onCreate, makes the status bar light, records a log tag from the runtime
 * class name, and builds a progress popup bound to the host activity. Subclasses use showLoading
 * to toggle that popup. They use showRationaleDialog to answer a PermissionsDispatcher request and
 * createDialog to confirm an action. onDestroy empties the lifecycle registry's observer map
 * through reflection before calling super, and the lifecycle callbacks log under TAG.
 */
package com.obneren.standardbicycle.base

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.arch.core.internal.FastSafeIterableMap
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.obneren.libcommon.utils.StatusBar
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.views.popup.ProgressPopupView
import permissions.dispatcher.PermissionRequest

/**
 * 描述: 基类Fragment
 */
abstract class BaseFragment : Fragment() {
    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     * Subclasses may reassign it through the protected setter.
     */
    lateinit var TAG: String
        protected set
    /**
     * Stays null until onCreate, so showLoading called before then does nothing.
     */
    private var baseProgressView: ProgressPopupView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and casts the host activity. onCreate follows attach, so the
        // activity is present here.
        StatusBar.lightStatusBar(activity as Activity, true)
        super.onCreate(savedInstanceState)
        TAG = this.javaClass.simpleName
        baseProgressView = ProgressPopupView(requireActivity())
    }

    protected fun showRationaleDialog(@StringRes messageResId: Int, request: PermissionRequest) {
        // The dialog cannot be cancelled, so the user must choose allow (request.proceed) or deny
        // (request.cancel).
        AlertDialog.Builder(requireContext())
                .setPositiveButton(R.string.button_allow, RationaleAllowListener(request))
                .setNegativeButton(R.string.button_deny, RationaleDenyListener(request))
                .setCancelable(false)
                .setMessage(messageResId)
                .show()
    }

    internal class RationaleAllowListener(private val request: PermissionRequest) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, button: Int) {
            request.proceed()
        }
    }

    internal class RationaleDenyListener(private val request: PermissionRequest) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, button: Int) {
            request.cancel()
        }
    }

    protected fun createDialog(@StringRes messageResId: Int, callback: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setPositiveButton("是", YesListener(callback))
            .setNegativeButton("否", null)
            .setCancelable(false)
            .setMessage(messageResId)
            .show()
    }

    protected fun createDialog(message: String, callback: () -> Unit) {
        // Same flow as the resource-id overload but takes a literal message; callback runs only on
        // the positive button.
        AlertDialog.Builder(requireContext())
            .setPositiveButton("确定", OkListener(callback))
            .setNegativeButton("取消", null)
            .setCancelable(false)
            .setMessage(message)
            .show()
    }

    internal class YesListener(private val callback: () -> Unit) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, button: Int) {
            callback()
        }
    }

    internal class OkListener(private val callback: () -> Unit) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, button: Int) {
            callback()
        }
    }

    fun showLoading(show: Boolean) {
        // Gravity is set again on every call. When the popup is already showing, the early return
        // prevents a second show.
        baseProgressView?.setPopupGravity(Gravity.CENTER)
        if (show) {
            if (baseProgressView?.isShowing == true) {
                return
            }
            baseProgressView?.showPopupWindow()
        } else {
            dismissLoading()
        }
    }

    private fun dismissLoading() {
        baseProgressView?.dismiss(false)
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume")
    }

    override fun onDestroy() {
        try {
            // Clear the lifecycle's observer map via reflection so observers are released
            val mObserverMap = lifecycle.javaClass.getDeclaredField("mObserverMap").apply { isAccessible = true }
            (mObserverMap[lifecycle] as FastSafeIterableMap<LifecycleObserver, *>).also {
                // The map's iterator tolerates entries being removed from the same map during
                // the loop.
                val iterator = it.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    // The contains check skips keys that are already gone before calling remove.
                    if (it.contains(entry.key)) {
                        it.remove(entry.key)
                    }
                }
            }
            // After the map is emptied, the field itself is set to null on the lifecycle object.
            mObserverMap[lifecycle] = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Called after the cleanup, whether the reflection succeeded or threw.
        super.onDestroy()
        Log.i(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i(TAG, "onDestroyView")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(TAG, "onViewCreated")
    }

    override fun onDetach() {
        super.onDetach()
        Log.i(TAG, "onDetach")
    }
}
