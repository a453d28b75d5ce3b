package com.obneren.standardbicycle.views.popup

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.obneren.standardbicycle.R

/**
 * iOS 风格的提示框：标题、内容，以及一个或两个按钮。builder() 之后再设置内容，最后 show()。
 */
class IosAlertDialog(private val context: Context) {

    private lateinit var dialog: Dialog
    private lateinit var txtTitle: TextView
    private lateinit var txtMsg: TextView
    private lateinit var btnNeg: TextView
    private lateinit var btnPos: TextView
    private lateinit var imgLine: View
    private var showPosBtn = false
    private var showNegBtn = false

    fun builder(): IosAlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_ios_alert, null)
        txtTitle = ViewCompat.requireViewById(view, R.id.txt_title)
        txtMsg = ViewCompat.requireViewById(view, R.id.txt_msg)
        btnNeg = ViewCompat.requireViewById(view, R.id.btn_neg)
        btnPos = ViewCompat.requireViewById(view, R.id.btn_pos)
        imgLine = ViewCompat.requireViewById(view, R.id.img_line)
        dialog = Dialog(context, R.style.IosAlertDialogStyle)
        dialog.setContentView(view)
        return this
    }

    /**
     * An empty title hides the title row.
     */
    fun setTitle(title: String): IosAlertDialog {
        txtTitle.text = title
        txtTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setMsg(msg: String): IosAlertDialog {
        txtMsg.text = msg
        return this
    }

    /**
     * The listener runs first, then the dialog closes.
     */
    fun setPositiveButton(text: String, listener: View.OnClickListener): IosAlertDialog {
        showPosBtn = true
        btnPos.text = text
        btnPos.setOnClickListener {
            listener.onClick(it)
            dialog.dismiss()
        }
        return this
    }

    fun setNegativeButton(text: String, listener: View.OnClickListener): IosAlertDialog {
        showNegBtn = true
        btnNeg.text = text
        btnNeg.setOnClickListener {
            listener.onClick(it)
            dialog.dismiss()
        }
        return this
    }

    /**
     * Only the buttons that were set are shown; the divider only sits between two buttons.
     */
    fun show() {
        btnPos.visibility = if (showPosBtn) View.VISIBLE else View.GONE
        btnNeg.visibility = if (showNegBtn) View.VISIBLE else View.GONE
        imgLine.visibility = if (showPosBtn && showNegBtn) View.VISIBLE else View.GONE
        dialog.show()
    }
}
