/*
 * Each keystroke searches two sources. Nearby sites are fetched once for the last known location
 * and filtered locally by substring. Place suggestions come asynchronously from the map's input
 * tips service. When the view model's site list arrives, the current text is searched again, so
 * anything typed before the sites loaded is still matched. A non-null value on either observed
 * pick is returned as the activity result and the screen closes. Picked places are kept as JSON in
 * key-value storage, newest first and capped at ten.
 */
package com.obneren.standardbicycle.ui.rent.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.google.gson.Gson
import com.obneren.libcommon.utils.KVUtil
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.adapters.SearchFooterAdapter
import com.obneren.standardbicycle.adapters.SearchLocationAdapter
import com.obneren.standardbicycle.adapters.SearchSiteAdapter
import com.obneren.standardbicycle.base.StandardBaseActivity
import com.obneren.standardbicycle.constant.Constant
import com.obneren.standardbicycle.data.reqandresp.rent.SiteBean
import com.obneren.standardbicycle.data.reqandresp.user.SearchContents
import com.obneren.standardbicycle.databinding.FragmentSearchBinding
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.obneren.standardbicycle.viewmodels.RentViewModel

/**
 * 搜索站点或地点。站点在最近一次定位附近的站点中按名称或地址查找，地点来自地图的输入提示。
 * 选中站点返回 "searchResult"（SiteBean），选中地点返回 "searchLocate"（Tip）并记入搜索历史。
 */
class SearchActivity : StandardBaseActivity() {

    companion object {
        const val SEARCH_RESULT = "searchResult"
        const val SEARCH_LOCATE = "searchLocate"

        /** Most recent places kept in the history. */
        private const val HISTORY_SIZE = 10

        fun getStartIntent(context: Context) = Intent(context, SearchActivity::class.java)
    }

    /**
     * Passed to the adapters and observed here; the pick of a site or a place arrives through its
     * observableSiteBean and observableSiteLocationBean.
     */
    private val viewModel by viewModels<RentViewModel> { InjectorUtils.provideRentViewModelFactory() }
    private lateinit var binding: FragmentSearchBinding
    private lateinit var siteAdapter: SearchSiteAdapter
    private lateinit var locationAdapter: SearchLocationAdapter
    private lateinit var footerAdapter: SearchFooterAdapter

    /** Sites near the last located point; searched by name and address. */
    private var nearbySites: List<SiteBean> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_search)
        binding.lifecycleOwner = this
        siteAdapter = SearchSiteAdapter(viewModel)
        locationAdapter = SearchLocationAdapter(viewModel)
        // The footer holds at most one row, the clear-history entry; tapping it wipes the stored
        // history and redraws the list.
        footerAdapter = SearchFooterAdapter { clearHistory() }
        binding.rvSite.layoutManager = LinearLayoutManager(this)
        binding.rvSite.adapter = siteAdapter
        binding.rvLocation.layoutManager = LinearLayoutManager(this)
        binding.rvLocation.adapter = locationAdapter
        binding.rvFooter.layoutManager = LinearLayoutManager(this)
        binding.rvFooter.adapter = footerAdapter
        binding.ivBack.setOnClickListener { finish() }
        binding.etSearch.doAfterTextChanged { search(it?.toString()?.trim() ?: "") }

        viewModel.siteBeans.observe(this) {
            // A null list counts as empty, and the current text is searched again so the results
            // reflect the sites just loaded.
            nearbySites = it ?: emptyList()
            search(binding.etSearch.text.toString().trim())
        }
        viewModel.observableSiteBean.observe(this) {
            if (it != null) {
                setResult(Activity.RESULT_OK, Intent().putExtra(SEARCH_RESULT, it))
                finish()
            }
        }
        viewModel.observableSiteLocationBean.observe(this) {
            // Only places go into the history; picked sites do not.
            if (it != null) {
                saveHistory(it)
                setResult(Activity.RESULT_OK, Intent().putExtra(SEARCH_LOCATE, it))
                finish()
            }
        }

        // The two values of locationData are passed in their pair order. The history shows at
        // once, without waiting for the sites.
        val location = CommonUtils.locationData
        viewModel.getNearbySites(location.first, location.second)
        showHistory()
    }

    /**
     * An empty keyword shows the history. Otherwise the matching nearby sites are listed, and the
     * map's input tips for the keyword fill the place list when they arrive, unless the keyword
     * has changed meanwhile.
     */
    private fun search(keyword: String) {
        if (keyword.isEmpty()) {
            siteAdapter.submitList(emptyList())
            showHistory()
            return
        }
        // Case-sensitive substring match on name or address, and a site with both null never
        // matches. For example, the keyword "A1" matches a site named "Gate A1".
        siteAdapter.submitList(nearbySites.filter {
            it.docksiteName?.contains(keyword) == true || it.address?.contains(keyword) == true
        })
        // The footer and the old place list are cleared so the history does not stay visible while
        // the tips are pending.
        footerAdapter.submitList(emptyList())
        locationAdapter.submitList(emptyList())
        val inputtips = Inputtips(this, InputtipsQuery(keyword, ""))
        // A new Inputtips is created for each keystroke. A reply is dropped if the field's trimmed
        // text no longer equals its keyword, so a slow reply for "ab" cannot overwrite the results
        // for "abc".
        inputtips.setInputtipsListener { tips, code ->
            // 1000 is the map service's success code.
            if (code == 1000 && binding.etSearch.text.toString().trim() == keyword) {
                locationAdapter.submitList(tips ?: emptyList())
            }
        }
        inputtips.requestInputtipsAsyn()
    }

    private fun loadHistory(): ArrayList<Tip> {
        // No stored value, or JSON without a list, gives a new empty ArrayList that the callers
        // may modify.
        val json = KVUtil.getString(Constant.SEARCH_CONTENT) ?: return ArrayList()
        return Gson().fromJson(json, SearchContents::class.java)?.searchList ?: ArrayList()
    }

    /**
     * The history is shown in the place list, with a footer to clear it when it is not empty.
     */
    private fun showHistory() {
        val history = loadHistory()
        locationAdapter.submitList(history)
        footerAdapter.submitList(if (history.isEmpty()) emptyList() else listOf("清除历史记录"))
    }

    /**
     * The picked place moves to the front; an earlier entry with the same name and address is
     * dropped.
     */
    private fun saveHistory(tip: Tip) {
        val history = loadHistory()
        // Duplicates are matched on name and address only.
        history.removeAll { it.name == tip.name && it.address == tip.address }
        history.add(0, tip)
        // Example: with 10 entries and the pick already at position 5, removal leaves 9 and the
        // insert brings it back to 10, so nothing is trimmed. A brand-new pick makes 11, and the
        // oldest entry is dropped.
        while (history.size > HISTORY_SIZE) {
            history.removeAt(history.size - 1)
        }
        KVUtil.putString(Constant.SEARCH_CONTENT, Gson().toJson(SearchContents(history)))
    }

    private fun clearHistory() {
        // With the key removed, loadHistory returns an empty list, so showHistory also hides the
        // footer.
        KVUtil.removeKeyForValue(Constant.SEARCH_CONTENT)
        showHistory()
    }
}
