package com.obneren.standardbicycle.data

/**
 *描述：分页返回数据
 */
data class PageHelper<T>(
    val list: List<T?>,
    val hasNextPage: Boolean
)
