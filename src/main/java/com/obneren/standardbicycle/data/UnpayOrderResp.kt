/*
 * Carries an unpaid order's rent amount, rent time, return time and minimum balance, and flattens
 * it into an Android Parcel and rebuilds it. Each nullable number is written as an int flag (1
 * present, 0 absent), followed by the value only when present, while the string is written
 * directly. The creator reads the fields back in the same order, so both sides must change
 * together.
 */
package com.obneren.standardbicycle.data

import android.os.Parcel
import android.os.Parcelable

data class UnpayOrderResp(
    val rentMoney: Double?,
    val rentTime: Int?,
    val returnTime: String?,
    var minBalance: Double?):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (rentMoney!=null){
            parcel.writeInt(1)
            parcel.writeDouble(rentMoney)
        }
        else{
            parcel.writeInt(0)
        }
        if (rentTime!=null){
            parcel.writeInt(1)
            parcel.writeInt(rentTime)
        }
        else{
            parcel.writeInt(0)
        }
        parcel.writeString(returnTime)
        if (minBalance!=null){
            parcel.writeInt(1)
            // minBalance is a var, so it is not smart cast after the null check and needs !! here.
            parcel.writeDouble(minBalance!!)
        }
        else{
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<UnpayOrderResp> {
        override fun createFromParcel(parcel: Parcel): UnpayOrderResp {
            return UnpayOrderResp(if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null)
        }

        override fun newArray(size: Int): Array<UnpayOrderResp?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
