/*
 * Renders the patient home screen with three list sections (upcoming appointments, recent messages
 * and to-do tasks), two action cards and a profile menu button, all fed by an activity-scoped view
 * model. Each time the fragment resumes it asks the view model to load data, re-subscribes to the
 * home and to-do LiveData, and turns each success into a call to the matching show method. Each
 * section builds its adapter, or its empty-state text, only once per created view; later results
 * only swap the data. A welcome dialog and the automatic task screen are coordinated through
 * splashShown, so the task screen waits until the dialog is dismissed. User actions go to the host
 * activity through a listener that is only held between onResume and onPause.
 */
package com.draveno.patientportal.features.home.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import home.HomeFragmentListener
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.home.HomeListRecyclerAdapter
import com.draveno.patientportal.core.adapters.home.HomeToDoListRecyclerAdapter
import com.draveno.patientportal.core.extensions.DialogExtensions.showWelcomeDialog
import com.draveno.patientportal.core.extensions.setSingleTapClickListener
import com.draveno.patientportal.core.model.home.viewdata.HomeListItem
import com.draveno.patientportal.core.model.tasks.ToDoTask
import com.draveno.patientportal.core.model.tasks.ToDoTaskType
import com.draveno.patientportal.core.utils.LoginPreferences
import com.draveno.patientportal.features.chiefcomplaints.ui.ChiefComplaintLandingPageActivity
import com.draveno.patientportal.features.home.HomeFragmentViewModel
import com.draveno.patientportal.features.medicalIntake.activities.MedicalIntakeLandingPageActivity
import com.draveno.patientportal.features.onlinecheckin.activities.CreatePasswordActivity
import com.draveno.patientportal.features.onlinecheckin.activities.NotifyArrivalActivity
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInLandingPageActivity
import de.hdodenhof.circleimageview.CircleImageView
import app.list.listeners.PositionListener
import app.portal.AppPreferences

class HomeFragment : Hilt_HomeFragment() {

  /**
   * Scoped to the host activity, so this fragment and any other fragment of the same activity
   * share one view model instance, and it outlives recreation of this fragment's view.
   */
  private val viewModel: HomeFragmentViewModel by activityViewModels()
  /**
   * Each listener forwards an adapter position to a handler that fetches the item from the view
   * model by that same index, so adapter order must match the view model's list order.
   */
  private val toDoClickListener: PositionListener = PositionListener { this.onToDoItemClick(it) }
  private val upcomingClickListener: PositionListener = PositionListener { this.onUpcomingItemClick(it) }
  private val recentClickListener: PositionListener = PositionListener { this.onRecentItemClick(it) }
  /**
   * The listener is read when the span is clicked, not when it is created, so a click while paused
   * (listener null) does nothing.
   */
  private val upcomingSpan: ClickableSpan? = object : ClickableSpan() {
    override fun onClick(view: View) {
      listener?.onTelehealthAvailabilityChanged(session.isFirstLaunch)
    }
  }
  private val messagesSpan: ClickableSpan? = object : ClickableSpan() {
    override fun onClick(view: View) {
      listener?.onSessionEnded()
    }
  }

  /**
   * Must be assigned before onCreateView runs, because the card setup there reads it; reading it
   * earlier throws UninitializedPropertyAccessException.
   */
  lateinit var session: AppPreferences

  private var upcomingList: RecyclerView? = null
  private var recentMessagesList: RecyclerView? = null
  private var toDoListAdapter: HomeToDoListRecyclerAdapter? = null
  private var upcomingEmptyLayout: ConstraintLayout? = null
  private var recentEmptyLayout: ConstraintLayout? = null
  /**
   * True while the welcome dialog is showing; showToDoItems checks it so the task screen is not
   * opened on top of the dialog.
   */
  private var splashShown: Boolean = false
  private var listener: HomeFragmentListener? = null
  private var upcomingAdapter: HomeListRecyclerAdapter? = null
  private var recentMessagesAdapter: HomeListRecyclerAdapter? = null
  private var toDoView: View? = null
  private var upcomingView: View? = null
  private var recentMessagesView: View? = null

