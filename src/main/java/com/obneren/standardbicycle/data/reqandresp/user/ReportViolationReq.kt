/*
 * Holds one violation report: coordinates, address, image, remark, session id and report type ids
 * as a set, so duplicate ids collapse; bicycleNo and location default to null.
 */
package com.obneren.standardbicycle.data.reqandresp.user

data class ReportViolationReq(
	val address: String,
	val bicycleNo: String? = null,
	val image: String,
	val latitude: Double,
	val location: Int? = null,
	val longitude: Double,
	val reportTypeIds: Set<Long>,
	val sessionId: String,
	val userRemark: String
) {
	override fun toString(): String {
		// Non-null strings print quoted, while bicycleNo prints bare, so null shows as null.
		return "ReportViolationReq(address='$address', bicycleNo=$bicycleNo, image='$image', latitude=$latitude, location=$location, longitude=$longitude, reportTypeIds=$reportTypeIds, sessionId='$sessionId', userRemark='$userRemark')"
	}
}
