/*
 * Describes one patient's pregnancy record, including outcome, treatment, babies and
 * complications, and can be passed between Android components as a Parcelable. Most fields are
 * nullable or have defaults, so JSON or callers can leave them out.
 */
package com.draveno.patientportal.features.obgyn.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Parcelize
data class PregnancyListEntity(
	@Expose
	val gestationalAgeAtDelivery: String?,
	@Expose
	val gestationalAgeAtMiscarriage: Int?,
	@Expose
	val title: String?,
	@Expose
	var comments: String? = null,
	@Expose
	val lengthOfLabor: String?,
	@Expose
	val dateDelivery: String?,
	@Expose
	val patientId: Int,
	@Expose
	val pregnancyType: String,
	@Expose
	val anesthesia: String?,
	@Expose
	val placeOfDelivery: String? = null,
	@Expose
	val yearPregnancyEnd: Int? = null,
	@Expose
	val miscarriageTreatment: String? = null,
	@Expose
	val abortionTreatment : String? = null,
	@Expose
	val ectopicTreatment : String? = null,
	@Expose
	val id : Int? = null,
	@Expose
	val babies : List<DeliveredBabyEntity>? = null,
	@Expose
	val complications: List<Complications>? = null,
	@Expose
	private val fromEma: Boolean? = false,
	@Expose
	val dateAdded: String? = null
) : Parcelable {

	/**
	 * Returns true only when fromEma is exactly true, so both null and false give false.
	 */
	fun isConcludePregnancy() = fromEma == true
}
