/*
 * Describes the value a clipboard question takes: its value type, options, medical code and
 * related flags, mapped from JSON by Gson and passed between Android components by hand-written
 * Parcelable code. writeToParcel writes the five fields in declaration order, and the private
 * constructor reads them back in that same order, so both must change together.
 */
package com.draveno.patientportal.core.model.customclipboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class ClipboardQuestionValueDefinitionEntity(
    @Expose @SerializedName("medicalCodeTypes") val medicalCodeTypes: List<String>,
    @Expose @SerializedName("type") val type: ClipboardQuestionValueType?,
    @Expose @SerializedName("options") val options: List<ClipboardOptionEntity>,
    @Expose @SerializedName("medicalCode") val medicalCode: ClipboardMedicalCodeEntity,
    @Expose @SerializedName("isUnique") val isUnique: Boolean?
    ) : Parcelable {

    /**
     * Reached only through CREATOR. A missing medical code becomes an empty one, and isUnique
     * reads back as true only from the text "true" in any letter case.
     */
    private constructor(parcel: Parcel) :  this(
        with(parcel) {
            ArrayList<String>().also {
                parcel.readStringList(it)
            }
        },
        ClipboardQuestionValueType.nullableValueOf(parcel.readString()),
        with(parcel) {
            ArrayList<ClipboardOptionEntity>().also {
                parcel.readTypedList(it, ClipboardOptionEntity.CREATOR)
            }
        },
        parcel.readTypedObject(ClipboardMedicalCodeEntity.CREATOR) ?: ClipboardMedicalCodeEntity("",""),
        parcel.readString()?.toBoolean()
    )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(medicalCodeTypes)
        // The type string is written out, and nullableValueOf can read it back because every
        // constant's string equals its name; a null type stays null.
        parcel.writeString(type?.type)
        parcel.writeTypedList(options)
        parcel.writeTypedObject(medicalCode,0)
        // Stored as text so that null survives the round trip, for example false goes out as
        // "false" and comes back as false.
        parcel.writeString(isUnique?.toString())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClipboardQuestionValueDefinitionEntity> = object :
            Parcelable.Creator<ClipboardQuestionValueDefinitionEntity> {
            override fun createFromParcel(parcel: Parcel): ClipboardQuestionValueDefinitionEntity = ClipboardQuestionValueDefinitionEntity(parcel)

            override fun newArray(size: Int): Array<ClipboardQuestionValueDefinitionEntity?> = arrayOfNulls(size)
        }
    }
}
