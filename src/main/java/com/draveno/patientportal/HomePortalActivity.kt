/*
 * Hosts the portal's bottom-navigation screen. onCreate inflates the binding, wires the navigation
 * controller to the bottom bar and toolbar, then starts observing application-wide messages;
 * setupNavigation needs binding and bottomNavigation already set. Fragment callbacks from
 * HomeFragmentListener go to one InteractionHandler created at construction. Messages posted to
 * the application's LiveData appear as coloured snackbars and are then cleared. Only on a fresh
 * start with no saved state does it register for push, reset the welcome-message flag for
 * non-default login modes and possibly preselect the appointments tab.
 */
package com.draveno.patientportal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemReselectedListener
import com.google.android.material.snackbar.Snackbar
import com.draveno.patientportal.core.model.appointments.AppointmentEntity
import com.draveno.patientportal.core.model.home.wsdata.MessageHomeEntity
import com.draveno.patientportal.core.model.internal.UserMessageFromInteraction
import com.draveno.patientportal.core.push.PushRegistrar
import com.draveno.patientportal.core.utils.LoginPreferences
import javax.inject.Inject
import kotlin.jvm.internal.FunctionAdapter
import home.HomeFragmentListener
import interaction.InteractionHandler
import app.binding.HomeActivityBinding

/**
 * Main portal screen hosting the bottom navigation tabs.
 */
class HomePortalActivity : HiltHomePortalActivity(), HomeFragmentListener {
    /**
     * Assigned in onCreate; any access before that throws.
     */
    private lateinit var binding: HomeActivityBinding
    /**
     * Assigned in the init block below, which runs at construction, before onCreate or any
     * listener callback.
     */
    private val interactionHandler: InteractionHandler
    @Inject
    lateinit var gcmInstanceIdHelper: PushRegistrar
    /**
     * Alias of binding.navigationBar, set in onCreate before setupNavigation reads it.
     */
    private lateinit var bottomNavigation: BottomNavigationView

