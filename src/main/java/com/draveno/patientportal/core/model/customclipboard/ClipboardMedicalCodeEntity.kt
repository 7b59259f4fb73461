/*
 * Pairs a code with its code type, reads and writes both through Gson under the same names, and
 * passes them through parcels by hand.
 */
package com.draveno.patientportal.core.model.customclipboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ClipboardMedicalCodeEntity(
    @Expose
    @SerializedName("code")
    val code: String,
    @Expose
    @SerializedName("codeType")
    val codeType: String
) : Parcelable {
    /**
     * Reads the two strings in the order writeToParcel writes them, and turns a null read into an
     * empty string so the non-null properties never get null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(codeType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClipboardMedicalCodeEntity> = object : Parcelable.Creator<ClipboardMedicalCodeEntity> {
            override fun createFromParcel(parcel: Parcel): ClipboardMedicalCodeEntity {
                return ClipboardMedicalCodeEntity(parcel)
            }

            override fun newArray(size: Int): Array<ClipboardMedicalCodeEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

}
