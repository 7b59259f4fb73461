/*
 * Models one HPI question parsed by Gson, where @SerializedName maps the JSON keys
 * hpiVariableQuestionText and nestedOptionValues onto the text and answer options. Its getters
 * derive the shown label and check whether the type and options allow or hold nested follow-up
 * questions.
 */
package com.draveno.patientportal.features.chiefcomplaints.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HPIQuestion(@Expose val id: Int,
                       @Expose val optionType: HPIQuestionType?,
                       @Expose val preserveOrder: Boolean,
                       @Expose val allowOther: Boolean,
                       @Expose @SerializedName("hpiVariableQuestionText") val hpiQuestionText: String,
                       @Expose val allowNone: Boolean,
                       @Expose val indicatesChronicCondition: Boolean,
                       @Expose val questionLevel: Int,
                       @Expose val required: Boolean,
                       @Expose @SerializedName("nestedOptionValues") var answerOptionValues: ArrayList<HPIAnswerOptionValue>?,
                       @Expose val rangeStart: Float?,
                       @Expose val rangeIncrement: Float?,
                       @Expose val rangeEnd: Float?) {

    var isNestedQuestionForAnswer: String? = null

    /**
     * Marks required questions with a trailing asterisk, so "Since when?" becomes "Since when? *";
     * optional questions show the raw text.
     */
    val questionText: String
        get() = if (required) {
            "$hpiQuestionText *"
        } else hpiQuestionText

    /**
     * Only CHECKBOX and RADIO qualify; a null optionType gives false.
     */
    fun canHaveNestedQuestions(): Boolean {
        return this.optionType == HPIQuestionType.CHECKBOX || this.optionType == HPIQuestionType.RADIO
    }

    /**
     * Returns at the first option whose nestedQuestions is non-empty; a null or empty option list
     * gives false.
     */
    fun hasNestedQuestions(): Boolean {
        if (this.answerOptionValues != null) {
            for (answerOptionValue in this.answerOptionValues!!) {
                if (answerOptionValue.nestedQuestions.isNotEmpty())
                    return true
            }
        }
        return false;
    }

}
