/*
 * Drives the home screen by fetching appointments and messages in one request and to-do tasks in
 * another, turning the responses into list rows and publishing loading, success and error states
 * as Resource values through LiveData. loadHomeData starts both requests, the to-do one only when
 * the session has the ONLINE_CHECK_IN permission. Each displayed row list is kept beside the raw
 * entity list it was built from, in the same order, so a row position passed back by the screen
 * maps to its entity through the position getters. Intake sections are fetched per document on
 * demand and published with that document's id.
 */
package com.draveno.patientportal.features.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import app.rules.DateFormatter
import com.draveno.patientportal.core.SingleLiveEvent
import com.draveno.patientportal.core.model.appointments.AppointmentEntity
import com.draveno.patientportal.core.model.home.viewdata.HomeListItem
import com.draveno.patientportal.core.model.home.viewdata.ItemType
import com.draveno.patientportal.core.model.home.wsdata.HomeEntity
import com.draveno.patientportal.core.model.home.wsdata.MessageHomeEntity
import com.draveno.patientportal.core.model.tasks.ToDoTask
import com.draveno.patientportal.core.model.tasks.ToDoTaskType
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.features.onlinecheckin.model.OnlineCheckInMedicalIntakeSectionsDTO
import com.draveno.patientportal.core.utils.RxSchedulers
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

/**
 * ViewModel for the home screen: appointments, messages, to-do tasks and medical intake sections.
 */
