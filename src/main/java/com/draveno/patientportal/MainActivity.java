/*
 * Landing activity that sets up the toolbar and puts a VisitsParentFragment into the
 * navigation_bar container. Only on a fresh creation does it register for push, when online
 * check-in is on and Play services are usable, and then possibly show a welcome dialog. Its menu
 * offers a logout that is confirmed through a dialog, plus a support screen. Back must be pressed
 * twice within two seconds to leave. The pushService field is filled through HiltMainActivity's
 * context-available hook, which has run by the time super.onCreate returns.
 */
package com.draveno.patientportal;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.ConnectionResult;
import com.draveno.patientportal.core.extensions.DialogExtensions;
import com.draveno.patientportal.core.push.PushRegistrar;
import com.draveno.patientportal.core.utils.CameraUtils;
import com.draveno.patientportal.core.utils.LoginPreferences;
import com.draveno.patientportal.features.options.SupportActivity;
import com.draveno.patientportal.features.visits.VisitsParentFragment;

import listeners.ViewPagerUpdateListener;
import app.portal.PatientPortalApi;

public class MainActivity extends HiltMainActivity implements ViewPagerUpdateListener {

    PatientPortalApi sessionState;

    PushRegistrar pushService;

    /**
     * Milliseconds of the previous back press. It starts at 0, so the first press always shows the
     * toast.
     */
    private long lastBackPressTime;

    private void showVisitsFragment() {
        final Intent intent = getIntent();
        final VisitsParentFragment visitsParentFragment = new VisitsParentFragment();
        // Drops force_update from the launch intent, so later reads through getIntent no longer
        // find it.
        intent.removeExtra("force_update");
        // replace removes whatever fragment is in navigation_bar, so every onCreate, including one
        // after recreation, installs a fresh VisitsParentFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.navigation_bar, visitsParentFragment)
                .commit();
    }

    /**
     * User choose to logout
     */
    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Logout goes through the sessionManager inherited from the base activity, with this
        // activity passed as the context.
        sessionManager.logout(true, this);
    }

    /**
     * Dismiss the dialog and stay in the current activity
     */
    private static void onLogoutCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void checkPlayServices() {
        // Push registration is skipped entirely unless online check-in is enabled.
        if (!securityChecker.isOnlineCheckInEnabled()) {
            return;
        }
        int resultCode = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // SERVICE_VERSION_UPDATE_REQUIRED still leads to registration; any other non-success code
        // skips it.
        if (resultCode == ConnectionResult.SUCCESS || resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            pushService.registerPushToken(this);
        }
    }

    /**
     * Display dialog asking the user if they are sure they want to logout
     */
    private void showLogoutDialog() {
        showAlertDialog(
                getString(R.string.dialog_logout_title),
                getString(R.string.dialog_logout_message),
                0,
                "Ok",
                (dialog, which) -> onLogoutConfirmed(dialog, which),
                "Cancel",
                (dialog, which) -> onLogoutCancelled(dialog, which));
    }

    @Override
    public void onViewPagerUpdate() {
        // Rebuilds the options menu so it matches the page the pager now shows.
        invalidateOptionsMenu();
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setTitle(getString(R.string.appointments_title));
            actionbar.setDisplayShowHomeEnabled(true);
            actionbar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms stores that time. A second press at 11500 ms is within
        // 10000 + 2000 and leaves the screen, while a press at 12000 ms or later only shows the
        // toast again.
        if (this.lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(getBaseContext(), "Press back again to leave", Toast.LENGTH_SHORT).show();
        }

        // Updated after every press, so each toast starts a new two-second window.
        this.lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);

        setupToolbar();
        showVisitsFragment();

        // savedInstanceState is null only on a fresh creation, not after recreation, so push
        // registration and the welcome dialog do not repeat on rotation.
        boolean firstCreate = savedInstanceState == null;

        if (firstCreate) {
            checkPlayServices();

            if (LoginPreferences.isLoginModeDefault(this)) {
                if (LoginPreferences.isWelcomeMessageShown(this)) {
                    DialogExtensions.showWelcomeDialog(this, null, securityChecker);
                }
            }
        }
        // Runs on every onCreate, including after recreation.
        CameraUtils.deleteTempDirectory(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cases, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_logout) {
            showLogoutDialog();
        } else if (id == R.id.action_support) {
            startActivity(new Intent(this, SupportActivity.class));
        }
        // Handled items still fall through to the superclass, so the returned value comes from the
        // parent's handling.
        return super.onOptionsItemSelected(item);
    }
}
