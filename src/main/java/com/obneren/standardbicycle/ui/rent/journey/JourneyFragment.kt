/*
 * Shows the user's journey list with pull-to-refresh and load-more paging, fed by a
 * UserCenterViewModel shared with the host activity. onCreateView attaches the adapter, requests
 * the first page and wires the refresh listeners, and initDataListeners then receives each page
 * and either replaces or extends mList. The refresh flag decides both how an arriving page is
 * merged and which indicator onLoadFinish closes, so it must be set before each request.
 * Unpaid-order and amount values arriving through LiveDataBusX are pushed straight into the
 * adapter.
 */
package com.obneren.standardbicycle.ui.rent.journey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.adapters.JourneyAdapter
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.data.BasePageReq
import com.obneren.standardbicycle.data.PageHelper
import com.obneren.standardbicycle.data.UnpayOrderResp
import com.obneren.standardbicycle.data.reqandresp.user.JourneyBean
import com.obneren.standardbicycle.databinding.FragmentJourneyBinding
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.obneren.standardbicycle.utilities.LiveDataBusX
import com.obneren.standardbicycle.viewmodels.UserCenterViewModel

class JourneyFragment : BaseFragment() {
    lateinit var binding: FragmentJourneyBinding
    /**
     * True makes the next arriving page replace mList and close the refresh indicator; false
     * appends it and closes the load-more indicator.
     */
    var refresh = true //是否刷新
    private var pageHelper: PageHelper<JourneyBean>? = null
    val mList = ArrayList<JourneyBean>()
    /**
     * One request object whose pageNo is changed in place by refresh, load-more and the failure
     * handler; the !! throws at construction if getSession returns null.
     */
    val mPageReq = BasePageReq(1, 10, CommonUtils.getSession()!!)
    /**
     * Scoped to the activity, so other fragments of that activity see the same journey LiveData.
     */
    val viewModel by activityViewModels<UserCenterViewModel> { InjectorUtils.provideUserCenterViewModelFactory() }
    private var unPayBen: UnpayOrderResp? = null
    lateinit var adapter: JourneyAdapter
    private var money = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, so it outlives each view created in onCreateView.
        adapter = JourneyAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentJourneyBinding.inflate(inflater, container, false)

        binding.ivBack.setOnClickListener { activity?.finish() }

        // 未支付的行程
        LiveDataBusX.get().with("no_pay_jouney", UnpayOrderResp::class.java).observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                unPayBen = it
                adapter.unPayBen = unPayBen
            }
        }

        binding.recyclerView.adapter = adapter
        viewModel.getMyJourney(mPageReq, true)

        binding.refreshLayout.setOnRefreshListener {
            refresh = true
            mPageReq.pageNo = 1
            viewModel.getMyJourney(mPageReq, true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            refresh = false
            // A null pageHelper means no page has arrived yet, so load-more only closes its
            // indicator; e.g. after page 1 with hasNextPage true, pageNo becomes 2.
            if (pageHelper != null) {
                if (pageHelper!!.hasNextPage) {
                    mPageReq.pageNo = mPageReq.pageNo + 1
                    viewModel.getMyJourney(mPageReq, false)
                } else {
                    toast("无下一页内容")
                    onLoadFinish()
                }
            } else {
                toast("无下一页内容")
                onLoadFinish()
            }
        }
        initDataListeners()
        return binding.root
    }

    private fun initDataListeners() {
        LiveDataBusX.get().with("JourneyDetailFragment_Monery", String::class.java)
            .observe(viewLifecycleOwner) {
                money = it
                adapter.monery = money
                // 刷新
                adapter.notifyDataSetChanged()
            }

        viewModel.journeyPage.observe(viewLifecycleOwner, {
            // 分页信息
            if (it == null) return@observe
            try {
                pageHelper = it
                onLoadFinish()
                if (it.list.isEmpty()) {
                    // An empty page leaves mList as it was, even during load-more.
                    binding.statusLayout.showEmptyData()
                } else {
                    if (!refresh) { //加载更多
                        it.list.forEach { journey ->
                            mList.add(journey!!)
                        }
                        // The same mList instance is handed over each time, followed by a full
                        // redraw.
                        adapter.submitList(mList)
                        adapter.notifyDataSetChanged()
                    } else {
                        // A refresh drops every earlier page before adding page 1.
                        mList.clear()
                        adapter.notifyDataSetChanged()
                        it.list.forEach { journey ->
                            mList.add(journey!!)
                        }
                        adapter.submitList(mList)
                        adapter.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        viewModel.journeyFail.observe(viewLifecycleOwner, {
            if (it != null) {
                // A failed load-more asks for the same page again next time.
                if (!refresh) mPageReq.pageNo = mPageReq.pageNo - 1
                onLoadFinish()
                binding.statusLayout.showError(R.drawable.status_unknow, it)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
    }

    /**
     * Reads refresh at the time the response or failure arrives, not when the request was sent.
     */
    private fun onLoadFinish() {
        if (refresh) {
            binding.refreshLayout.finishRefresh()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun onDestroyView() {
        // Detaches the long-lived adapter before the view goes away.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
