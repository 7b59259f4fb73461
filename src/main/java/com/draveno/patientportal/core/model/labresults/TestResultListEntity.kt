/*
 * Holds lab results in a mutable list that holders can change in place.
 */
package com.draveno.patientportal.core.model.labresults

data class TestResultListEntity(
    val testResults: MutableList<TestResultEntity>
)
