/*
 * Carries the fields of one push message and flattens them into an Android Parcel so the object
 * can be passed between components. writeToParcel and CREATOR.createFromParcel must stay in
 * lockstep. Each nullable number goes out as an int flag, 1 when present and 0 when null, followed
 * by the value only when present. Strings are written directly. Any change to field order or type
 * on one side has to be mirrored on the other, or every later read shifts.
 */
package com.obneren.standardbicycle.data.reqandresp.push

import android.os.Parcel
import android.os.Parcelable

data class ReceivePushBean(
    var balance: Double?,
    val pushType: Int?,
    val stringId: String?,
    var term: Int?,
    val text: String?,
    val title: String?,
    var tradeAmount: Double?,
    val unReadNum: Int?,
    val isCost: Int?,
    val returnTime: String?
) : Parcelable {

    // isCost and returnTime are left out of the string form
    override fun toString(): String {
        return "ReceivePushBean(balance=" + balance + ", pushType=" + pushType + ", stringId=" + stringId +
                ", term=" + term + ", text=" + text + ", title=" + title + ", tradeAmount=" + tradeAmount +
                ", unReadNum=" + unReadNum + ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // balance is a var, so it is copied into a local val; only a stable value lets Kotlin
        // smart-cast it to a non-null Double for writeDouble.
        val balance = this.balance
        if (balance != null) {
            parcel.writeInt(1)
            parcel.writeDouble(balance)
        } else {
            parcel.writeInt(0)
        }
        if (pushType != null) {
            parcel.writeInt(1)
            parcel.writeInt(pushType)
        } else {
            parcel.writeInt(0)
        }
        // Strings need no flag, because writeString records null itself and readString gives it
        // back.
        parcel.writeString(stringId)
        val term = this.term
        if (term != null) {
            parcel.writeInt(1)
            parcel.writeInt(term)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(text)
        parcel.writeString(title)
        val tradeAmount = this.tradeAmount
        if (tradeAmount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(tradeAmount)
        } else {
            parcel.writeInt(0)
        }
        if (unReadNum != null) {
            parcel.writeInt(1)
            parcel.writeInt(unReadNum)
        } else {
            parcel.writeInt(0)
        }
        // isCost goes after unReadNum and before returnTime, the same place createFromParcel reads
        // it.
        if (isCost != null) {
            parcel.writeInt(1)
            parcel.writeInt(isCost)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(returnTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator by the name CREATOR, so the companion keeps that name.
     */
    companion object CREATOR : Parcelable.Creator<ReceivePushBean> {
        override fun createFromParcel(parcel: Parcel): ReceivePushBean {
            // Arguments are read in constructor order, which matches the write order. For example,
            // a null balance and a pushType of 3 produce the stream 0, 1, 3, which reads back as
            // null, then 3.
            return ReceivePushBean(
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReceivePushBean?> {
            return arrayOfNulls(size)
        }
    }
}
