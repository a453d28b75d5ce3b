/*
 * Carries a user's free-text suggestion remark along with the session id.
 */
package com.obneren.standardbicycle.data.reqandresp.user

data class SuggestionReq(
    val remark: String,
    val sessionId: String
)
