/*
 * Each call builds a new VideoVisitPresenterImp from the given portal API and preferences, passed
 * through in that order, and returns it as a VideoVisitPresenter.
 */
package app.visits.di

import app.portal.AppPreferences
import app.portal.PatientPortalApi
import com.draveno.patientportal.features.visits.presenter.VideoVisitPresenterImp
import videovisit.VideoVisitPresenter

class VideoVisitPresenterFactory {

    fun createPresenter(
        patientDataSource: PatientPortalApi,
        sessionDataSource: AppPreferences,
    ): VideoVisitPresenter {
        return VideoVisitPresenterImp(patientDataSource, sessionDataSource)
    }
}
