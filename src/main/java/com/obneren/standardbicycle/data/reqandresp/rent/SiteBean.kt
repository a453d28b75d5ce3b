/*
 * Holds one docking site's details and makes them Parcelable so Android can pass a site between
 * components. writeToParcel writes the fields in declaration order and puts a 1 or 0 marker before
 * each nullable number. The Parcel constructor, reached through CREATOR, reads the fields back in
 * that same order. Strings go through writeString, which carries null by itself and needs no
 * marker.
 */
package com.obneren.standardbicycle.data.reqandresp.rent

import android.os.Parcel
import android.os.Parcelable

data class SiteBean(
    val actualPileNum: Int?,//实际桩数
    val address: String?,//站点地址
    val bikeTotalNum: Int,//单车总数
    val docksiteName: String?,//站点名称
    val docksiteNo: String?,//站点编号
    val freePileNum: Int?,//空余桩数
    val id: Long?,//id
    val latitude: Double?,//纬度
    val longitude: Double?,//经度
    val status: Int?,//状态
    val vitualPileNum: Int?//虚拟桩数
): Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them. For each nullable number it
     * reads the marker first: 0 yields null and consumes nothing more, while 1 means the value
     * follows. For example, a null actualPileNum leaves only a 0 in the parcel, so the next read
     * is address.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null, // 使用条件表达式读取actualPileNum
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null, // 使用条件表达式读取freePileNum
        if (parcel.readInt() != 0) parcel.readLong() else null, // 使用条件表达式读取id
        if (parcel.readInt() != 0) parcel.readDouble() else null, // 使用条件表达式读取latitude
        if (parcel.readInt() != 0) parcel.readDouble() else null, // 使用条件表达式读取longitude
        if (parcel.readInt() != 0) parcel.readInt() else null, // 使用条件表达式读取status
        if (parcel.readInt() != 0) parcel.readInt() else null // 使用条件表达式读取vitualPileNum
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to the field order, or any added field, must be made in the Parcel constructor
     * too. Otherwise every later read falls out of step and picks up the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 使用条件表达式处理null值
        if (actualPileNum != null) {
            dest.writeInt(1) // 写入1表示对象有值
            dest.writeInt(actualPileNum) // 写入非null值
        } else {
            dest.writeInt(0) // 写入0表示对象为null
        }

        dest.writeString(address)
        // bikeTotalNum is non-null, so it is written without a marker and read back with a plain
        // readInt.
        dest.writeInt(bikeTotalNum)
        dest.writeString(docksiteName)
        dest.writeString(docksiteNo)

        if (freePileNum != null) {
            dest.writeInt(1)
            dest.writeInt(freePileNum)
        } else {
            dest.writeInt(0)
        }

        if (id != null) {
            dest.writeInt(1)
            dest.writeLong(id)
        } else {
            dest.writeInt(0)
        }

        if (latitude != null) {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        } else {
            dest.writeInt(0)
        }

        if (longitude != null) {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        } else {
            dest.writeInt(0)
        }

        if (status != null) {
            dest.writeInt(1)
            dest.writeInt(status)
        } else {
            dest.writeInt(0)
        }

        if (vitualPileNum != null) {
            dest.writeInt(1)
            dest.writeInt(vitualPileNum)
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * The companion is named CREATOR so the class gets the static CREATOR field that Android uses
     * to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SiteBean> {
        override fun createFromParcel(parcel: Parcel): SiteBean {
            return SiteBean(parcel)
        }

        override fun newArray(size: Int): Array<SiteBean?> {
            return arrayOfNulls(size)
        }
    }
}
