/*
 * Validates strings by regex: a mobile number is 1, then 3–9, then nine digits; an ID card is 15
 * digits, or 17 digits plus a digit or X.
 */
package com.obneren.libcommon.utils

import java.util.Locale
import java.util.regex.Pattern

object RegexUtil {
    fun judgeMobileNo(num: String): Boolean {
        val p = Pattern.compile("^1[3-9]\\d{9}$")
        val m = p.matcher(num)
        return m.matches()
    }

    fun judgeIdCard(idCard: String): Boolean {
        val regex = Regex("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)")
        // Uppercasing lets a trailing lowercase x match.
        return regex.matches(idCard.toUpperCase(Locale.getDefault()))
    }
}
