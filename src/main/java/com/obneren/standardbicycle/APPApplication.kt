/*
 * Sets up app-wide services when the application starts, keeps a stack of live activities,
 * supplies the CameraX configuration and installs a crash handler. onCreate stores the singleton
 * and prepares the WebView data directory in every process, but runs the rest only when the
 * current process name equals the package name. That rest is storage, network config and lifecycle
 * registration inline, then push, notifications, crash reporting and the crash handler on a pool
 * thread. The lifecycle callbacks push each created activity onto the stack and remove it when
 * destroyed, and clearActivity finishes whatever is still there.
 */
package com.obneren.standardbicycle

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.util.Log
import android.webkit.WebView
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import com.igexin.sdk.PushManager
import com.obneren.cockroach.Cockroach
import com.obneren.cockroach.compat.ExceptionHandler
import com.obneren.standardbicycle.base.SingleLiveEvent
import com.obneren.standardbicycle.utilities.netUtil.NetWorkMonitorManager
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import java.lang.ref.SoftReference
import java.util.Stack
import java.util.concurrent.Executors
import kotlin.properties.Delegates

class APPApplication() : Application(), Application.ActivityLifecycleCallbacks,
    CameraXConfig.Provider {

    companion object {
        val tokenExpired = SingleLiveEvent<Boolean>()

        /**
         * 伴随对象
         */
        @Synchronized
        fun instance() = instance

        /**
         * Delegates.notNull throws IllegalStateException if instance() is read before onCreate
         * assigns this.
         */
        private var instance by Delegates.notNull<APPApplication>()

    }

    private val PROCESSNAME = "com.obneren.shangyustandardbicycle"
    /**
     * The stack sits behind a SoftReference, so once the collector clears it get() returns null
     * and the add, remove and clearActivity steps silently do nothing.
     */
    var activities: SoftReference<Stack<Activity>> = SoftReference(Stack<Activity>())
        get() = field
    override fun onCreate() {
        super.onCreate()
        // Assigned first so anything reached from the calls below through instance() already finds
        // the application.
        instance = this
        // Every process but the main one gets its own WebView data directory.
        initWebView()
        // getProcessName yields null or "" when it cannot find this pid, and either fails the
        // comparison, skipping all main-process setup.
        if (getProcessName(Process.myPid()) == packageName) {  //仅在主进程中初始化
            // Storage, network and the activity stack are set up before onCreate returns, so the
            // first activity finds them; the other SDKs are set up on a pool thread.
            MMKV.initialize(this@APPApplication)
            //网络初始化
            AppConfig.initNetwork()
            this@APPApplication.registerActivityLifecycleCallbacks(this)
            // Steps in this runnable run in order on one pool thread, so install() captures the
            // default exception handler only after the crash reporter has been initialized.
            val cachedThreadPool = Executors.newCachedThreadPool()
            cachedThreadPool.execute {
                //初始化网络状态监听
                NetWorkMonitorManager.getInstance().init(this)
                PushManager.getInstance().initialize(this@APPApplication)
                //注册应用级通知
                AppConfig.registerNotifications(this@APPApplication)
                CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
                install()
            }
        }
    }

    /**
     * 非默认进程时为WebView设置独立的数据目录
     */
    private fun initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            // Compares against the fixed PROCESSNAME, not packageName; any other name gets the
            // suffix, and a null name falls back to "zyp". The suffix must be set before WebView
            // is first used in the process.
            if (PROCESSNAME != processName) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName
                    ?: "zyp")
            }
        }
    }

    /**
     * Calls finish on each tracked activity; entries leave the stack only later, as
     * onActivityDestroyed fires for each one.
     */
    fun clearActivity() {
        if (activities?.get() != null)
            for (activity in activities?.get()!!) {
                activity?.finish()
            }
    }

    override fun onActivityPaused(p0: Activity) {
    }

    override fun onActivityStarted(p0: Activity) {

    }

    override fun onActivityDestroyed(p0: Activity) {

        // An activity created while the stack was cleared is not in it, so this check leaves the
        // stack untouched.
        if (activities?.get()?.contains(p0) == true) {
            activities?.get()?.remove(p0)
        }

    }

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {

    }

    override fun onActivityStopped(p0: Activity) {

    }

    /**
     * Pushed in creation order, so the top of the stack is the most recently created activity.
     */
    override fun onActivityCreated(p0: Activity, p1: Bundle?) {
        activities?.get()?.add(p0)
    }

    override fun onActivityResumed(p0: Activity) {

    }

    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }

    private fun install() {
        // Captured before Cockroach.install runs, so onMayBeBlackScreen can still hand the error
        // to the handler that was in place before.
        val sysExcepHandler = Thread.getDefaultUncaughtExceptionHandler()
        Cockroach.install(this, object : ExceptionHandler() {
            override fun onUncaughtExceptionHappened(thread: Thread, throwable: Throwable?) {
                Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:$thread<---", throwable)
                CrashReport.postCatchedException(throwable)
            }

            override fun onBandageExceptionHappened(throwable: Throwable) {
                CrashReport.postCatchedException(throwable)
                throwable.printStackTrace()
            }

            override fun onEnterSafeMode() {

            }

            // Reports the error, then passes a new RuntimeException tagged with the main looper's
            // thread to the previously captured handler.
            override fun onMayBeBlackScreen(e: Throwable?) {
                CrashReport.postCatchedException(e)
                val thread = Looper.getMainLooper().thread
                Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:$thread<---", e)
                //黑屏时交给系统默认的异常处理器
                sysExcepHandler.uncaughtException(thread, RuntimeException("black screen"))
            }
        })
    }
    /**
     * Scans the running processes for a matching pid; returns null if the system gives no list and
     * "" if no entry matches.
     */
    fun getProcessName(pid: Int): String? {
        val mActivityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = mActivityManager.runningAppProcesses ?: return null
        for (appProcess in runningAppProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName
            }
        }
        return ""
    }

}
