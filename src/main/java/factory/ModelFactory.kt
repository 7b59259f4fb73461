/*
 * Builds the two presenters, MelvovelComposePresenter as a GroupModel and MessageDetailPresenter
 * as MessageDetailActions, from nullable arguments. Each argument is asserted with !!, so a null
 * dependency throws NullPointerException here at creation, before the presenter is returned;
 * callers must pass all of them.
 */
package factory

import app.melvovel.MelvovelRecipientFormatter
import app.dorsazo.MessageDetailPresenter
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import app.rules.DateFormatter
import melvovel.GroupModel
import melvovel.MelvovelComposePresenter
import melvovel.view.MessageDetailView
import messagedetail.MessageDetailActions

object ModelFactory {

    fun createSessionModel(patientSession: AppPreferences?, patientPortalApi: PatientPortalApi?, dateFormatter: DateFormatter?, recipientFormatter: MelvovelRecipientFormatter?): GroupModel {
        return MelvovelComposePresenter(patientSession!!, patientPortalApi!!, dateFormatter!!, recipientFormatter!!)
    }

    fun createMessageModel(dateFormatter: DateFormatter?, recipientFormatter: MelvovelRecipientFormatter?, patientPortalApi: PatientPortalApi?): MessageDetailActions<MessageDetailView>{
        return MessageDetailPresenter(dateFormatter!!, recipientFormatter!!, patientPortalApi!!)
    }

}
