/*
 * Replaces the system keyboard with a popup keypad built in code. showSoftInputOnFocus is off.
 * Gaining focus or lifting a finger shows the popup at the bottom of the root view, and losing
 * focus or detaching dismisses it. Key taps go to onKey, which edits the text at the current
 * selection, so cursor placement and selection still work through normal touch handling.
 */
package com.obneren.standardbicycle.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText for ID-card numbers with its own keyboard (digits, "X" and delete) in a popup at the
 * bottom of the window instead of the system keyboard. The popup shows while the field has focus
 * or is tapped; the activity closes it through mKeyboardWindow.
 */
class CustomKeyboardEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Public so the host can dismiss it; built once in init and reused for every show.
     */
    val mKeyboardWindow: PopupWindow

    init {
        showSoftInputOnFocus = false
        mKeyboardWindow = PopupWindow(
            createKeyboard(),
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Touches outside the popup do not dismiss it; it closes only on focus loss, detach or an
        // explicit dismiss.
        mKeyboardWindow.isOutsideTouchable = false
        setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showKeyboard() else mKeyboardWindow.dismiss()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // super runs first so focus and cursor placement happen as usual; showing the popup only
        // adds to that.
        val handled = super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) showKeyboard()
        return handled
    }

    private fun showKeyboard() {
        // windowToken is null until the view is attached, and showAtLocation needs it; the
        // isShowing check stops a second show on every tap.
        if (!mKeyboardWindow.isShowing && windowToken != null) {
            mKeyboardWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
        }
    }

    override fun onDetachedFromWindow() {
        // Dismissed before detaching so the popup does not outlive the view's window.
        mKeyboardWindow.dismiss()
        super.onDetachedFromWindow()
    }

    private fun createKeyboard(): LinearLayout {
        val rows = arrayOf(
            arrayOf("1", "2", "3"),
            arrayOf("4", "5", "6"),
            arrayOf("7", "8", "9"),
            arrayOf("X", "0", DELETE)
        )
        val keyboard = LinearLayout(context)
        keyboard.orientation = LinearLayout.VERTICAL
        keyboard.setBackgroundColor(Color.parseColor("#D2D5DB"))
        // 48dp keys and 3dp margins in pixels, e.g. 144px and 9px at density 3.0.
        val height = (48 * resources.displayMetrics.density).toInt()
        val margin = (3 * resources.displayMetrics.density).toInt()
        for (row in rows) {
            val line = LinearLayout(context)
            line.orientation = LinearLayout.HORIZONTAL
            for (key in row) {
                val keyView = TextView(context)
                keyView.text = key
                keyView.gravity = Gravity.CENTER
                keyView.textSize = 20f
                keyView.setTextColor(Color.parseColor("#151916"))
                keyView.setBackgroundColor(Color.WHITE)
                keyView.setOnClickListener { onKey(key) }
                // Width 0 with weight 1 splits each row into three equal keys.
                val params = LinearLayout.LayoutParams(0, height, 1f)
                params.setMargins(margin, margin, margin, margin)
                line.addView(keyView, params)
            }
            keyboard.addView(line)
        }
        return keyboard
    }

    private fun onKey(key: String) {
        val editable = text ?: return
        // selectionStart and selectionEnd are -1 when there is no selection; clamping to 0 makes
        // input go to the start in that case.
        val start = selectionStart.coerceAtLeast(0)
        val end = selectionEnd.coerceAtLeast(0)
        if (key == DELETE) {
            if (start != end) {
                // A selection is removed whole; start can be after end when the text was selected
                // backwards, hence min and max.
                editable.delete(minOf(start, end), maxOf(start, end))
            } else if (start > 0) {
                // With only a cursor, the character before it is deleted; at position 0 nothing
                // happens.
                editable.delete(start - 1, start)
            }
        } else {
            // A key replaces any selection, e.g. text 1234 with 23 selected becomes 1X4 after X.
            editable.replace(minOf(start, end), maxOf(start, end), key)
        }
    }

    companion object {
        /**
         * Label of the delete key, also matched in onKey to tell it from the digit and X keys.
         */
        private const val DELETE = "删除"
    }
}
