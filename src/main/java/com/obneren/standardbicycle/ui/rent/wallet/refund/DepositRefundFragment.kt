/*
 * Shows the deposit refund screen. On view creation it asks the view model for refund reasons and
 * lists them through the adapter. When confirm is pressed, it sends the chosen reason ids with the
 * typed text. Results come back through LiveData observed in initDataListeners, tied to
 * viewLifecycleOwner so the observers stop with the view. Confirm stays disabled from submission
 * until depositFinished reports a non-null value.
 */
package com.obneren.standardbicycle.ui.rent.wallet.refund

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.obneren.liblivedatabus.bus.LiveDataBus
import com.obneren.libcommon.listener.CommonClickListener
import com.obneren.standardbicycle.adapters.RefundReasonAdapter
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.databinding.FragmentDepositRefundBinding
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.obneren.standardbicycle.viewmodels.UserCenterViewModel

/**
 * 押金退款
 *
 */
class DepositRefundFragment: BaseFragment() {

    val viewModel: UserCenterViewModel by viewModels() {
        InjectorUtils.provideUserCenterViewModelFactory()
    }

    lateinit var adapter: RefundReasonAdapter

    lateinit var binding: FragmentDepositRefundBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created once per fragment instance, so the same adapter is reattached if
        // the view is recreated.
        adapter = RefundReasonAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDepositRefundBinding.inflate(inflater, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            ivBack.setOnClickListener {
                findNavController().navigateUp()
            }
            btCancel.setOnClickListener {
                findNavController().navigateUp()
            }

            recyclerView.adapter = adapter

            btConfirm.setOnClickListener(object : CommonClickListener() {
                override fun onSingleClick(view: View?) {
                    val ids = adapter.chooseItems
                    // A null or empty selection only shows a toast, and no request is sent.
                    if(ids == null || ids.isEmpty()){
                        Toast.makeText(activity, "请选择退款原因！", Toast.LENGTH_LONG).show()
                    }else{
                        // Disabling the button before the request stops repeat submits. Only a
                        // non-null depositFinished value enables it again.
                        btConfirm.isEnabled = false
                        viewModel.refundDeposit(ids, etReason.text.toString())
                    }
                }

            })
        }
        // The reason list is requested each time the view is created. Its result arrives through
        // reasonRefundBean.
        viewModel.userRefundReasonList()

        initDataListeners()
        return binding.root
    }


    private fun initDataListeners(){
        viewModel.noPay.observe(viewLifecycleOwner, Observer {
            // Any noPay value is forwarded on the bus under this key, and the hosting activity is
            // closed.
            LiveDataBus.get<Int>("DepositRefundFragment_NoPay").postValue(it)
            requireActivity().finish()
        })

        viewModel.depositFinished.observe(viewLifecycleOwner, Observer {
            if(it != null){
                // True re-enables confirm and leaves the screen. False only re-enables confirm, so
                // the user can submit again.
                if(it){
                    binding.btConfirm.isEnabled = true
                    findNavController().navigateUp()
                }else{
                    binding.btConfirm.isEnabled = true
                }
            }
        })

        viewModel.reasonRefundBean.observe(viewLifecycleOwner, Observer {
            if(it != null){
                adapter.submitList(it)
            }
        })

        viewModel.showLoading.observe(viewLifecycleOwner, Observer {
            it?.apply {
                showLoading(this)
            }
        })
    }
}
