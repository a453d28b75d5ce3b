/*
 * Immutable holder of three Double amounts with value-based equality.
 */
package com.obneren.standardbicycle.data

data class BalanceMsgBen(
    val balance:Double,
    val originalAmount:Double,
    val noneRefundAmount:Double,
)
