/*
 * Holds one answered clipboard question, filled by Gson from the serialized names and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order (metadata list, question, subSection, value), and each
 * metadata entry goes through ClipboardAnswerMetadataEntity's own parcel code.
 */
package com.draveno.patientportal.core.model.customclipboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class ClipboardAnswerEntity(
    @SerializedName("metadata")
    @Expose
    val metadata: List<ClipboardAnswerMetadataEntity>,

    @SerializedName("question")
    @Expose
    val question: String,

    @SerializedName("subSection")
    @Expose
    val subSection: String,

    @SerializedName("value")
    @Expose
    val value: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the read order in createFromParcel, or every later field
        // is read into the wrong slot.
        parcel.writeTypedList(metadata)
        parcel.writeString(question)
        parcel.writeString(subSection)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClipboardAnswerEntity> = object : Parcelable.Creator<ClipboardAnswerEntity> {
            override fun newArray(size: Int): Array<ClipboardAnswerEntity?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): ClipboardAnswerEntity {
                val metadata = ArrayList<ClipboardAnswerMetadataEntity>()
                // readTypedList fills the empty list in place, building each entry with the
                // metadata CREATOR.
                parcel.readTypedList(metadata, ClipboardAnswerMetadataEntity.CREATOR)
                // A null question or subSection read back becomes an empty string to fit the
                // non-null constructor, while value is allowed to stay null.
                val question = parcel.readString() ?: ""
                val subSection = parcel.readString() ?: ""
                val value = parcel.readString()
                return ClipboardAnswerEntity(metadata, question, subSection, value)
            }
        }
    }
}
