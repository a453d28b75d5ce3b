/*
 * Plain fault record with name, type and sort; it is not Parcelable.
 */
package com.obneren.standardbicycle.data.reqandresp.rent

data class FaultBean(
    val createdAt: String,
    val creatorName: String?,
    val id: Long?,
    val name: String?,
    val sort: Int,
    val type: Int
)
