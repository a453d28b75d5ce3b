/*
 * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the default time zone, giving empty text
 * for 0, and turns a millisecond gap into whole minutes, e.g. 150000 gives 2分钟.
 */
package com.obneren.libcommon.utils

import java.text.SimpleDateFormat

object DateUtil {

    fun longToDateString(timeMillisecond: Long): String {
        var date = ""
        if (timeMillisecond == 0L) return date
        val format = "yyyy-MM-dd HH:mm:ss"
        val sdf = SimpleDateFormat(format)
        date = sdf.format(timeMillisecond)
        return date
    }

    private const val A_MINUTE = 60 * 1000

    //两个时间之间的差值，毫秒换算成分钟
    fun calculateTime(timeGap: Long): String {
        return if (timeGap < A_MINUTE) {
            "0分钟"
        } else (timeGap / A_MINUTE).toInt().toString() + "分钟"
    }


}
