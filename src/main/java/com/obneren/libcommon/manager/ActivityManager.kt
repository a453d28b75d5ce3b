/*
 * A process-wide list of live activities, fed by addActivity and removeActivity and read by
 * hasActivityInForeground.
 */
package com.obneren.libcommon.manager

import android.app.Activity
import com.obneren.libcommon.CommonBaseActivity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Activity 栈管理
 * CommonBaseActivity adds itself on create and removes itself on destroy; the push service asks
 * whether any of them is in the foreground.
 */
object ActivityManager {

    /**
     * Copy-on-write: the check iterates a snapshot, so adds and removes made meanwhile do not
     * disturb it.
     */
    private val activities = CopyOnWriteArrayList<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * True when a tracked activity is between onStart and onStop (CommonBaseActivity.isForeground).
     */
    fun hasActivityInForeground(): Boolean {
        // Activities of any other type always count as not in the foreground.
        return activities.any { (it as? CommonBaseActivity)?.isForeground == true }
    }
}