    private fun registerForPush() {
        if (securityChecker.isOnlineCheckInEnabled()) { //Check if Google Play Services is available first. If it is, we can register
            val availability = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this)
            // An outdated Play Services install still attempts token registration; any other
            // availability result skips it without notice.
            if (availability == ConnectionResult.SUCCESS
                || availability == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                gcmInstanceIdHelper.registerPushToken(this)
            }
        }
    }

    private fun setupNavigation() {
        //Navigation setup
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        val navController = navHostFragment.navController
        // Links tab selection to navigation; the AppBarConfiguration built below is applied only
        // to the toolbar.
        NavigationUI.setupWithNavController(bottomNavigation, navController)

        //Setup the top-level destinations
        val topLevelDestinations = setOf(R.id.homeFragment, R.id.appointmentsFragment,
            R.id.messagesFragment, R.id.myHealthFragment, R.id.billingFragment)
        // Keeps no openable layout, and the fallback reports navigate-up as unhandled by returning
        // false.
        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener(NavigateUpListener { false })
            .build()
        //Remove Billing from bottom bar if not enabled
        if (!securityChecker.isBillingEnabled()) {
            // Runs after the bar is linked, so the tab vanishes while billingFragment stays in the
            // top-level set.
            bottomNavigation.menu.removeItem(R.id.billingFragment)
        }
        // Runs on every destination change, so the bar reappears as soon as the user leaves either
        // billing page.
        navController.addOnDestinationChangedListener(NavController.OnDestinationChangedListener
        { controller: NavController?, destination: NavDestination,
          arguments: Bundle? ->
            val destId = destination.id
            //Hide the bottom navigation when on special billing pages
            if (destId == R.id.billingAddCardFragment || destId == R.id.billingDetailViewStatementFragment) {
                bottomNavigation.setVisibility(View.GONE)
            } else {
                bottomNavigation.setVisibility(View.VISIBLE)
            }
        })
        //Reselecting the current tab does nothing
        bottomNavigation.setOnNavigationItemReselectedListener(OnNavigationItemReselectedListener { item: MenuItem -> })
        // With the top-level set applied, these five destinations show no up arrow in the toolbar.
        NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration)
    }

    private fun showUserMessage(userMessageFromInteraction: UserMessageFromInteraction) {
        // Error messages get the red colour; all others get green.
        val color = if (userMessageFromInteraction.isError) R.color.modmed_red_200 else R.color.modmed_green_200
        // -1 is the value of Snackbar.LENGTH_SHORT, the same duration passed in onActivityResult.
        showErrorSnackbar(containerView, userMessageFromInteraction.message, -1, color)
        //clear the pending message in application
        EMAApplication.getInstance().postMessage(null)
    }
    // ----------------------- OVERRIDEN METHODS ------------------------
    private fun observeMessages() {
        // Observe messages from Interaction
        val liveData = EMAApplication.getInstance().getMessages()
        // Observation follows this activity's lifecycle, and the safe call skips observing when
        // the application returns no LiveData. Posting null after each message means a later
        // redelivery carries null and shows nothing.
        liveData?.observe(this,ObserverAdapter{ userMessage: Any? ->
            // If has message, show via Snackbar
            val userMessageFromInteraction = userMessage as UserMessageFromInteraction?
            if (userMessageFromInteraction != null) {
                Log.v("MESSAGE","We have a message to show")
                Log.v("MESSAGE",userMessageFromInteraction.title)
                showUserMessage(userMessageFromInteraction)
            }
        })
    }

    /**
     * Each callback below hands this activity to the handler together with any argument it
     * receives.
     */
    override fun onMessageClicked(messageHomeEntity: MessageHomeEntity) {
        interactionHandler.openMessage(messageHomeEntity, this)
    }

    override fun onFeedbackRequested() {
        interactionHandler.requestFeedback(this)
    }

    override fun onSessionEnded() {
        interactionHandler.endSession(this)
    }

    override fun onTelehealthAvailabilityChanged(isTelehealthAvailable: Boolean) {
        interactionHandler.updateTelehealthAvailability(isTelehealthAvailable, this)
    }

    /**
     * Serves as the anchor view for every snackbar shown by this activity.
     */
    override fun getContainerView(): View {
        return binding.coordinatorLayout
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 535 with RESULT_OK shows the sent confirmation; other results get only
        // the superclass handling.
        if (requestCode == 535 && resultCode == Activity.RESULT_OK) {
            showErrorSnackbar(containerView, getString(R.string.message_sent),
                Snackbar.LENGTH_SHORT, R.color.modmed_green_200)
        }
    }

    /**
     * Creates the activity structure using the bundle.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be set before setupNavigation, which reads bottomNavigation.
        bottomNavigation = binding.navigationBar
        applyActionBar(getString(R.string.home_title),false)
        setupNavigation()
        observeMessages()
        // Null only on first creation, so recreating the activity does not repeat push
        // registration or tab preselection.
        if (savedInstanceState == null) {
            registerForPush()
            if (!LoginPreferences.isLoginModeDefault(this)) {
                LoginPreferences.setWelcomeMessageShown(this, false)
            }
            if (securityChecker.fingerprintEnabled && (LoginPreferences.isVideoChatMode(this) || securityChecker.hasPendingVideoCall())) {
                // The selection goes through the NavigationUI link made in setupNavigation, which
                // navigates to appointmentsFragment.
                bottomNavigation.setSelectedItemId(R.id.appointmentsFragment)
            }
        }
    }

    override fun onLogout() {
        interactionHandler.logout(this)
    }

    override fun onAppointmentClicked(appointment: AppointmentEntity) {
        interactionHandler.openAppointment(appointment, this)
    }

    /**
     * Runs at construction, before onCreate, so every listener callback finds the handler ready.
     */
    init {
        interactionHandler = InteractionHandler()
    }

    /**
     * Wraps a lambda as a LiveData Observer; equals and hashCode use the wrapped function, so two
     * adapters around the same function compare equal.
     */
    private class ObserverAdapter(private val function: (Any?) -> Unit):Observer<Any?>,FunctionAdapter {
        override fun onChanged(value: Any?) = function.invoke(value)

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?) =
            other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }
    }
}
