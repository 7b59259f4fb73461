/*
 * Holds one selectable option as a mutable label and value pair, mapped by Gson and parceled by
 * hand in a fixed order.
 */
package com.draveno.patientportal.core.model.customclipboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ClipboardOptionEntity(
    @Expose
    @SerializedName("label")
    var label: String,
    @Expose
    @SerializedName("value")
    var value: String,
) : Parcelable {
    /**
     * The read order must match writeToParcel, label first and then value; a null string becomes
     * empty.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClipboardOptionEntity> = object : Parcelable.Creator<ClipboardOptionEntity> {
            // A null parcel gives an option whose label and value are both empty, rather than an
            // exception.
            override fun createFromParcel(parcel: Parcel?): ClipboardOptionEntity =
                parcel?.let { ClipboardOptionEntity(it) } ?: ClipboardOptionEntity("", "")

            override fun newArray(size: Int): Array<ClipboardOptionEntity?> = arrayOfNulls(size)
        }
    }

}
