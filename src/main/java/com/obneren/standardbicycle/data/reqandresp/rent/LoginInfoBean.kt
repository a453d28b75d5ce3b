/*
 * Holds a user's login and rental state and makes it Parcelable. writeToParcel writes the eleven
 * fields in declaration order, and the nested Creator reads them back in that same order, so the
 * two lists must change together. Strings go through writeString with no flag. Nested objects
 * write themselves inline after their flag. The companion exposes the Creator as CREATOR for
 * Android to use when rebuilding the object.
 */
package com.obneren.standardbicycle.data.reqandresp.rent

import android.os.Parcel
import android.os.Parcelable
import com.obneren.standardbicycle.data.UnpayOrderResp

data class LoginInfoBean(val bicycleRent:BicycleRent?, val bicycleStauts:String?, val isRentBicycle:Int?, val maxCharge:Double?, val shortRentTime:String?, val timeCharge:Double?, val userInfo:UserInfo?,val minBalance:Double?,val unlockStatus:Int?,
                         val rentStatus:Int?,
  val unpayOrderResp: UnpayOrderResp?):Parcelable{

    // Each nullable field is preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The elvis branch fires only when the field is null, because the let block ends in a
        // Unit-returning write.
        bicycleRent?.let {
            parcel.writeInt(1)
            bicycleRent.writeToParcel(parcel, 0) }?: parcel.writeInt(0)
        // writeString accepts null and readString returns it, so the string fields need no
        // presence flag.
        parcel.writeString(bicycleStauts)
        isRentBicycle?.let {
            parcel.writeInt(1)
            parcel.writeInt(isRentBicycle)
        } ?: parcel.writeInt(0)
        maxCharge?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        }?: parcel.writeInt(0)
        parcel.writeString(shortRentTime)
        timeCharge?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        }?: parcel.writeInt(0)
        userInfo?.let {
            parcel.writeInt(1)
            userInfo.writeToParcel(parcel, 0)
        }?: parcel.writeInt(0)
        minBalance?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        }?: parcel.writeInt(0)
        unlockStatus?.let{
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:parcel.writeInt(0)

        rentStatus?.let{
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:parcel.writeInt(0)

        unpayOrderResp?.let{
            parcel.writeInt(1)
            // This is written last, so the Creator must read it last.
            unpayOrderResp.writeToParcel(parcel,0)
        }?:parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<LoginInfoBean> {
        override fun createFromParcel(parcel: Parcel): LoginInfoBean {
            // Kotlin evaluates these named arguments in source order, and that order is the Parcel
            // read order. The takeIf consumes the flag. For a flag of 0 it yields null and skips
            // the value. For a flag of 1 it reads the value.
            return LoginInfoBean(
                    bicycleRent = parcel.takeIf { it.readInt() !=0 }?.run { BicycleRent.createFromParcel(parcel) },
                    bicycleStauts = parcel.readString(),
                    isRentBicycle = parcel.takeIf { it.readInt() !=0 }?.run {parcel.readInt()},
                    maxCharge = parcel.takeIf { it.readInt() !=0 }?.run {parcel.readDouble()},
                    shortRentTime = parcel.readString(),
                    timeCharge = parcel.takeIf { it.readInt() !=0 }?.run {parcel.readDouble()},
                    userInfo = parcel.takeIf { it.readInt() !=0 }?.run {UserInfo.createFromParcel(parcel)},
                    minBalance = parcel.takeIf { it.readInt() !=0 }?.run {parcel.readDouble()},
                    unlockStatus = parcel.takeIf { it.readInt() !=0 }?.run {parcel.readInt()},
                    rentStatus = parcel.takeIf { it.readInt() !=0 }?.run {parcel.readInt()},
                    unpayOrderResp = parcel.takeIf { it.readInt() !=0 }?.run {
                        UnpayOrderResp.createFromParcel(parcel)
                    }
            )
        }

        /**
         * Returns size empty slots for Android to fill.
         */
        override fun newArray(size: Int): Array<LoginInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginInfoBean> = Creator()
    }

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
