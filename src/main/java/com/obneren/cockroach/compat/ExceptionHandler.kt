package com.obneren.cockroach.compat

/**
 * Callbacks of Cockroach, the crash catcher.
 */
abstract class ExceptionHandler {

    /**
     * An exception nobody caught reached a thread's top; on the main thread Cockroach then enters
     * safe mode.
     */
    abstract fun onUncaughtExceptionHappened(thread: Thread, throwable: Throwable?)

    /**
     * In safe mode: the main loop caught this exception and goes on running.
     */
    abstract fun onBandageExceptionHappened(throwable: Throwable)

    /**
     * The main thread keeps running its message loop after a crash.
     */
    abstract fun onEnterSafeMode()

    /**
     * In safe mode: the exception came from drawing or from starting or resuming an activity, so
     * the screen may stay blank.
     */
    abstract fun onMayBeBlackScreen(e: Throwable?)
}
