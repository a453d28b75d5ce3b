/*
 * Shows a paged message list from RentNetwork.messagePage inside a refresh layout and opens a
 * tapped message in a web view screen. onViewCreated sets up pull-to-refresh and load-more and
 * then loads page 1. All loads go through getData, which fetches on the IO dispatcher and updates
 * the adapter and status layout afterwards. The binding and pageNo stay on the fragment, so
 * returning from the web view reuses the same view and list.
 */
package com.obneren.standardbicycle.ui.rent.personaldata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.obneren.standardbicycle.adapters.NotificationCenterAdapter
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.data.reqandresp.NotificationBen
import com.obneren.standardbicycle.databinding.FragmentNotificationCenterBinding
import com.obneren.standardbicycle.httprequest.network.RentNetwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationCenterFragment : BaseFragment() {

    /**
     * Inflated only once, so a recreated view returns the same root and the adapter keeps its
     * rows.
     */
    private var binding: FragmentNotificationCenterBinding? = null
    private var isNavigationViewInit = false
    val mAdapter: NotificationCenterAdapter by lazy {
        // Passes the message id and its read flag as it was before the tap, then marks the item
        // read locally.
        NotificationCenterAdapter(requireContext()) { position: Int, item: NotificationBen ->
            findNavController().navigate(
                NotificationCenterFragmentDirections
                    .actionWebViewFragment(item.id, item.isRead)
            )
            item.isRead = 1
            // The row is rebound so its unread dot goes when the list is shown again.
            mAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Page last requested: set to 1 on refresh, raised before each load-more, and lowered again
     * when that page comes back empty.
     */
    var pageNo = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = FragmentNotificationCenterBinding.inflate(inflater, container, false).apply {
                ivBack.setOnClickListener { activity?.finish() }
                recyclerView.adapter = mAdapter
            }
        }
        return binding?.root
    }

    /**
     * The parameter shadows the pageNo field, which is why the field is written through
     * this@NotificationCenterFragment below. Page 1 or lower replaces the list and higher pages
     * append.
     */
    fun getData(pageNo: Int) {
        lifecycleScope.launch {
            val pair = withContext(Dispatchers.IO) {
                RentNetwork.instance.messagePage(pageNo)
            }
            pair?.first?.resData?.list?.let {
                if (pageNo <= 1) {
                    if (it.isEmpty()) binding?.statusLayout?.showEmptyData() else binding?.statusLayout?.showContent()
                    mAdapter.items.clear()
                    mAdapter.items.addAll(it)
                } else {
                    // No more data: step back so the next load-more asks for the same page again
                    if (it.isEmpty()) {
                        this@NotificationCenterFragment.pageNo -= 1
                    }
                    mAdapter.items.addAll(it)
                    // Example: with 20 rows and 10 new ones, the change starts at index 20.
                    mAdapter.notifyItemRangeChanged(mAdapter.items.size - it.size, mAdapter.items.size)
                }
            }
            pair?.second?.let {
                toast(it)
                // A failed first page shows the empty state, while a failed later page keeps the
                // rows already loaded.
                if (pageNo <= 1) binding?.statusLayout?.showEmptyData() else binding?.statusLayout?.showContent()
            }
            // Ends whichever animation started this load, then hides the loading indicator.
            if (pageNo <= 1) {
                binding?.refreshLayout?.finishRefresh()
            } else {
                binding?.refreshLayout?.finishLoadMore()
            }
            showLoading(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isNavigationViewInit) {
            isNavigationViewInit = true

            binding?.refreshLayout?.setOnRefreshListener {
                pageNo = 1
                getData(pageNo)
            }
            binding?.refreshLayout?.setOnLoadMoreListener {
                pageNo++
                getData(pageNo)
            }
            showLoading(true)
            getData(pageNo)
        }
    }


}
