/*
 * Holds one bicycle rental record and parcels it. The record covers the bike and lock codes, the
 * docking site's name, number and coordinates, the creation time and an id. writeToParcel uses the
 * same scheme as the push bean: nullable numbers get a 1/0 flag before the value, and strings are
 * written as they are. createFromParcel reads the fields back in exactly that order.
 */
package com.obneren.standardbicycle.data.reqandresp.rent

import android.os.Parcel
import android.os.Parcelable

data class BicycleRent(
    val bicycleNo: String?,//自行车编码
    val createdAt: Long?,//创建时间
    val docksiteLatitude: Double?,//网点纬度
    val docksiteLongitude: Double?,//网点经度
    val docksiteName: String?,//网点名称
    val docksiteNo: String?,//网点编号
    val id: Long?,
    val lockQrNo: String? //车锁二维码
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is bicycleNo, createdAt, latitude, longitude, docksiteName, docksiteNo, id,
     * lockQrNo. The reads in createFromParcel depend on this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bicycleNo)
        // These properties are vals, so they smart-cast directly and need no local copy.
        if (createdAt != null) {
            parcel.writeInt(1)
            parcel.writeLong(createdAt)
        } else {
            parcel.writeInt(0)
        }
        if (docksiteLatitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(docksiteLatitude)
        } else {
            parcel.writeInt(0)
        }
        if (docksiteLongitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(docksiteLongitude)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(docksiteName)
        parcel.writeString(docksiteNo)
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(lockQrNo)
    }

    companion object CREATOR : Parcelable.Creator<BicycleRent> {


        /**
         * The parameter is backquoted because in is a Kotlin keyword.
         */
        override fun createFromParcel(`in`: Parcel): BicycleRent {

            return BicycleRent(
                `in`.readString(),
                if (`in`.readInt() != 0)
                    `in`.readLong()
                else
                    null,
                if (`in`.readInt() != 0)
                    `in`.readDouble()
                else
                    null,
                if (`in`.readInt() != 0)
                    `in`.readDouble()
                else
                    null,
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() != 0)
                    `in`.readLong()
                else
                    null,
                `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<BicycleRent?> {
            return arrayOfNulls(size)
        }
    }

}
