/*
 * Login response with nullable account id, name and session id, written to and rebuilt from an
 * Android Parcel by hand.
 */
package com.obneren.standardbicycle.data.reqandresp.login

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description： 登陆响应数据
 */
data class LoginResp(
    val accountId: String?,
    val name: String?,
    val sessionId: String?,
): Parcelable {

    /**
     * Field order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(accountId)
            writeString(name)
            writeString(sessionId)
        }

    }

    override fun describeContents(): Int  = 0

    class Creator : Parcelable.Creator<LoginResp> {
        override fun createFromParcel(source: Parcel): LoginResp = LoginResp(
            source.readString(),
            source.readString(),
            source.readString()
        )
        override fun newArray(size: Int): Array<LoginResp?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Static field named CREATOR, which Android's parcel framework requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LoginResp> = Creator()
    }
}
