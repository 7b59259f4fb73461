/*
 * Lists the kinds of metadata an answer can carry. The enum is itself Parcelable: it writes its
 * constant name and reads it back with valueOf, independent of the type string held by each
 * constant.
 */
package com.draveno.patientportal.core.model.customclipboard

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

enum class ClipboardAnswerMetadataType (private val type: String): Parcelable {
    MEDICAL_CODE_TYPE("MEDICAL_CODE_TYPE"),
    MEDICAL_CODE_SNOMED("MEDICAL_CODE_SNOMED"),
    MEDICAL_CODE_SECONDARY_SNOMED("MEDICAL_CODE_SECONDARY_SNOMED"),
    NOTES("NOTES"),
    LABEL("LABEL"),
    CAPTION("CAPTION"),
    OPTION("OPTION"),
    OTHER("OTHER");

    /**
     * Returns the constructor string, which for every listed constant equals its name.
     */
    fun getType(): String {
        return type
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Uses name rather than type, so parceling keeps working even if a type string is changed.
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClipboardAnswerMetadataType> = object : Parcelable.Creator<ClipboardAnswerMetadataType> {
            override fun newArray(size: Int): Array<ClipboardAnswerMetadataType?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): ClipboardAnswerMetadataType {
                // A null read falls back to OTHER; a name that matches no constant makes valueOf
                // throw.
                return valueOf(parcel.readString() ?: "OTHER")
            }
        }
    }
}
