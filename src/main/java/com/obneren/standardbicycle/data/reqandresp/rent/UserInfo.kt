/*
 * Carries a user's account, identity and balance details and makes them Parcelable for passing
 * between Android components. writeToParcel and the Parcel constructor must walk the fields in the
 * same declaration order. Strings use writeString, which handles null. Each nullable number is
 * preceded by a 1 or 0 marker that tells the reader whether a value follows.
 */
package com.obneren.standardbicycle.data.reqandresp.rent

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(
    val accountId: String?,//	用户账号id
    var headImage: String?,//	头像
    val isCert: String?,//	是否认证
    val loginAccount: String?,//	登录账号
    val cardNo: String?,//	用户证件号
    val cardType: Int?,//	证件类型
    val mobileNo: String?,//	手机号码
    val name: String?,//	用户姓名
    var sex: Int?,//	性别
    val balance: Double?,//	账户余额
    val foregift: Double?,//	账户押金
    val isFree: Int?//是否免费用车
): Parcelable{
    /**
     * Mirrors writeToParcel: five strings, then cardType's marker and value, then two strings,
     * then the marked sex, balance, foregift and isFree. A marker of 0 yields null without reading
     * a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null, // 使用条件表达式读取cardType
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null, // 使用条件表达式读取sex
        if (parcel.readInt() != 0) parcel.readDouble() else null, // 使用条件表达式读取balance
        if (parcel.readInt() != 0) parcel.readDouble() else null, // 使用条件表达式读取foregift
        if (parcel.readInt() != 0) parcel.readInt() else null // 使用条件表达式读取isFree
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Changing the order or types of the fields here without changing the Parcel constructor the
     * same way misaligns every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountId)
        dest.writeString(headImage)
        dest.writeString(isCert)
        dest.writeString(loginAccount)
        dest.writeString(cardNo)

        if (cardType != null) {
            dest.writeInt(1) // 写入1表示对象有值
            dest.writeInt(cardType) // 写入非null值
        } else {
            dest.writeInt(0) // 写入0表示对象为null
        }

        dest.writeString(mobileNo)
        dest.writeString(name)

        if (sex != null) {
            dest.writeInt(1) // 写入1表示对象有值
            // sex is a var property, so Kotlin cannot smart-cast it after the null check and needs
            // the explicit assertion.
            dest.writeInt(sex!!) // 写入非null值
        } else {
            dest.writeInt(0) // 写入0表示对象为null
        }
        if (balance != null) {
            dest.writeInt(1) // 写入1表示对象有值
            dest.writeDouble(balance) // 写入非null值
        } else {
            dest.writeInt(0) // 写入0表示对象为null
        }

        if (foregift != null) {
            dest.writeInt(1) // 写入1表示对象有值
            dest.writeDouble(foregift) // 写入非null值
        } else {
            dest.writeInt(0) // 写入0表示对象为null
        }

        if (isFree != null) {
            dest.writeInt(1) // 写入1表示对象有值
            dest.writeInt(isFree) // 写入非null值
        } else {
            dest.writeInt(0) // 写入0表示对象为null
        }
    }

    /**
     * The companion is exposed as the static CREATOR field that Android requires to recreate
     * UserInfo objects from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
