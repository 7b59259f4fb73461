/*
 * Holds one typed metadata entry attached to an answer, filled by Gson and parcelled by hand. The
 * type travels through the parcel as its enum constant name, and the string value follows it.
 */
package com.draveno.patientportal.core.model.customclipboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class ClipboardAnswerMetadataEntity(
    @SerializedName("type")
    @Expose
    val type: ClipboardAnswerMetadataType,

    @SerializedName("value")
    @Expose
    val value: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the constant's name, which createFromParcel turns back into the enum with
        // valueOf.
        parcel.writeString(type.name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClipboardAnswerMetadataEntity> = object : Parcelable.Creator<ClipboardAnswerMetadataEntity> {
            override fun newArray(size: Int): Array<ClipboardAnswerMetadataEntity?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): ClipboardAnswerMetadataEntity {
                // A null type name falls back to OTHER, but a name matching no constant makes
                // valueOf throw IllegalArgumentException. A null value becomes an empty string.
                return ClipboardAnswerMetadataEntity(
                    ClipboardAnswerMetadataType.valueOf(parcel.readString() ?: "OTHER"),
                    parcel.readString() ?: ""
                )
            }
        }
    }
}
