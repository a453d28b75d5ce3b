/*
 * Observes whether billing should be paused and drives the view model's temporary stop flow
 * accordingly.
 */
package com.obneren.standardbicycle.ui.rent

import androidx.lifecycle.Observer
import com.obneren.standardbicycle.databinding.FragmentRentBinding

//是否需要暂停计费
internal class TemporaryStopObserver(private val binding: FragmentRentBinding) :
    Observer<Boolean> {
    override fun onChanged(applyTemporaryStop: Boolean?) {
        // A null value is ignored. true enters the stop state, clearing the unlocking flag and the
        // stop attempt counter before reqForPark; false does the reverse before reqForParkUnlock.
        applyTemporaryStop?.run {
            if (this) {
                binding.viewModel?.applyTemporaryStop = true
                binding.viewModel?.temporaryStopUnlocking = false
                binding.viewModel?.mNumberApplyTemporaryStop = 0
                binding.viewModel?.reqForPark()
            } else {
                binding.viewModel?.temporaryStopUnlocking = true
                binding.viewModel?.applyTemporaryStop = false
                //重新开始计费，上次暂停下锁次数清零
                binding.viewModel?.mNumberTemporaryStopUnlocking = 0
                binding.viewModel?.reqForParkUnlock()
            }
        }
    }
}
