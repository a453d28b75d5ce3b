/*
 * Shows the state of a deposit-free riding application passed in as a FreeApplyBen and sends the
 * user on from there. newInstance stores the bean in the arguments bundle under "freeApplyBen",
 * and onCreateView reads it back with that same key. The bean's status picks the icon, the text
 * and which controls are visible. Status 2 and 3 also fire auditPass. Click handling reads the
 * same bean to decide whether to open CenterHostActivity, in FREE or IDCARD mode, before finishing
 * the host activity.
 */
package com.obneren.standardbicycle.ui.rent.personaldata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.data.FreeApplyBen
import com.obneren.standardbicycle.databinding.FragmentIdauditProgressBinding
import com.obneren.standardbicycle.httprequest.network.UserNetWork
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IdAuditProgressFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set only in onCreateView, so onClick may rely on it only after the view has been created.
     */
    private lateinit var freeApplyBen: FreeApplyBen
    private lateinit var binding: FragmentIdauditProgressBinding

    companion object {
        /**
         * Use this factory rather than the constructor, because onCreateView requires the
         * "freeApplyBen" argument it writes.
         */
        fun newInstance(freeApplyBena: FreeApplyBen) = IdAuditProgressFragment()
            .apply {
                this.arguments = Bundle().apply {
                    putParcelable("freeApplyBen", freeApplyBena)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = FragmentIdauditProgressBinding.inflate(inflater, container, false)
        // The `!!` throws a NullPointerException when the fragment has no arguments or the key is
        // missing, for example when it is built without newInstance.
        freeApplyBen = arguments?.getParcelable("freeApplyBen")!!
        inflate.ivBack.setOnClickListener(this)
        inflate.mback.setOnClickListener(this)
        inflate.again.setOnClickListener(this)
        inflate.btSubmit.setOnClickListener(this)
        // Each branch sets all four visibilities, so no state from the XML defaults leaks through.
        // A null status, or any value other than 1, 2 or 3, matches no branch and leaves the
        // layout as inflated.
        when (freeApplyBen.status) {
            1 -> {
                inflate.img.setImageResource(R.mipmap.icon_login)
                inflate.tv1.text = "免押骑行审核中请耐心等待~"
                inflate.tv1.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                inflate.tv1.textSize = 18f
                inflate.tv2.visibility = View.GONE
                inflate.again.visibility = View.GONE
                inflate.mback.visibility = View.GONE
                inflate.btSubmit.visibility = View.VISIBLE
            }
            2 -> {
                inflate.img.setImageResource(R.mipmap.icon_adopt)
                inflate.tv1.text = "恭喜，你提交的免押骑行已通过审核！"
                inflate.tv1.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                inflate.tv1.textSize = 18f
                inflate.tv2.visibility = View.GONE
                inflate.again.visibility = View.GONE
                inflate.mback.visibility = View.GONE
                inflate.btSubmit.visibility = View.VISIBLE
                auditPass()
            }
            3 -> {
                inflate.img.setImageResource(R.mipmap.icon_refuse)
                inflate.tv1.text = "很遗憾,你提交的免押骑行未通过审核"
                inflate.tv1.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                inflate.tv1.textSize = 18f
                inflate.tv2.visibility = View.VISIBLE
                inflate.again.visibility = View.VISIBLE
                inflate.mback.visibility = View.VISIBLE
                inflate.btSubmit.visibility = View.GONE
                // A null refusalCause falls back to a fixed message, so tv2 is never left empty in
                // this branch.
                inflate.tv2.text = freeApplyBen.refusalCause ?: "被拒绝！"
                auditPass()
            }
        }

        binding = inflate
        return inflate.root
    }

    /**
     * 在 IO 线程调用审核接口，返回结果不使用
     */
    fun auditPass() {
        // lifecycleScope cancels the request when the fragment's lifecycle is destroyed. A screen
        // closed quickly may therefore never complete the call.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                UserNetWork.getInstance().auditPass()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Shares its behaviour with mback: only status 3 opens CenterHostActivity, and every
            // status then finishes the activity.
            com.obneren.shangyustandardbicycle.R.id.iv_back -> {
                //被拒绝时跳转 CenterHostActivity
                if (freeApplyBen.status != null && freeApplyBen.status == 3) {
                    startActivity(
                        CenterHostActivity.getStartIntent(
                            requireContext(),
                            freeApplyBen,
                            CenterHostActivity.FREE
                        )
                    )
                }
                // Runs for every status, so for status 1 or 2 the back arrow simply closes the
                // screen.
                requireActivity().finish()
            }
            R.id.mback -> {
                if (freeApplyBen.status != null && freeApplyBen.status == 3) {
                    startActivity(
                        CenterHostActivity.getStartIntent(
                            requireContext(),
                            freeApplyBen,
                            CenterHostActivity.FREE
                        )
                    )
                }
                requireActivity().finish()
            }
            // Visible only for status 1 and 2, where it just closes the screen.
            R.id.bt_submit -> {
                requireActivity().finish()
            }
            // Only visible for status 3. It opens IDCARD, while the back buttons open FREE.
            R.id.again -> {
                startActivity(
                    CenterHostActivity.getStartIntent(
                        requireContext(),
                        freeApplyBen,
                        CenterHostActivity.IDCARD
                    )
                )
                // Finishing after startActivity lets the new CenterHostActivity replace this
                // screen instead of stacking on top of it.
                requireActivity().finish()
            }
        }
    }
}
