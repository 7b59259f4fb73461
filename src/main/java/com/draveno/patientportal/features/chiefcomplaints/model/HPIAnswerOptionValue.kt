/*
 * Models one selectable answer option, holding its nested questions (read from JSON
 * nestedOptions), a mutable selected flag and free-text other state.
 */
package com.draveno.patientportal.features.chiefcomplaints.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HPIAnswerOptionValue(
    @Expose val id: Int,
    @Expose val position: Int,
    @Expose var selected: Boolean,
    @Expose val excludeComponent: Boolean,
    @Expose @SerializedName("nestedOptions") val nestedQuestions: List<HPIQuestion>,
    @Expose val bundleKey: String,
    @Expose val optionValue: String
) {
    var allowOtherForQuestion = false
    var otherValue: String? = null

    /**
     * The n/a option is shown as does not apply; every other option shows its optionValue
     * unchanged.
     */
    fun label() = if (isDoesNotApplyAnswer()) "does not apply" else optionValue

    fun isOtherAnswer() = optionValue == "other"

    fun isDoesNotApplyAnswer() = optionValue == "n/a"
}
