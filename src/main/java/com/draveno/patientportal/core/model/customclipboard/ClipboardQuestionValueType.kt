/*
 * Lists the kinds of value a clipboard question can hold, each paired with a wire string equal to
 * its constant name. Parcels carry that name, and CREATOR turns it back into a constant.
 */
package com.draveno.patientportal.core.model.customclipboard

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

enum class ClipboardQuestionValueType(val type: String): Parcelable {
    BOOLEAN("BOOLEAN"),
    DATE("DATE"),
    OPTION("OPTION"),
    NUMBER("NUMBER"),
    STRING("STRING"),
    CHECKBOX("CHECKBOX"),
    MEDICAL_CODE("MEDICAL_CODE"),
    BOOLEAN_WITH_OPTOUT("BOOLEAN_WITH_OPTOUT"),
    OTHER("OTHER");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClipboardQuestionValueType> = object :
            Parcelable.Creator<ClipboardQuestionValueType> {
            // A missing parcel or value falls back to OTHER
            override fun createFromParcel(source: Parcel?): ClipboardQuestionValueType =
                valueOf(source?.readString() ?: "OTHER")

            override fun newArray(size: Int): Array<ClipboardQuestionValueType?> = arrayOfNulls(size)
        }

        /**
         * Null maps to null, but a non-null string that matches no constant name throws
         * IllegalArgumentException from valueOf.
         */
        fun nullableValueOf(type: String?): ClipboardQuestionValueType? = type?.let { valueOf(it) }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
}
