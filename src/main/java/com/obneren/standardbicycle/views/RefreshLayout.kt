/*
 * Lays out header, content and footer vertically and grows the header or footer with a pull.
 * onInterceptTouchEvent starts a pull by setting pullDirection, once the finger has moved past
 * touch slop, the matching listener exists and the content cannot scroll further that way.
 * onTouchEvent then sizes the indicator by half the drag distance. On release it either fires the
 * listener and holds the indicator at threshold, or collapses it. refreshing and loading block new
 * pulls until the listener's owner calls finishRefresh or finishLoadMore.
 */
package com.obneren.standardbicycle.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.ScrollingView

/**
 * Pull-to-refresh and pull-up-to-load-more around one content view (given in the layout). Pulling
 * down while the content is at its top shows the header and, released past the threshold, calls
 * the refresh listener; pulling up while it is at its bottom does the same for load more. The
 * header or footer stays until finishRefresh / finishLoadMore.
 */
class RefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface OnRefreshListener {
        fun onRefresh(refreshLayout: RefreshLayout)
    }

    fun interface OnLoadMoreListener {
        fun onLoadMore(refreshLayout: RefreshLayout)
    }

    private val header = createIndicator()
    private val footer = createIndicator()
    /**
     * Movement below touchSlop is left to the content as a tap or small scroll.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * 56dp in pixels: the pull needed to trigger, and the height the indicator is held at while
     * refreshing or loading.
     */
    private val threshold = (56 * resources.displayMetrics.density).toInt()

    private var refreshListener: OnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var refreshing = false
    private var loading = false

    private var downY = 0f
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private var pullDirection = 0
    private var pullDistance = 0f

    init {
        orientation = VERTICAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Added after inflation so the content child is already in place; the header goes to index
        // 0 and the footer last, and both start at height 0.
        addView(header, 0, LayoutParams(LayoutParams.MATCH_PARENT, 0))
        addView(footer, LayoutParams(LayoutParams.MATCH_PARENT, 0))
        // The content takes the space the header and footer leave.
        for (i in 1 until childCount - 1) {
            // Height 0 with weight 1 is how LinearLayout hands out leftover space; the cast holds
            // because children inflated into this layout get LinearLayout.LayoutParams.
            val params = getChildAt(i).layoutParams as LayoutParams
            params.height = 0
            params.weight = 1f
        }
    }

    fun setOnRefreshListener(listener: OnRefreshListener): RefreshLayout {
        refreshListener = listener
        return this
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener): RefreshLayout {
        loadMoreListener = listener
        return this
    }

    fun finishRefresh(): RefreshLayout {
        refreshing = false
        // Collapses the header at once, without animation; when no refresh is running, this
        // changes nothing visible.
        setIndicatorHeight(header, 0)
        return this
    }

    fun finishLoadMore(): RefreshLayout {
        loading = false
        setIndicatorHeight(footer, 0)
        return this
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // DOWN passes through here first even though it is never intercepted, so downY
                // marks the start of every gesture for both methods.
                downY = ev.y
                pullDirection = 0
            }
            MotionEvent.ACTION_MOVE -> {
                // While a refresh or load is pending, all gestures go to the content.
                if (refreshing || loading) return false
                val dy = ev.y - downY
                val content = scrollableContent()
                // Null content, or content that cannot scroll up, counts as at the top; e.g. with
                // a 24px touch slop, a 30px downward move at the top of a list starts a pull.
                if (dy > touchSlop && refreshListener != null && content?.canScrollVertically(-1) != true) {
                    pullDirection = 1
                    return true
                }
                if (dy < -touchSlop && loadMoreListener != null && content?.canScrollVertically(1) != true) {
                    pullDirection = -1
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Returning true for DOWN keeps later events coming when no child takes the touch,
            // e.g. over an empty area.
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> {
                // Half the finger distance, signed so a pull in the chosen direction is positive:
                // a 300px drag gives 150. With a 168px threshold (56dp at density 3), 150 shows
                // the pull prompt and 168 or more the release prompt.
                pullDistance = (event.y - downY) * pullDirection / 2
                // Capped at twice the threshold and never negative, so dragging back past the
                // start collapses the indicator instead of inverting it.
                val height = pullDistance.toInt().coerceIn(0, threshold * 2)
                if (pullDirection == 1) {
                    header.text = if (height >= threshold) "释放立即刷新" else "下拉可以刷新"
                    setIndicatorHeight(header, height)
                } else if (pullDirection == -1) {
                    footer.text = if (height >= threshold) "释放立即加载" else "上拉加载更多"
                    setIndicatorHeight(footer, height)
                }
                return pullDirection != 0
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Decided by the uncapped pullDistance; CANCEL never triggers a refresh or load.
                val released = event.actionMasked == MotionEvent.ACTION_UP && pullDistance >= threshold
                if (pullDirection == 1) {
                    if (released) {
                        refreshing = true
                        header.text = "正在刷新..."
                        // Held at threshold until finishRefresh, and refreshing keeps new pulls
                        // out meanwhile.
                        setIndicatorHeight(header, threshold)
                        // Called synchronously on the UI thread, before the direction and distance
                        // are reset below.
                        refreshListener?.onRefresh(this)
                    } else {
                        setIndicatorHeight(header, 0)
                    }
                } else if (pullDirection == -1) {
                    if (released) {
                        loading = true
                        footer.text = "正在加载..."
                        setIndicatorHeight(footer, threshold)
                        loadMoreListener?.onLoadMore(this)
                    } else {
                        setIndicatorHeight(footer, 0)
                    }
                }
                // Reset so the next gesture starts without a direction.
                pullDirection = 0
                pullDistance = 0f
            }
        }
        // Other actions are not consumed.
        return false
    }

    private fun scrollableContent(): View? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The first child that is not an indicator is the content; its nearest visible
            // scrolling descendant decides canScrollVertically, otherwise the child itself does.
            if (child !== header && child !== footer) return findScrollable(child) ?: child
        }
        return null
    }

    private fun findScrollable(view: View): View? {
        // Depth-first, first match wins; RecyclerView and NestedScrollView are ScrollingView, and
        // ListView and GridView are AbsListView.
        if (view is ScrollingView || view is AbsListView || view is ScrollView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                // Children that are not visible are skipped, so a hidden list does not decide the
                // edge.
                if (child.visibility == View.VISIBLE) findScrollable(child)?.let { return it }
            }
        }
        return null
    }

    private fun setIndicatorHeight(indicator: TextView, height: Int) {
        val params = indicator.layoutParams
        // Reassigning layoutParams requests a new layout, so an unchanged height is skipped to
        // avoid a relayout on every MOVE; params is null until onFinishInflate adds the indicator.
        if (params != null && params.height != height) {
            params.height = height
            indicator.layoutParams = params
        }
    }

    private fun createIndicator(): TextView {
        val indicator = TextView(context)
        indicator.gravity = Gravity.CENTER
        indicator.textSize = 14f
        indicator.setTextColor(Color.parseColor("#666666"))
        return indicator
    }
}
