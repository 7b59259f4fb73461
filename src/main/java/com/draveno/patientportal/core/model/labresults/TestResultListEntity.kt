package com.draveno.patientportal.core.model.labresults

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TestResultListEntity(
    @Expose @SerializedName("testResults")
    val testResults: MutableList<TestResultEntity>
)
