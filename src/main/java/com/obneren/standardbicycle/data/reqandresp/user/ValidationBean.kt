/*
 * Groups a name, identity card, card id and card mobile for validation.
 */
package com.obneren.standardbicycle.data.reqandresp.user

data class ValidationBean(
    val cardId: Int,
    val cardMobile: String,
    val identityCard: String,
    val name: String
)
