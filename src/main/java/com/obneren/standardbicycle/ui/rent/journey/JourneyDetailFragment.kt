/*
 * Shows the details of one rental journey. When the view is created it registers observers on an
 * activity-scoped view model, then asks that model for the journey of the rent id from the
 * navigation arguments. The detail observer fills the labels. A ride in progress uses the locally
 * stored distance and live money and time from an event bus, while other journeys use the server's
 * figures. The back button navigates up and the rule button opens the charge rule screen.
 */
package com.obneren.standardbicycle.ui.rent.journey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obneren.libcommon.listener.CommonClickListener
import com.obneren.libcommon.utils.DateUtil
import com.obneren.libcommon.utils.KVUtil
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.databinding.FragmentJourneyDetailBinding
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.obneren.standardbicycle.utilities.LiveDataBusX
import com.obneren.standardbicycle.viewmodels.UserCenterViewModel

class JourneyDetailFragment : BaseFragment() {
    lateinit var binding: FragmentJourneyDetailBinding
    private val args: JourneyDetailFragmentArgs by navArgs()
    /**
     * Scoped to the host activity through requireActivity(), so this instance and its LiveData are
     * shared with any fragment of the same activity that requests it the same way.
     */
    val viewModel: UserCenterViewModel by viewModels({ requireActivity() }) {
        InjectorUtils.provideUserCenterViewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentJourneyDetailBinding.inflate(inflater, container, false)
        // Observers are attached before the request below, so the loading state and detail that
        // the request produces reach this view.
        initDataListeners()
        viewModel.getJourneyDetail(args.RentId)

        binding.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.tvRule.setOnClickListener(object : CommonClickListener() {
            override fun onSingleClick(v: View?) {
                val action =
                    JourneyDetailFragmentDirections.actionJourneyDetailFragmentToChargeRuleFragment()
                findNavController().navigate(action)
            }
        })
        return binding.root
    }


    private fun initDataListeners() {
        viewModel.showLoading.observe(viewLifecycleOwner, Observer {
            if (it != null) showLoading(it)
        })
        viewModel.journeyDetail.observe(viewLifecycleOwner, Observer {
            it?.let {
                //骑行中：距离取本地记录的值
                if (it.returnStatus == 1) {
                    // For an ongoing ride the distance is read from the local value stored under
                    // "rentDistance", not from the server's distance field.
                    val distance = KVUtil.getDouble("rentDistance")
                    // Values above 1000 are divided by 1000 and rounded to whole units: 2400.0
                    // gives "2" with the long unit, while 1000.0 itself stays "1000m".
                    binding.tvDistance.text = if (distance > 1000.0) {
                        "%.0f".format(distance / 1000.0) + "公里"
                    } else {
                        "%.0f".format(distance) + "m"
                    }

                    if (it.unlockStatus == 2) {
                        binding.tvFail.visibility = View.VISIBLE
                    }
                } else {
                    // Only journeys that are not riding show the server's money, distance and
                    // time, each with a zero fallback when null; ongoing rides get money and time
                    // from the bus instead.
                    binding.tvMoney.text = "${it.rentMoney ?: 0.0}" + "元"
                    binding.tvDistance.text = "${it.distance ?: 0}" + "m"
                    binding.tvRidingTime.text = "${it.rentTime ?: 0}" + "分钟"
                }
                binding.tvBikeNo.text = "车锁二维码:" + it.lockQrNo
                // A non-null consumeStatus decides the label, and returnStatus is consulted only
                // inside case 0 or when consumeStatus is null.
                if (it.consumeStatus != null) {
                    when (it.consumeStatus) {
                        0 -> {
                            binding.tvJourneyState.text = "未结算"
                            // Unsettled and still riding: the riding label replaces the unsettled
                            // one, and live money and time updates are subscribed.
                            if (it.returnStatus == 1) {
                                binding.tvJourneyState.text = "骑行中"
                                observeRidingMoneyAndTime()
                            }
                        }
                        1 -> binding.tvJourneyState.text = "已结算未支付"
                        2 -> binding.tvJourneyState.text = "已支付"
                        3 -> binding.tvJourneyState.text = "回退"
                        else -> binding.tvJourneyState.text = ""
                    }
                } else {
                    // With no consume status, return statuses 1 and 3 also subscribe to live
                    // updates, and any other value leaves the label unchanged.
                    when (it.returnStatus) {
                        1 -> {
                            binding.tvJourneyState.text = "骑行中"
                            observeRidingMoneyAndTime()
                        }
                        2 -> binding.tvJourneyState.text = "已还"
                        3 -> {
                            binding.tvJourneyState.text = "临停中"
                            observeRidingMoneyAndTime()
                        }
                    }
                }

                binding.tvRentStation.text = it.rentDocksiteName ?: ""
                binding.tvReturnStation.text = it.returnDocksiteName ?: ""
                binding.tvTime.text =
                    DateUtil.longToDateString(it.beginTime ?: 0L)
            }
        })

    }

    /**
     * Subscribes to two event-bus channels that carry already formatted strings for the running
     * cost and ride time, writing each directly into its label; the observers are tied to the view
     * lifecycle.
     */
    fun observeRidingMoneyAndTime() {
        LiveDataBusX.get().with("JourneyDetailFragment_Monery", String::class.java)
            .observe(viewLifecycleOwner, Observer {
                binding.tvMoney.text = it
            })
        LiveDataBusX.get().with("JourneyDetailFragment_Time", String::class.java)
            .observe(viewLifecycleOwner, Observer {
                binding.tvRidingTime.text = it
            })
    }
}
