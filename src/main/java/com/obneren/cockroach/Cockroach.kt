/*
 * install replaces the process-wide default uncaught-exception handler and never calls the
 * previous one. Every uncaught exception, from any thread, is reported first; a background thread
 * then just ends, while the main thread goes into safeMode and keeps pumping its queue from inside
 * the handler. sExceptionHandler is kept because safeMode reads it.
 */
package com.obneren.cockroach

import android.content.Context
import android.os.Looper
import com.obneren.cockroach.compat.ExceptionHandler

/**
 * 崩溃拦截: installs a default uncaught-exception handler. When the main thread would die, it
 * enters safe mode instead: the main message loop is run again, and each exception it throws is
 * handed to the ExceptionHandler rather than ending the process.
 */
object Cockroach {

    private var sInstalled = false
    private var sExceptionHandler: ExceptionHandler? = null

    @JvmStatic
    @Synchronized
    fun install(context: Context, exceptionHandler: ExceptionHandler) {
        // Later calls are ignored, so the first handler passed stays in effect.
        if (sInstalled) {
            return
        }
        sInstalled = true
        sExceptionHandler = exceptionHandler
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            exceptionHandler.onUncaughtExceptionHappened(thread, throwable)
            if (thread === Looper.getMainLooper().thread) {
                safeMode()
            }
        }
    }

    /**
     * Runs on the main thread, inside its uncaught-exception handler, and never returns.
     */
    private fun safeMode() {
        sExceptionHandler?.onEnterSafeMode()
        // Each throw unwinds only to this catch; the loop then starts Looper.loop again on the
        // same message queue.
        while (true) {
            try {
                Looper.loop()
            } catch (e: Throwable) {
                if (isBlackScreenException(e)) {
                    sExceptionHandler?.onMayBeBlackScreen(e)
                } else {
                    sExceptionHandler?.onBandageExceptionHappened(e)
                }
            }
        }
    }

    /**
     * True when the stack passes through a frame draw or an activity launch or resume.
     */
    private fun isBlackScreenException(e: Throwable): Boolean {
        for (element in e.stackTrace) {
            // Matching is by each frame's class and method name, anywhere in the stack.
            if (element.className == "android.view.Choreographer" && element.methodName == "doFrame") {
                return true
            }
            if (element.className == "android.app.ActivityThread" &&
                (element.methodName == "performLaunchActivity" ||
                        element.methodName == "handleResumeActivity")
            ) {
                return true
            }
        }
        return false
    }
}
