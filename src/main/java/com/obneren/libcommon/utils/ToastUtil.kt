/*
 * Shows toasts through one cached Toast held by a weak reference. Each call styles it with a dark
 * background drawable, 10dp padding and white message text. While the cached toast is still alive,
 * later calls reuse it and only change its gravity and text.
 */
package com.obneren.libcommon.utils

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.obneren.libcommon.R
import java.lang.ref.WeakReference

object ToastUtil {
    /**
     * Held weakly, so a new toast is made only after the old one has been collected.
     */
    private var weekToast: WeakReference<Toast>? = null

    fun show(context: Context, content: String) {
        // Empty text shows nothing.
        if (content.isEmpty()) {
            return
        }
        // The application context is used so the cached toast does not reference the caller's
        // Activity.
        val applicationContext = context.applicationContext
        show(applicationContext, content, Gravity.CENTER, Toast.LENGTH_SHORT);
    }


    fun show(
        context: Context,
        content: String,
        gravity: Int,
        time: Int
    ) {
        // The lock keeps two callers from each creating and styling a toast at the same time.
        synchronized(this) {
            if (weekToast?.get() == null) {
                weekToast = WeakReference<Toast>(Toast.makeText(context, content, time))
            }
            // Each styling step is null-safe; when no view is returned, only the gravity, text and
            // show steps take effect.
            val toastView: View? = weekToast?.get()?.getView()
            toastView?.setBackgroundResource(R.drawable.bt_blacke)
            toastView?.setLayoutParams(
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            toastView?.setPadding(PixUtils.dp2px(10), PixUtils.dp2px(10), PixUtils.dp2px(10), PixUtils.dp2px(10))
            val textView = toastView?.findViewById<View>(android.R.id.message) as TextView?
            textView?.setTextColor(Color.WHITE)
            // A gravity of 0 keeps the toast's current position.
            if (gravity != 0) {
                weekToast?.get()?.setGravity(gravity, 0, 0)
            }
            // The text is set again because a reused toast still holds the previous message.
            weekToast?.get()?.setText(content)
            weekToast?.get()?.show()

        }
    }

}
