package appointments

import com.draveno.patientportal.core.model.appointments.FacilityEntity
import com.draveno.patientportal.core.model.appointments.HpiResponseEntity
import com.draveno.patientportal.core.model.home.wsdata.AppointmentTypeEntity
import com.draveno.patientportal.core.model.home.wsdata.PhysicianEntity

/**
 * What the appointment list shows of an upcoming appointment (AppointmentEntity) or a past visit
 * (VisitEntity).
 */
interface Appointment {
    val id: Int
    val appointmentType: AppointmentTypeEntity?
    val reason: String?
    val physician: PhysicianEntity?
    val facility: FacilityEntity?
    val appointmentDate: String?
    val timeZone: String?
    val visitType: String?
    val unreadMessageCount: Int
    val hpiResponses: List<HpiResponseEntity>?
    val isFinalized: Boolean
}