  private fun setListener(listener: HomeFragmentListener?) {
    this.listener = listener
  }

  private fun clearListener() {
    this.listener = null
  }

  /**
   * Priority order: a notify-when-arrive task wins and returns early; only without one is an
   * online check-in task considered. Both branches also require session.shouldShowTaskSplash().
   */
  private fun showTaskSplashIfNeeded() {
    val notifyTask: ToDoTask? = viewModel.getNotifyWhenArriveTask()
    if (notifyTask != null && session.shouldShowTaskSplash()) {
      openNotifyArrival(notifyTask)
      return
    }

    val ocTask: ToDoTask? = viewModel.getOnlineCheckInTask()
    if (ocTask != null && session.shouldShowTaskSplash()) {
      // In create-password mode the check-in task goes to the password screen first instead of the
      // check-in landing page.
      if (LoginPreferences.isCreatePasswordMode(requireContext())) openCreatePassword(ocTask)
      else openOnlineCheckIn(ocTask)
    }
  }

  private fun setupUpcomingSection() {
    upcomingView = requireView().findViewById(R.id.upcoming_appointments)
    // Unregistered sessions keep the whole upcoming section hidden, even when items or the empty
    // text are later bound into it.
    if (session.isRegistered) {
      upcomingView?.visibility = VISIBLE
      val title: TextView? = upcomingView?.findViewById(R.id.list_title)
      title?.setText(R.string.upcoming_appointments_title)
    } else {
      upcomingView?.visibility = GONE
    }
  }

  private fun setupRecentMessagesSection() {
    recentMessagesView = requireView().findViewById(R.id.recent_messages)
    recentMessagesView?.visibility = VISIBLE
    val title: TextView? = recentMessagesView?.findViewById(R.id.list_title)
    title?.setText(R.string.recent_messages_title)
  }

  /**
   * The card stays visible only for opted-in sessions; the handle returned by the tap listener is
   * passed to addDisposable.
   */
  private fun initRequestRefillCard(view: View) {
    val cardView = view.findViewById<CardView>(R.id.request_refill)
    if (!session.isOptedIn) {
      cardView.visibility = GONE
    } else {
      addDisposable(cardView.setSingleTapClickListener({
        listener?.onFeedbackRequested()
      }))
    }
  }

  /**
   * Same pattern as the refill card, gated on isUnlocked instead; the tap gives the same listener
   * call as the clickable link in the empty upcoming text.
   */
  private fun initRequestVisitCard(view: View) {
    val cardView = view.findViewById<CardView>(R.id.request_appointment)
    if (!session.isUnlocked) {
      cardView.visibility = GONE
    } else {
      addDisposable(cardView.setSingleTapClickListener({
        listener?.onTelehealthAvailabilityChanged(session.isFirstLaunch)
      }))
    }
  }

  private fun setupToDoSection() {
    if (viewModel.hasOnlineCheckInFlag()) {
      toDoView = requireView().findViewById(R.id.todo_list)
      toDoView?.visibility = VISIBLE
      val title: TextView = toDoView?.findViewById<View>(R.id.list_title) as TextView
      title.setText(R.string.todo_list)
    }
  }

  private fun loadProfilePicture(profilePicture: CircleImageView?) {
    // Loads the image keyed by userId, showing the placeholder drawable until it arrives or if it
    // fails.
    session.getImageLoader(requireContext()).load(session.userId)
        .placeholder(R.drawable.my_profile).into(profilePicture)
  }

  private fun onRecentItemClick(position: Int) {
    listener?.onMessageClicked(viewModel.getMessage(position))
  }

