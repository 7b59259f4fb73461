/*
 * A Parcelable to-do task mapped from JSON by Gson. It wraps an optional task entity with its
 * online check-in subtasks, plus the physician, the facility and the appointment fields. Computed
 * properties give the appointment date, id, medical domain and task type. For the id and the type,
 * they first use the top-level or subtask data and fall back to the nested task metadata.
 */
package com.draveno.patientportal.core.model.tasks

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.draveno.patientportal.core.extensions.parseDateInZone
import com.draveno.patientportal.core.model.melvovel.attachments.Facility
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class ToDoTask(
    @Expose @SerializedName("task") val task: ToDoTaskEntity?,
    @Expose @SerializedName("patientOnlineCheckInSubtask") val subTask: List<OnlineCheckInSubTask>?,
    @Expose @SerializedName("physician") val physician: Physician,
    @Expose @SerializedName("id") val id: Int,
    @Expose @SerializedName("objectLockVersion") val objectLockVersion: Int,
    @SerializedName("appointmentDate") @Expose val appointmentDateString: String?,
    @SerializedName("appointmentId") @Expose val appointmentIdString: String?,
    @SerializedName("facility") @Expose val facility: Facility,
    @SerializedName("medicalDomainFromVisit") @Expose val medicalDomainFromVisit: ToDoTaskVisitMedicalDomain?
) : Parcelable {

    /**
     * Parsed in the facility's time zone; a missing string yields the current time, never null.
     */
    val appointmentDate: Date
        get() = appointmentDateString?.parseDateInZone(facility.timeZone) ?: Date()

    /**
     * A top-level appointment id takes precedence. Otherwise the id is read along task, metadata,
     * visit and appointment, and a null at any link of that chain yields null.
     */
    val appointmentId: String?
        get() = if (appointmentIdString != null) appointmentIdString else task?.metadata?.visit?.appointment?.id


    /**
     * Only the key of the visit's medical domain is exposed; it is null when that object is
     * absent.
     */
    val medicalDomain: String?
        get() = medicalDomainFromVisit?.key



    fun getProviderId(): Int = physician.id

    /**
     * The first subtask in IN_PROGRESS status supplies the type through its section. For subtasks
     * [COMPLETED, IN_PROGRESS], the second one's section is used. With no such subtask, or a null
     * section, the metadata name is used. UNKNOWN applies only when task or metadata is missing as
     * well.
     */
    val type: ToDoTaskType
        get() = subTask?.firstOrNull { it.status == SubTaskStatus.IN_PROGRESS }?.section
            ?: task?.metadata?.name
            ?: ToDoTaskType.UNKNOWN
}
