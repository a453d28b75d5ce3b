package com.obneren.standardbicycle.viewmodels

import androidx.arch.core.util.Function

/**
 * Null minutes map to null; 15 becomes "15分钟".
 */
val rentTimeStr: Function<Int?, String?> = Function { input ->
    input?.let { "${it}分钟" }
}