  /**
   * Clears splashShown and then reruns the task-splash check that showToDoItems skipped while the
   * dialog was up. Example: adapter built with 2 tasks gives noOfTasks 2, so the check runs; with
   * no adapter yet, noOfTasks is 0 and nothing opens.
   */
  private fun onSplashDialogDismiss(di: DialogInterface) {
    splashShown = false
    val noOfTasks: Int = if (toDoListAdapter != null) toDoListAdapter!!.itemCount else 0
    if (noOfTasks > 0) showTaskSplashIfNeeded()
  }

  /**
   * Login mode is cleared before the activity starts.
   */
  private fun openCreatePassword(onlineCheckInTask: ToDoTask) {
    session.showTutorial = true
    LoginPreferences.clearLoginMode(requireContext())
    CreatePasswordActivity.start(requireContext(), onlineCheckInTask)
  }

  private fun openMedicalIntake(toDoTask: ToDoTask) {
    session.showTutorial = true
    // Starts the request first; the result arrives through the event observed below, tied to the
    // view lifecycle so it stops when the view is destroyed.
    viewModel.getMedicalIntakeSections(toDoTask.id)

    viewModel.getIntakeSectionsEvent().observe(viewLifecycleOwner, Observer { resource ->
      if (resource.isLoading) showLoading()
      else if (resource.isSuccess) {
        stopLoading()
        val sections = resource.data?.second
        val autosaveID: Int? = resource.data?.first
        if (sections != null && sections.isNotEmpty()) {
          // The pair carries the autosave ID in first and the sections in second; with a non-empty
          // section list, a null first throws NullPointerException here. An empty or null list
          // opens nothing and shows no error.
          MedicalIntakeLandingPageActivity.start(requireContext(), ArrayList(sections), autosaveID!!)
        }
      } else if (resource.isError) {
        stopLoading()
        showError2(getString(R.string.general_error_message))
      }
    })
  }

  private fun openNotifyArrival(toDoTask: ToDoTask) {
    session.showTutorial = true
    NotifyArrivalActivity.start(requireContext(), toDoTask)
  }

  private fun openOnlineCheckIn(toDoTask: ToDoTask) {
    session.showTutorial = true
    OnlineCheckInLandingPageActivity.start(requireContext(), toDoTask)
  }

  /**
   * Dispatches on task type; any type not listed is only logged, so the tap has no visible effect.
   */
  private fun onToDoItemClick(position: Int) {
    val toDoTask: ToDoTask = viewModel.getToDoTask(position)
    when (toDoTask.type) {
      ToDoTaskType.ONLINE_CHECK_IN -> openOnlineCheckIn(toDoTask)
      ToDoTaskType.MEDICAL_INTAKE -> openMedicalIntake(toDoTask)
      ToDoTaskType.NOTIFY_WHEN_ARRIVE -> openNotifyArrival(toDoTask)
      ToDoTaskType.CC_HPI -> ChiefComplaintLandingPageActivity.launch(requireContext(), toDoTask, false)
      else -> Log.w("HomeFragment", "Unknown toDoTask type")
    }
  }

  private fun onUpcomingItemClick(position: Int) {
    listener?.onAppointmentClicked(viewModel.getAppointment(position))
  }

  fun hideToDoList() {
    toDoView?.visibility = GONE
  }

  /**
   * The first non-empty list builds the adapter and layout manager; later non-empty lists only
   * call setData. Example: 3 items, then 0, then 2 gives build, empty text, then setData with the
   * list shown again.
   */
  fun showUpcomingItems(items: List<HomeListItem>?) {
    if (items?.isNotEmpty() == true) {
      if (upcomingAdapter == null) {
        setupUpcomingSection()

        // Initialize list
        upcomingList = upcomingView?.findViewById(R.id.list_of_items)

        // Create the adapter that converts the list to views
        upcomingAdapter = HomeListRecyclerAdapter(items)

        // Attach the adapter to the RecyclerView
        upcomingList?.adapter = upcomingAdapter

        val layoutManager = LinearLayoutManager(getActivity())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        upcomingList?.layoutManager = layoutManager

        // Add click listener
        upcomingAdapter?.addListener(upcomingClickListener)
      } else {
        upcomingAdapter?.setData(items)
      }

      upcomingEmptyLayout?.visibility = GONE
      upcomingList?.visibility = VISIBLE
    } else {
      showUpcomingEmpty()
    }
  }

