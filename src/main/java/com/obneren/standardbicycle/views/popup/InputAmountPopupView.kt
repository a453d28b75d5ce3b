/*
 * Shows a popup where the user types a payment amount, capped at 50, and hands the typed text to
 * the callback on confirm. The text watcher rewrites the field as the user types. showPopupWindow
 * brings up the keyboard and clears any earlier entry, and dismiss hides the keyboard again.
 * etAmount is filled in onViewCreated, and the other methods rely on it being set.
 */
package com.obneren.standardbicycle.views.popup

import android.content.Context
import android.os.IBinder
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.obneren.libcommon.listener.SimpleWatcher
import com.obneren.standardbicycle.R
import razerdp.basepopup.BasePopupWindow
import java.util.regex.Matcher
import java.util.regex.Pattern

class InputAmountPopupView(context: Context?, val callback: (String) -> Unit) :
    BasePopupWindow(context) {
    var etAmount: EditText? = null

    init {
        setContentView(R.layout.popup_pay_amount)
    }


    override fun onViewCreated(contentView: View) {
        contentView?.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            dismiss()
        }
        etAmount = contentView?.findViewById(R.id.et_amount)
        etAmount?.addTextChangedListener(object : SimpleWatcher() {
            // 金额最多为50，三位数或大于50时置为50，去掉前导0
            override fun afterTextChanged(s: Editable) {
                // Any three-character input becomes 50. This also covers "024", so leading zeros
                // only reach the third branch at one or two digits. Each setText fires this
                // watcher again, but "50" then passes all three checks, so it stops.
                if (s.length == 3) {
                    etAmount!!.setText("50")
                    etAmount!!.setSelection(etAmount!!.text.length)
                } else if (s.toString().isNotEmpty() && s.toString().toIntOrNull() ?: 0 > 50) {
                    etAmount!!.setText("50")
                    etAmount!!.setSelection(etAmount!!.text.length)
                } else if (s.toString().isNotEmpty() && hasLeadingZero(s.toString())) {
                    if (etAmount != null) {
                        // Drops one zero per pass. "05" becomes "5", and "00" becomes "0" and
                        // then, on the re-fired watcher, "".
                        etAmount!!.setText(s.toString().substring(1))
                    }
                    etAmount!!.setSelection(etAmount!!.text.length)
                }
            }
        })
        val confirm = contentView?.findViewById<Button>(R.id.bt_confirm)
        // The raw text is passed as it is, so the callback may get an empty string.
        confirm?.setOnClickListener { callback.invoke(etAmount?.text.toString()); dismiss() }
    }

    override fun showPopupWindow() {
        // Set before the super call so the keyboard opens as the window shows. The text is cleared
        // afterwards so a reopened popup starts empty.
        setAutoShowInputMethod(etAmount, true)
        super.showPopupWindow()
        etAmount!!.setText("")
    }

    override fun dismiss() {
        super.dismiss()
        // The content view's window token is used after the super call. hideKeyboard does nothing
        // and returns false if there is no token.
        hideKeyboard(contentView?.windowToken)
    }

    fun hasLeadingZero(str: String): Boolean {
        // Matches a zero followed only by digits, so "0" itself counts, while "0a" does not.
        val pattern: Pattern = Pattern.compile("^0\\d*\$")
        // 以0开头的数字，例如：024
        val matcher: Matcher = pattern.matcher(str)
        return matcher.matches()
    }

    private fun hideKeyboard(token: IBinder?): Boolean {
        return if (token != null) {
            val im: InputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        } else {
            false
        }
    }
}
