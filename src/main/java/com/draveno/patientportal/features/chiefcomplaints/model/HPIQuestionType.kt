/*
 * Lists the answer input kinds; HPIQuestion lets only RADIO and CHECKBOX carry nested questions.
 */
package com.draveno.patientportal.features.chiefcomplaints.model

import com.google.gson.annotations.Expose

enum class HPIQuestionType {
    @Expose
    RADIO, @Expose
    CHECKBOX, @Expose
    CALENDAR, @Expose
    DATE, @Expose
    YEAR, @Expose
    TEXT, @Expose
    TEXTAREA, @Expose
    NUMBER, @Expose
    DURATION, @Expose
    SLIDER
}