  /**
   * The welcome dialog is shown only when both preferences return true, and splashShown is raised
   * first so that to-do results arriving meanwhile do not open the task screen.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    if (LoginPreferences.isLoginModeDefault(requireActivity()) && LoginPreferences.isWelcomeMessageShown(requireActivity())) {
      splashShown = true
      showWelcomeDialog(requireActivity(), { this.onSplashDialogDismiss(it) }, session)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_home, menu)
    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {

    val view: View = inflater.inflate(R.layout.fragment_home, container, false)
    // Resetting the adapters and empty layouts makes the show methods rebuild against this newly
    // inflated view instead of updating adapters bound to a previous, destroyed view.
    setHasOptionsMenu(true)
    upcomingList = null
    recentMessagesList = null
    upcomingAdapter = null
    recentMessagesAdapter = null
    upcomingEmptyLayout = null
    recentEmptyLayout = null
    toDoListAdapter = null
    initRequestVisitCard(view)
    initRequestRefillCard(view)
    return view
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val id = item.itemId
    // The profile item sends a logout request to the host activity; other items go to the default
    // handling.
    if (id == R.id.profile_item) {
      listener?.onLogout()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * Dropping the listener here means list taps, spans and cards have no effect until onResume sets
   * it again.
   */
  override fun onPause() {
    clearListener()
    super.onPause()
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    val profile = menu.findItem(R.id.profile_item)
    profile.isEnabled = true
    profile.isVisible = true

    // Initialize profile picture button
    val cl = profile.actionView as ConstraintLayout
    val profilePicture = cl.findViewById<CircleImageView>(R.id.profile_picture)
    loadProfilePicture(profilePicture)
    addDisposable(cl.setSingleTapClickListener({ onOptionsItemSelected(profile) }))
    super.onPrepareOptionsMenu(menu)
  }

  override fun onResume() {
    super.onResume()

    // Removing existing observers before observing again keeps repeated resumes from stacking
    // duplicate observers that would each render the same result.
    viewModel.loadHomeData()
    // A non-null activity that does not implement HomeFragmentListener makes this cast throw
    // ClassCastException.
    setListener(activity as HomeFragmentListener?)
    viewModel.getHomeLiveData().removeObservers(viewLifecycleOwner)
    viewModel.getHomeLiveData().observe(viewLifecycleOwner, Observer { resource ->
      if (resource.isLoading) showLoading()
      else if (resource.isSuccess) {
        stopLoading()
        showUpcomingItems(resource.data?.first)
        showRecentItems(resource.data?.second)
      } else if (resource.isError) {
        stopLoading()
        showError2(getString(R.string.generic_error_short))
      }
    })

    viewModel.getToDoLiveData().removeObservers(viewLifecycleOwner)
    viewModel.getToDoLiveData().observe(viewLifecycleOwner, Observer { resource ->
      if (resource.isLoading) showLoading()
      else if (resource.isSuccess) {
        stopLoading()
        showToDoItems(resource.data)
      } else if (resource.isError) {
        stopLoading()
        showError2(getString(R.string.generic_error_short))
      }
    })
  }

