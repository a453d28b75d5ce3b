/*
 * Base for ViewModels. It holds a showLoading flag that screens observe, and suspend helpers that
 * run a block on the IO, Main or Default dispatcher. Each helper suspends its caller until the
 * block finishes, then resumes on the caller's own context, so it must be called from a coroutine.
 */
package com.obneren.standardbicycle.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 描述：ViewModel基类，提供加载状态和切换线程的协程工具
 */
open class BaseViewModel : ViewModel() {

    //是否显示加载框
    val showLoading = MutableLiveData<Boolean>()

    /**
     * 在IO线程执行block并返回其结果
     */
    suspend fun <T> launchOnIO(block: suspend CoroutineScope.() -> T): T {
        // An exception thrown inside block is rethrown here to the caller.
        return withContext(Dispatchers.IO, block)
    }

    /**
     * 在IO线程等待delayMillis毫秒后，回到主线程执行block
     */
    suspend fun launchOnMainWithIODelay(delayMillis: Long, block: suspend CoroutineScope.() -> Unit) {
        withContext(Dispatchers.IO) { delay(delayMillis) }
        withContext(Dispatchers.Main, block)
    }

    /**
     * 在计算线程执行block
     */
    suspend fun launchOnComputation(block: suspend CoroutineScope.() -> Unit) {
        withContext(Dispatchers.Default, block)
    }
}
