/*
 * Supplies the drawable ids for the guide screens from a lazily created single instance.
 */
package com.obneren.standardbicycle.data.repository

import com.obneren.standardbicycle.R

class GuideContentRepository private constructor(){
    companion object {
        private var instance: GuideContentRepository? = null

        fun getInstance(): GuideContentRepository =
            instance ?: synchronized(this) {
                instance ?: GuideContentRepository().also { instance = it }
            }
    }

    /**
     * Returns a new array on each call, ordered splash1 to splash4.
     */
    fun getGuideImages():Array<Int>{
        return arrayOf(R.drawable.splash1,R.drawable.splash2,R.drawable.splash3,R.drawable.splash4)
    }
}
