/*
 * Plain factory functions, one per binding: all but createSession build a new object on each call,
 * and createSession returns the very repository it is given. createProfile and
 * createAppointmentMapper take their collaborators as arguments, so those are built first.
 */
package di.provider

import app.adapters.AppSupport
import app.adapters.ConnectivityChecker
import app.adapters.DateFormatterAdapter
import app.adapters.TextHelperAdapter
import app.appointments2.AppointmentFormatter
import app.crash.CrashReporter
import app.melvovel.MelvovelRecipientFormatter
import app.portal.AppPreferences
import app.portal.ErrorReporter
import app.portal.PatientPortalApi
import app.rules.DateFormatter
import app.rules.GroupOperationsUtils
import app.rules.NetworkStatus
import app.rules.SetMatcher
import app.rules.StringPolicy
import app.rules.StringProvider
import appointments.AppointmentMapper
import com.draveno.patientportal.core.LogoutManager
import com.draveno.patientportal.core.SessionState
import helpers.MedicationCountProvider
import medicationdata.MedicationDataSource
import patientportal.remote.PatientPortalRepositoryImpl

/**
 * The application-wide bindings: each interface the screens ask for and the class that answers it.
 */
object ProviderModule {

    fun createNetworkStatus(): NetworkStatus = ConnectivityChecker()

    /**
     * SessionState from the core package is what stands behind the preferences interface.
     */
    fun createAppPreferences(): AppPreferences = SessionState()

    /**
     * Builds the same-named class from the app.quadelio package and returns it as the imported
     * app.melvovel type.
     */
    fun createMelvovelRecipientFormatter(): MelvovelRecipientFormatter =
        app.quadelio.MelvovelRecipientFormatter()

    fun createErrorReporter(): ErrorReporter = CrashReporter()

    fun createDateFormatter(): DateFormatter = DateFormatterAdapter()

    /**
     * Despite its name, this returns a LogoutManager over the given api and preferences.
     */
    fun createProfile(patientPortalApi: PatientPortalApi, appPreferences: AppPreferences): LogoutManager =
        LogoutManager(patientPortalApi, appPreferences)

    fun createAppointmentMapper(dateFormatter: DateFormatter): AppointmentMapper =
        AppointmentFormatter(dateFormatter)

    /**
     * No wrapping: the repository object itself serves as the PatientPortalApi.
     */
    fun createSession(repository: PatientPortalRepositoryImpl): PatientPortalApi = repository

    fun createStringPolicy(): StringPolicy = AppSupport()

    fun createStringProvider(): StringProvider = TextHelperAdapter()

    fun createMedicationCountProvider(): MedicationCountProvider = MedicationDataSource()

    fun createSetMatcher(): SetMatcher = GroupOperationsUtils()
}
