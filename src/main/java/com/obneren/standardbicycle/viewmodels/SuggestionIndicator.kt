/*
 * Formats a counter of the suggestion text's length against 60.
 */
package com.obneren.standardbicycle.viewmodels

import androidx.arch.core.util.Function

//建议字数指示器
object SuggestionIndicator : Function<String, String> {
    override fun apply(input: String?): String {
        // Null text counts as zero, so "abc" shows 3/60 and null shows 0/60.
        return if (input != null) {
            "${input.length}/60"
        } else {
            "0/60"
        }
    }
}
