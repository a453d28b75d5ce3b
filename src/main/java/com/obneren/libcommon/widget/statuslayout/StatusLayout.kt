/*
 * One overlay, a vertical LinearLayout holding a progress bar, an icon and a message, is built in
 * code and added as the last child. Every show method goes through showStatus, which hides all
 * other children, picks which overlay parts appear, stores whether a tap may retry and shows the
 * overlay; showContent undoes this. The overloads without arguments fill in a string resource and
 * no icon.
 */
package com.obneren.libcommon.widget.statuslayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.obneren.libcommon.R

/**
 * 状态布局: the children declared in XML are the content; the loading, empty and error states
 * cover them with a centred progress bar or an icon and a message. A tap on an error state calls
 * OnEventListener.onRetry.
 */
class StatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IStatusLayout {

    /**
     * Left null, taps on the overlay do nothing.
     */
    var onEventListener: OnEventListener? = null

    private val statusView = LinearLayout(context)
    private val progressBar = ProgressBar(context)
    private val iconView = ImageView(context)
    private val messageView = TextView(context)
    /**
     * Set on every showStatus call, so it follows the state last shown: true only for the two
     * error states.
     */
    private var retryEnabled = false

    init {
        statusView.orientation = LinearLayout.VERTICAL
        statusView.gravity = Gravity.CENTER
        // The overlay takes taps in every state; only the retry flag decides whether they reach
        // onRetry.
        statusView.isClickable = true
        messageView.gravity = Gravity.CENTER
        statusView.addView(progressBar)
        statusView.addView(iconView)
        statusView.addView(messageView)
        // Hidden at first, so the content shows until a show method is called.
        statusView.visibility = View.GONE
        statusView.setOnClickListener {
            if (retryEnabled) {
                onEventListener?.onRetry()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Added after the XML children, so the status view is drawn above the content.
        addView(statusView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun showLoading() {
        showStatus(true, 0, context.getString(R.string.status_loading), false)
    }

    override fun showEmptyData(icon: Int, msg: String) {
        showStatus(false, icon, msg, false)
    }

    override fun showNetworkError(icon: Int, msg: String) {
        showStatus(false, icon, msg, true)
    }

    override fun showError(icon: Int, msg: String) {
        showStatus(false, icon, msg, true)
    }

    override fun showError() {
        showError(0, context.getString(R.string.status_error))
    }

    override fun showNetworkError() {
        showNetworkError(0, context.getString(R.string.status_network_error))
    }

    override fun showEmptyData() {
        showEmptyData(0, context.getString(R.string.status_empty))
    }

    override fun showContent() {
        setContentVisibility(View.VISIBLE)
        statusView.visibility = View.GONE
    }

    /**
     * An icon of 0 shows the message alone.
     */
    private fun showStatus(loading: Boolean, icon: Int, msg: String, retry: Boolean) {
        // A layout made in code never runs onFinishInflate, so the first status call adds the
        // overlay here; the parent check stops a second add, which would throw.
        if (statusView.parent == null) {
            addView(statusView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        setContentVisibility(View.GONE)
        retryEnabled = retry
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        if (icon != 0) {
            iconView.setImageResource(icon)
            iconView.visibility = View.VISIBLE
        } else {
            iconView.visibility = View.GONE
        }
        messageView.text = msg
        statusView.visibility = View.VISIBLE
    }

    private fun setContentVisibility(visibility: Int) {
        // All children are walked on each call, so children added after inflation are hidden too.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !== statusView) {
                child.visibility = visibility
            }
        }
    }
}
