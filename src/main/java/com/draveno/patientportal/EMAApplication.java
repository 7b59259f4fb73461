/*
 * Application subclass that stores the live instance in a static field during onCreate and lazily
 * creates process-wide helpers: a photo result holder, an encrypted cache store and a review
 * manager. It also creates one notification channel and carries a LiveData for messages that any
 * thread can post. A lifecycle callback tracks whether an activity is resumed. When online
 * check-in is enabled, that callback arms a session timeout alarm on every pause, and on resume it
 * either logs out through the injected LogoutManager or cancels the alarm. The injected
 * loginSession and logoutHandler are set during the parent onCreate, before this class registers
 * the callback that reads them.
 */
package com.draveno.patientportal;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.draveno.patientportal.core.LogoutManager;
import com.draveno.patientportal.core.model.internal.UserMessageFromInteraction;
import com.draveno.patientportal.core.utils.RxErrorHandler;
import com.draveno.patientportal.core.utils.SessionTimeoutAlarm;

import app.imaging.ResultHolder;
import app.cache.CacheStore;
import app.cache.EncryptedCacheStore;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import app.photo.PhotoResultHolder;
import app.portal.AppPreferences;
import app.portal.RefreshListener;

public class EMAApplication extends HiltApplication {

    /**
     * Assigned in onCreate and null before that, so getAppContext returns null and
     * getReviewManager would pass a null context to the factory if called earlier.
     */
    private static EMAApplication instance;

    /**
     * Created on the first getPhotoHolder call and reused for the rest of the process.
     */
    private static ResultHolder defaultTracker;

    private static ReviewManager reviewManager;

    LogoutManager logoutHandler;

    AppPreferences loginSession;

    /**
     * Built once on the first getCacheStore call. It is kept even while not ready, so later calls
     * check the readiness of the same store again.
     */
    private static CacheStore sessionManager;

    private final MutableLiveData<UserMessageFromInteraction> messages = new MutableLiveData<>();

    /**
     * Set only after a channel has actually been created, so a call made while notifications are
     * off leaves it false and a later call tries again.
     */
    private boolean channelCreated;

    /**
     * Read by the resume callback; while true, a resume never triggers the session-timeout logout.
     */
    private boolean timeoutSuppressed = false;

    public static ResultHolder getPhotoHolder() {
        if (defaultTracker == null) {
            defaultTracker = new PhotoResultHolder();
        }

        return defaultTracker;
    }

    public static Context getAppContext() {
        if (instance == null) return null;
        return instance.getApplicationContext();
    }

    public static CacheStore getCacheStore() {
        if (sessionManager == null) {
            sessionManager = new EncryptedCacheStore();
        }
        // Callers get null instead of the store until isReady reports true, so every caller must
        // handle null.
        if (!sessionManager.isReady()) return null;
        return sessionManager;
    }

    public static ReviewManager getReviewManager() {
        if (reviewManager == null) {
            reviewManager = ReviewManagerFactory.create(instance);
        }
        return reviewManager;
    }

    public static EMAApplication getInstance() {
        return instance;
    }

    /**
     * @return true if an EMAApplication is in foreground
     */
    public static boolean isInForeground() {
        // False when no instance has been set yet, for example before onCreate has run.
        return instance != null && instance.inForeground;
    }

    // True between an activity's onResume and onPause
    boolean inForeground;

    public void createNotificationChannel() {
        // Notification channels exist only from API 26. Below that level, or once a channel has
        // been created, the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !channelCreated) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Skipped when the manager is missing or the user has turned notifications off, which
            // leaves channelCreated false.
            if (notificationManager != null && notificationManager.areNotificationsEnabled()) {
                String channelName = getString(R.string.channel_name);
                String channelDescription = getString(R.string.channel_description);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                // Fixed channel id; a notification must name this same id to be posted on this
                // channel.
                String channelId = "GENERAL";
                NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                channel.setDescription(channelDescription);
                notificationManager.createNotificationChannel(channel);
                channelCreated = true;
            }
        }
    }

    public LiveData<UserMessageFromInteraction> getMessages() {
        return messages;
    }

    boolean isTimeoutSuppressed() {
        return timeoutSuppressed;
    }

    public void setTimeoutSuppressed(boolean timeoutSuppressed) {
        this.timeoutSuppressed = timeoutSuppressed;
    }

    public void postMessage(UserMessageFromInteraction msg) {
        // postValue may be called from any thread, and observers receive the value on the main
        // thread. If several posts arrive before delivery, observers see only the last one.
        messages.postValue(msg);
    }

    @Override
    public void onCreate() {

        // HiltApplication.onCreate injects loginSession and logoutHandler here, before the
        // callback below can read them.
        super.onCreate();

        registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());

        com.google.firebase.FirebaseApp.initializeApp(this);

        // Assigned after Firebase initialization, so anything that calls getInstance during
        // initializeApp gets null.
        instance = this;

        // The channel the push notifications are posted on (GcmService).
        createNotificationChannel();

        com.bugsnag.android.Bugsnag.start(this);

        RxErrorHandler.installErrorHandler();
    }

    /**
     * Non-static inner class, so it can set the enclosing application's inForeground flag and read
     * its injected fields.
     */
    class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPaused(Activity activity) {
            // Pausing any activity marks the app as not in foreground; the next resume sets the
            // flag again.
            inForeground = false;

            if (loginSession.isOnlineCheckInEnabled()) {
                // The alarm is armed on every pause. A resume that does not lead to logout cancels
                // it in the else branch below.
                SessionTimeoutAlarm.startSessionTimeout(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            inForeground = true;
            Log.d("APPatientDebug", "onActivityResumed " + activity.getClass().getSimpleName());
            // intercept session timeout here, at the app level
            if (loginSession.isOnlineCheckInEnabled() && loginSession.getAutoLoginFlag() &&
                    !EMAApplication.getInstance().isTimeoutSuppressed()) {
                // An activity that implements RefreshListener is set as the logout handler's
                // listener before logout runs.
                if (activity instanceof RefreshListener) {
                    logoutHandler.setListener((RefreshListener) activity);
                }
                Log.d("APPatientDebug", "Logout due to session timeout");
                logoutHandler.logout(true, activity);
            } else {
                // Cancellation happens only when online check-in is enabled, which matches the
                // condition under which the alarm was armed on pause.
                if (loginSession.isOnlineCheckInEnabled()) SessionTimeoutAlarm.cancelSessionTimeout(activity);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Log.d("APPatientDebug", "onActivityCreated " + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
