package appointments

import com.draveno.patientportal.core.model.appointments.FacilityEntity
import com.draveno.patientportal.core.model.appointments.HpiResponseEntity
import com.draveno.patientportal.core.model.home.wsdata.AppointmentTypeEntity
import com.draveno.patientportal.core.model.home.wsdata.PhysicianEntity

/**
 * What an appointment list row is made from: a booked appointment (AppointmentEntity) or a visit
 * (VisitEntity).
 */
interface Appointment {
    val id: Int
    val appointmentType: AppointmentTypeEntity?
    val reason: String?
    val physician: PhysicianEntity?
    val appointmentDate: String?
    val facility: FacilityEntity?
    val hpiResponses: List<HpiResponseEntity>?
    val timeZone: String?
    val unreadMessageCount: Int
    val visitType: String?
    val isFinalized: Boolean
}
