/*
 * Keeps its own accumulated item list and paging cursor, while the view model delivers one page at
 * a time through a LiveData chosen by type. load records the requested page and marks a request as
 * pending. The pager observer then replaces the list for page 1 or appends to it, advances pageNo
 * and updates hasNextPage. The scroll listener asks for pageNo + 1 only when the list cannot
 * scroll further down, another page exists and no request is pending.
 */
package com.obneren.standardbicycle.ui.rent.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.obneren.standardbicycle.adapters.ChargeDetailAdapter
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.data.PageHelper
import com.obneren.standardbicycle.data.reqandresp.user.ChargeDetailBean
import com.obneren.standardbicycle.databinding.FragmentChargeDetailBinding
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.obneren.standardbicycle.viewmodels.UserCenterViewModel

/**
 * One page of trade records: type 1 top-ups, type 2 ride spending. Pages of 10 are loaded one
 * after another as the list is scrolled to its end.
 */
class ChargeDetailFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so each tab's instance has its own view model and the two types'
     * pagers never mix.
     */
    val viewModel by viewModels<UserCenterViewModel> { InjectorUtils.provideUserCenterViewModelFactory() }

    /**
     * Lazy so the arguments are read on first use; newInstance must have set them, otherwise
     * requireArguments throws.
     */
    private val type by lazy { requireArguments().getInt(TYPE) }
    private lateinit var binding: FragmentChargeDetailBinding
    private lateinit var adapter: ChargeDetailAdapter
    private val items = ArrayList<ChargeDetailBean>()
    private var pageNo = 1
    /**
     * requestedPage is the page in flight and pageNo the last page shown. They differ until the
     * response arrives, so a failed request does not advance the cursor.
     */
    private var requestedPage = 1
    private var hasNextPage = false
    private var loading = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentChargeDetailBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        adapter = ChargeDetailAdapter(type)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1) && hasNextPage && !loading) {
                    load(pageNo + 1)
                }
            }
        })

        val pager: LiveData<PageHelper<ChargeDetailBean>> =
            if (type == 1) viewModel.chargeTypePager else viewModel.consumeTypePager
        val fail: LiveData<String> = if (type == 1) viewModel.chargeFail else viewModel.consumeFail
        // Reset on every view creation, because the fragment can outlive its view and would
        // otherwise keep the items from the previous view.
        items.clear()
        pageNo = 1
        requestedPage = 1
        pager.observe(viewLifecycleOwner, Observer { page ->
            loading = false
            // A failed request sets null; the list then keeps what it had.
            if (page != null) {
                if (requestedPage == 1) {
                    items.clear()
                }
                // Example: after pages 1 and 2 of 10 items each, scrolling loads page 3. Its 10
                // items are appended, making 30 in all, and pageNo becomes 3.
                pageNo = requestedPage
                items.addAll(page.list.filterNotNull())
                hasNextPage = page.hasNextPage
                // A fresh copy is submitted, so the adapter never holds the list that is mutated
                // here.
                adapter.submitList(ArrayList(items))
            }
            binding.tvEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        })
        fail.observe(viewLifecycleOwner, Observer {
            loading = false
            it?.let { message -> toast(message) }
        })
        viewModel.showLoading.observe(viewLifecycleOwner, Observer {
            it?.apply { showLoading(this) }
        })
        load(1)
        return binding.root
    }

    private fun load(page: Int) {
        loading = true
        requestedPage = page
        viewModel.getChargeDetailByType(type, page)
    }

    companion object {
        private const val TYPE = "type"

        fun newInstance(type: Int) = ChargeDetailFragment().also {
            val bundle = Bundle()
            bundle.putInt(TYPE, type)
            it.arguments = bundle
        }
    }
}
