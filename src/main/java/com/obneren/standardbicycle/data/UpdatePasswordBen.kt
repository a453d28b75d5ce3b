/*
 * Holds the new password, old password and session id sent together.
 */
package com.obneren.standardbicycle.data

class UpdatePasswordBen(val newPassword: String, val oldPassword: String, val sessionId: String)