class HomeFragmentViewModel(
  private val patientApi: PatientPortalApi,
  private val session: AppPreferences,
  private val timeUtils: DateFormatter
) : RxViewModel() {

  /**
   * The first list in the pair holds appointment rows and the second holds message rows; these are
   * the same ArrayList instances that later loads clear and refill in place.
   */
  private val homeLiveData = MutableLiveData<Resource<Pair<ArrayList<HomeListItem>, ArrayList<HomeListItem>>>>()

  /**
   * Row i here and entity i in appointments come from the same response element, which
   * getAppointment relies on; a position outside the list throws IndexOutOfBoundsException.
   */
  private val appointmentItems: ArrayList<HomeListItem> = ArrayList()
  private val appointments: ArrayList<AppointmentEntity> = ArrayList()
  private val messageItems: ArrayList<HomeListItem> = ArrayList()
  private val messages: ArrayList<MessageHomeEntity> = ArrayList()

  private val toDoLiveData = MutableLiveData<Resource<ArrayList<ToDoTask>>>()
  private val toDoList: ArrayList<ToDoTask> = ArrayList()

  /**
   * The payload pairs the requested document id with its sections, so the observer can tell which
   * document the result belongs to.
   */
  private val intakeSectionsEvent = SingleLiveEvent<Resource<Pair<Int, List<OnlineCheckInMedicalIntakeSectionsDTO>>>>()

  /**
   * Builds the appointment label as "<day> at <time>" in the appointment's time zone.
   */
  private fun formatAppointmentLabel(appointment: AppointmentEntity): String {
    // Format the date
    var result = ""
    // With no appointment date the label stays an empty string rather than null.
    appointment.appointmentDate?.let { appointmentDate ->
      val localDate = timeUtils.parseDate(appointmentDate, appointment.timeZone)
      val time = timeUtils.formatLocalized(localDate, appointment.timeZone)
      val date = timeUtils.formatWithOptions(localDate, appointment.timeZone, true)
      result = String.format("%s at %s", date, time)
    }
    return result
  }

  private fun loadAppointments(appointmentsResponse: List<AppointmentEntity>) {
    appointmentItems.clear()
    appointments.clear()

    for (appointment in appointmentsResponse) {
      // A missing type or physician falls back to "Appointment" and an empty name, so an
      // appointment with neither gets the title "Appointment with ".
      val appointmentType = appointment.appointmentType?.name ?: "Appointment"
      val doctorName = appointment.physician?.name ?: ""
      val title = String.format("%s with %s", appointmentType, doctorName)

      appointmentItems.add(HomeListItem(appointment.id, ItemType.HOME_APPOINTMENT, title, formatAppointmentLabel(appointment)))
    }

    // Entities are copied after the rows are built, keeping both lists in matching order.
    appointments.addAll(appointmentsResponse)
  }

  private fun loadMessages(messagesResponse: List<MessageHomeEntity>) {
    messageItems.clear()
    messages.clear()

    for (message in messagesResponse) {
      messageItems.add(
        HomeListItem(
          message.id,
          ItemType.HOME_MESSAGE,
          message.subject,
          message.authorName
        )
      )
    }

    messages.addAll(messagesResponse)
  }


  /**
   * Make server call to fetch Appointments and Messages
   */
  @SuppressWarnings("CheckResult")
  private fun requestAppointmentsAndMessages() {
    // fetch appointments (only when online check-in is enabled) and messages
    val selectorBuilder = StringBuilder()
    // With online check-in enabled the selector becomes the appointments clause followed by
    // "messages(to,cc,messageBody)"; otherwise it is the messages clause alone.
    selectorBuilder.append(
      if (isOnlineCheckInEnabled()) {
        "appointments(appointmentType,facility(address,workPhoneNumber)),"
      } else ""
    )
    selectorBuilder.append("messages(to,cc,messageBody)")

    // A limit of 0 goes with the selector that leaves out appointments.
    val appointmentLimit = if (isOnlineCheckInEnabled()) 3 else 0
    val messageLimit = 3

    val request =
      patientApi.fetchPatientList(selectorBuilder.toString(), appointmentLimit, messageLimit)
        .compose(RxSchedulers.observableSchedulers())
        .doOnSubscribe { homeLiveData.value = Resource.loading() }
        .subscribeWith(object : DisposableSingleObserver<HomeEntity>() {

          override fun onSuccess(homeEntity: HomeEntity) {
            // When online check-in is disabled, appointmentItems is left as it was and published
            // unchanged alongside the new messages.
            if (isOnlineCheckInEnabled()) loadAppointments(homeEntity.appointments)
            loadMessages(homeEntity.messages)

            homeLiveData.value = Resource.success(Pair(appointmentItems, messageItems))
          }

          // After publishing the error, the lists from the last successful load are published
          // again so the screen still has rows to show.
          override fun onError(e: Throwable) {
            homeLiveData.value = Resource.error()
            homeLiveData.value = Resource.success(Pair(appointmentItems, messageItems))
          }
        })
    request.addDisposable()
  }

  /**
   * Get AppointmentEntity based on the list position.
   */
  fun getAppointment(position: Int): AppointmentEntity = appointments[position]

  /**
   * Gets the [homeLiveData]. Accesses the pairs through the Resource class.
   */
  fun getHomeLiveData(): LiveData<Resource<Pair<ArrayList<HomeListItem>, ArrayList<HomeListItem>>>> = homeLiveData


  /**
   * Fetch the medical intake sections of a document
   */
  fun getMedicalIntakeSections(documentId: Int) {
    // Each call starts its own request; the first emitted value is the loading state.
    val request = patientApi.fetchDocument(documentId)
      .compose(RxSchedulers.observableSchedulers())
      .doOnSubscribe { intakeSectionsEvent.value = Resource.loading() }
      .subscribeWith(object : DisposableSingleObserver<List<OnlineCheckInMedicalIntakeSectionsDTO>>() {

        override fun onSuccess(onlineCheckInMedicalIntakeSections: List<OnlineCheckInMedicalIntakeSectionsDTO>) {
          intakeSectionsEvent.value = Resource.success(
            Pair(documentId, onlineCheckInMedicalIntakeSections)
          )
        }

        override fun onError(e: Throwable) {
          intakeSectionsEvent.value = Resource.error()
        }
      })
    request.addDisposable()
  }

  /**
   * Returns the intakeSectionsEvent livedata
   */
  fun getIntakeSectionsEvent(): LiveData<Resource<Pair<Int, List<OnlineCheckInMedicalIntakeSectionsDTO>>>> = intakeSectionsEvent

  /**
   * Get the message entity based on list position
   */
  fun getMessage(position: Int): MessageHomeEntity = messages[position]

  /**
   * Gets the arrival to do task
   */
  fun getNotifyWhenArriveTask(): ToDoTask? {
    return toDoList.filter { it.type == ToDoTaskType.NOTIFY_WHEN_ARRIVE }.firstOrNull()
  }

  /**
   * Gets the OCI to do task
   */
  fun getOnlineCheckInTask(): ToDoTask? {
    return toDoList.filter { it.type == ToDoTaskType.ONLINE_CHECK_IN }.firstOrNull()
  }

  /**
   * Get the toDoTask based on the list position. Task is sorted/ordered
   */
  fun getToDoTask(position: Int): ToDoTask = toDoList[position]

  /**
   * Gets the [toDoLiveData], showing list of available tasks
   */
  fun getToDoLiveData(): LiveData<Resource<ArrayList<ToDoTask>>> = toDoLiveData

  /**
   * Whether the session has the ONLINE_CHECK_IN flag
   */
  fun hasOnlineCheckInFlag(): Boolean {
    return session.hasPermission("ONLINE_CHECK_IN")
  }

  /**
   * Loads appointments and messages, and the to-do tasks when the online check-in flag is set
   */
  fun loadHomeData() {
    requestAppointmentsAndMessages()
    // The to-do request depends on the session permission, while appointments in the home request
    // depend on isOnlineCheckInEnabled, a separate session check.
    if (hasOnlineCheckInFlag()) requestToDoTasks()
  }


  /**
   * Make server call to fetch ToDo Tasks
   */
  @SuppressWarnings("CheckResult")
  fun requestToDoTasks() {
    val request = patientApi.logout()
      .compose(RxSchedulers.observableSchedulers())
      .doOnSubscribe { toDoLiveData.value = Resource.loading() }
      .subscribeWith(object : DisposableSingleObserver<List<ToDoTask>>() {

        override fun onSuccess(toDoTasks: List<ToDoTask>) {
          toDoList.clear()
          toDoList.addAll(toDoTasks)
          // Tasks of UNKNOWN type are dropped before sorting, so positions used by getToDoTask
          // never point at them.
          toDoList.removeAll(toDoList.filter { it.type == ToDoTaskType.UNKNOWN }.toMutableList())
          // Tasks whose date string is null or empty are also dropped, leaving only dated tasks
          // for sortByMostRecentDate.
          toDoList.removeAll(toDoList.filter { it.appointmentDateString == null || it.appointmentDateString!!.isEmpty() }.toMutableList())
          sortByMostRecentDate()
          toDoLiveData.value = Resource.success(toDoList)
        }

        override fun onError(e: Throwable) {
          toDoLiveData.value = Resource.error()
          // The error state is followed by the previously kept task list, which stays empty if no
          // load has succeeded yet.
          toDoLiveData.value = Resource.success(toDoList)
        }
      })
    request.addDisposable()
  }

  /**
   * Whether online check-in is enabled for the session
   */
  fun isOnlineCheckInEnabled(): Boolean {
    return session.isOnlineCheckInEnabled()
  }

  /**
   * Sort ToDoList by descending appointment date
   */
  private fun sortByMostRecentDate() {
    // Negating compareTo reverses the natural order, so a task with a later appointmentDate comes
    // before one with an earlier date.
    toDoList.sortWith(Comparator { first, second ->
      -1 * first.appointmentDate.compareTo(second.appointmentDate)
    })
  }
}