  /**
   * The empty text is built only once per view, so a change to isUnlocked is reflected only after
   * the view is recreated; later calls only toggle visibility.
   */
  fun showUpcomingEmpty() {
    if (upcomingEmptyLayout == null) {
      setupUpcomingSection()

      upcomingEmptyLayout = upcomingView?.findViewById(R.id.empty_layout)
      val emptyText = upcomingView?.findViewById<TextView>(R.id.empty_text)
      var text: SpannableString
      if (session.isUnlocked) {
        // The link covers fixed character offsets 26 to 34 of the resource text, so rewording the
        // string moves the clickable part, and a text shorter than 34 characters makes setSpan
        // throw IndexOutOfBoundsException.
        text = SpannableString(getString(R.string.no_upcoming_appointments))
        // Make the request link part of the text clickable
        text.setSpan(upcomingSpan, 26, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      } else {
        text = SpannableString(getString(R.string.no_upcoming_appointments_disable))
      }
      emptyText?.text = text
      // LinkMovementMethod is what makes the ClickableSpan receive taps; without it the text
      // displays but does not react.
      emptyText?.movementMethod = LinkMovementMethod.getInstance()
    }

    upcomingList?.visibility = GONE
    upcomingEmptyLayout?.visibility = VISIBLE
  }

  fun showRecentEmpty() {

    if (recentEmptyLayout == null) {
      setupRecentMessagesSection()

      // Same fixed-offset rule as the upcoming text: offsets 40 to 50 must lie inside the
      // no_new_messages string.
      val text = SpannableString(getString(R.string.no_new_messages))
      // Make the messages link part of the text clickable
      text.setSpan(messagesSpan, 40, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      recentEmptyLayout = recentMessagesView?.findViewById(R.id.empty_layout)
      val emptyText: TextView? = recentMessagesView?.findViewById(R.id.empty_text)

      emptyText?.text = text
      emptyText?.movementMethod = LinkMovementMethod.getInstance()
    }

    recentMessagesList?.visibility = GONE
    recentEmptyLayout?.visibility = VISIBLE
  }

  /**
   * Mirrors showUpcomingItems: the adapter is built once per view and data swapped afterwards,
   * with the empty layout and the list toggled against each other.
   */
  fun showRecentItems(items: List<HomeListItem>?) {
    if (items?.isNotEmpty() == true) {
      if (recentMessagesAdapter == null) {
        setupRecentMessagesSection()

        // Initialize list
        recentMessagesList = recentMessagesView?.findViewById(R.id.list_of_items)

        val layoutManager = LinearLayoutManager(getActivity())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recentMessagesList?.layoutManager = layoutManager

        // Create the adapter that converts the list to views
        recentMessagesAdapter = HomeListRecyclerAdapter(items)

        // Attach the adapter to the RecyclerView
        recentMessagesList?.adapter = recentMessagesAdapter

        // Add click listener
        recentMessagesAdapter?.addListener(recentClickListener)
      } else {
        recentMessagesAdapter?.setData(items)
      }

      recentEmptyLayout?.visibility = GONE
      recentMessagesList?.visibility = VISIBLE
    } else {
      showRecentEmpty()
    }
  }

  /**
   * showLoading and stopLoading are called by all three LiveData observers on one shared progress
   * indicator, so it is hidden as soon as any one of them reports success or error.
   */
  fun showLoading() {
    setProgressVisible(true)
  }

  fun stopLoading() {
    setProgressVisible(false)
  }

  /**
   * A non-empty list shows the section and may open the task screen; a null or empty list hides
   * the section.
   */
  fun showToDoItems(items: MutableList<ToDoTask>?) {
    if (items?.isNotEmpty() == true) {
      if (toDoListAdapter == null) {
        setupToDoSection()

        val view: RecyclerView? = toDoView?.findViewById(R.id.list_of_items)

        // Create the adapter that converts the list to views
        toDoListAdapter = HomeToDoListRecyclerAdapter(items)

        // Attach the adapter to the RecyclerView
        view?.adapter = toDoListAdapter

        // Add click listener
        toDoListAdapter?.addListener(toDoClickListener)

        val layoutManager = LinearLayoutManager(getActivity())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        view?.layoutManager = layoutManager
      } else {
        toDoListAdapter?.setData(items)
      }

      toDoView?.visibility = VISIBLE
      // Skipped while the welcome dialog is up; onSplashDialogDismiss makes the same check once
      // the dialog closes.
      if (session.shouldShowTaskSplash() && !splashShown) {
        showTaskSplashIfNeeded()
      }
    } else {
      hideToDoList()
    }
  }
}
