package interaction

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.enums.mail.MelvovelRecipientType
import com.draveno.patientportal.core.enums.mail.MessagePriority
import com.draveno.patientportal.core.model.appointments.AppointmentEntity
import com.draveno.patientportal.core.model.home.wsdata.MessageHomeEntity
import com.draveno.patientportal.core.model.melvovel.MessageMainProjection
import com.draveno.patientportal.features.appointments.activity.RequestAppointmentActivity
import com.draveno.patientportal.features.appointments.activity.SelectVisitTypeActivity
import com.draveno.patientportal.features.appointments.upcoming.UpcomingAppointmentDetailActivity
import com.draveno.patientportal.features.mail.messages.composemessage.ComposeMessageActivity
import com.draveno.patientportal.features.mail.messages.messagedetail.MessageDetailActivity
import com.draveno.patientportal.features.medications.requestrefill.activitites.RequestRefillActivity
import com.draveno.patientportal.features.newprofile.activities.PatientProfileActivity

/**
 * Opens the screen behind each tap of the home screen (and the empty inbox's new-message action).
 */
class InteractionHandler {

    /**
     * A home message row opens the message detail, which reads a MessageMainProjection from
     * "extra_message".
     */
    fun openMessage(message: MessageHomeEntity, activity: Activity) {
        val projection = MessageMainProjection(
            authorId = message.authorId,
            authorName = message.authorName,
            encryptedId = null,
            hasFileAttachments = message.hasFileAttachments,
            id = message.id,
            isDraft = message.isDraft,
            msgBody = message.messageBody,
            patientRepresentativeId = 0,
            patientRepresentativeName = null,
            received = message.received,
            refChartNoteId = null,
            refLabRequestId = null,
            refPatientId = null,
            refPatientName = null,
            refVisitId = null,
            msgSubject = message.subject,
            authorType = MelvovelRecipientType.values().firstOrNull { it.name == message.authorType },
            ccList = message.cc,
            createdBy = null,
            currentRecipientFlags = null,
            fileAttachments = null,
            modifiedBy = null,
            priority = MessagePriority.values().firstOrNull { it.name.equals(message.priority, true) },
            toList = message.to
        )
        val extras = Bundle()
        extras.putParcelable("extra_message", projection)
        activity.startActivity(Intent(activity, MessageDetailActivity::class.java).putExtras(extras))
    }

    /**
     * The home screen's request-refill card.
     */
    fun requestFeedback(activity: Activity) {
        activity.startActivity(Intent(activity, RequestRefillActivity::class.java))
    }

    /**
     * The "messages" link of the empty recent-messages section switches to the Messages tab.
     */
    fun endSession(activity: Activity) {
        activity.findViewById<BottomNavigationView>(R.id.navigation_bar)?.selectedItemId = R.id.messagesFragment
    }

    /**
     * Request a visit: with telehealth available the patient first chooses an office or a virtual
     * visit, otherwise the office-visit request opens directly.
     */
    fun updateTelehealthAvailability(isTelehealthAvailable: Boolean, activity: Activity) {
        if (isTelehealthAvailable) {
            activity.startActivity(Intent(activity, SelectVisitTypeActivity::class.java))
        } else {
            activity.startActivity(Intent(activity, RequestAppointmentActivity::class.java))
        }
    }

    /**
     * The profile picture of the home toolbar opens the patient profile.
     */
    fun logout(activity: Activity) {
        activity.startActivity(Intent(activity, PatientProfileActivity::class.java))
    }

    /**
     * An upcoming appointment row opens its detail, without the past-visit actions.
     */
    fun openAppointment(appointment: AppointmentEntity, activity: Activity) {
        val bundle = Bundle()
        bundle.putParcelable("appointment", appointment)
        bundle.putBoolean("show_actions_details", false)
        activity.startActivity(Intent(activity, UpcomingAppointmentDetailActivity::class.java).putExtras(bundle))
    }

    /**
     * Starts a new message; request code 535 makes the home screen confirm a sent message.
     */
    fun start(activity: Activity) {
        activity.startActivityForResult(Intent(activity, ComposeMessageActivity::class.java), 535)
    }
}
