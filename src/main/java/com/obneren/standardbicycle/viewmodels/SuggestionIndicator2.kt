/*
 * Produces the same length/60 counter text as SuggestionIndicator.
 */
package com.obneren.standardbicycle.viewmodels

import androidx.arch.core.util.Function

//建议字数指示器
object SuggestionIndicator2 : Function<String, String> {
    override fun apply(input: String?): String {
        // The count is not capped, so a 75-character input shows 75/60.
        return if (input != null) {
            "${input.length}/60"
        } else {
            "0/60"
        }
    }
}
