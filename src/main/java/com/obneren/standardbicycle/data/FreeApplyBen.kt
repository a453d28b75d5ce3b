/*
 * Holds eight nullable fields and makes them Parcelable by hand. writeToParcel writes the strings
 * directly, and the Creator reads the fields back in exactly the same order. The two methods must
 * keep identical field order, or every later field is read from the wrong slot.
 */
package com.obneren.standardbicycle.data

import android.os.Parcel
import android.os.Parcelable

data class FreeApplyBen(
    val certNo: String?,
    val isShow: Int?,
    val realName: String?,
    val status: Int?,
    val isFree: Int?,
    val refusalCause: String?,
    var sex: Int?,
    var headImage:String?
) : Parcelable{
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(certNo)
            // nullable ints are written as a presence flag followed by the value
            isShow?.run {
                writeInt(1)
                writeInt(this)
            }?:writeInt(0)
            writeString(realName)
            status?.run {
                writeInt(1)
                writeInt(this)
            }?:writeInt(0)
            isFree?.run {
                writeInt(1)
                writeInt(this)
            }?:writeInt(0)
            writeString(refusalCause)
            sex?.run {
                writeInt(1)
                writeInt(this)
            }?:writeInt(0)
            writeString(headImage)
        }
    }

    class Creator : Parcelable.Creator<FreeApplyBen>{
        override fun createFromParcel(parcel: Parcel): FreeApplyBen {
            parcel.run {
                // Arguments are evaluated left to right, so the reads consume the parcel in
                // constructor order. For example, a null isShow was written as a single 0, so the
                // read moves straight on to realName.
                return FreeApplyBen(
                    readString(),
                    if (readInt() != 0) readInt() else null,
                    readString(),
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) readInt() else null,
                    readString(),
                    if (readInt() != 0) readInt() else null,
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<FreeApplyBen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FreeApplyBen> = Creator()
    }
}
