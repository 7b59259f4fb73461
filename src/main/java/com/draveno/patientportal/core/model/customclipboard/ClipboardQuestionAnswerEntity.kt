/*
 * Links a question to its answer, group label, value definition and supported metadata types, and
 * carries all of it across parcels. writeToParcel and CREATOR must keep one field order: group
 * label, answer, label, question, value definition, metadata list.
 */
package com.draveno.patientportal.core.model.customclipboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

data class ClipboardQuestionAnswerEntity(
    @Expose
    var questionGroupLabel: String?,
    @Expose
    var answerDto: ClipboardAnswerEntity?,
    @Expose
    val label: String,
    @Expose
    val question: String,
    @Expose
    val valueDefinition: ClipboardQuestionValueDefinitionEntity,
    @Expose
    val supportedMetadata: List<ClipboardAnswerMetadataType>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let { par ->
            par.writeString(questionGroupLabel)
            // writeTypedObject writes a presence flag before the object, so a null answerDto is
            // written and read back as null.
            par.writeTypedObject(answerDto, 0)
            par.writeString(label)
            par.writeString(question)
            par.writeTypedObject(valueDefinition, 0)
            // With a null list, readTypedList on the reading side adds nothing, so
            // supportedMetadata comes back as an empty list, not null.
            par.writeTypedList(supportedMetadata)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClipboardQuestionAnswerEntity> = object : Parcelable.Creator<ClipboardQuestionAnswerEntity> {
            // A null group label comes back as an empty string, so null and empty look the same
            // after a round trip.
            override fun createFromParcel(parcel: Parcel): ClipboardQuestionAnswerEntity = ClipboardQuestionAnswerEntity(
                parcel.readString() ?: "",
                parcel.readTypedObject(ClipboardAnswerEntity.CREATOR),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readTypedObject(ClipboardQuestionValueDefinitionEntity.CREATOR)
                    ?: ClipboardQuestionValueDefinitionEntity(
                        ArrayList(), null, ArrayList(), ClipboardMedicalCodeEntity("", ""), null
                    ),
                parcel.let { par ->
                    ArrayList<ClipboardAnswerMetadataType>().also { list -> par.readTypedList(list, ClipboardAnswerMetadataType.CREATOR) }
                }
            )

            override fun newArray(size: Int): Array<ClipboardQuestionAnswerEntity?> = arrayOfNulls(size)
        }
    }

}
