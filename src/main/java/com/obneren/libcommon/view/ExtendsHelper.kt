/*
 * Extension functions on View that hide or show the soft keyboard 100 ms later through a posted
 * runnable, and that resolve a colour resource through the view's context.
 */
package com.obneren.libcommon.view

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

/**
 * 隐藏手机键盘
 */
fun View.hideSoftInput() {
    // Hiding uses the view's application window token and runs only while the input method manager
    // reports itself active.
    postDelayed({
        val mInputMethodManager =
            context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // 隐藏软键盘
        if (mInputMethodManager.isActive) {
            mInputMethodManager.hideSoftInputFromWindow(
                applicationWindowToken,
                0
            )
        }
    }, 100)
}

/**
 * 显示手机键盘
 */
fun View.showSoftInput() {
    postDelayed({
        // The view is made focusable and takes focus first, so the keyboard is shown for it.
        this.setFocusable(true)
        this.setFocusableInTouchMode(true)
        this.requestFocus()
        val imm =
            context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
    }, 100)
}

/**
 * 获取颜色
 */
fun View.getColor(colorRes: Int): Int {
    return ContextCompat.getColor(context, colorRes)
}
