/*
 * Receives Firebase push messages and tokens for the portal app. Each message's "message" value is
 * sent as a local broadcast and then shown. The app shows a toast when it is in the foreground and
 * a system notification otherwise. When a new token arrives and online check-in is enabled, the
 * service fetches the push configuration in the background and gives the configuration and token
 * to a new PushRegistrar. The session and pushApi fields are package-private so GcmServiceInjector
 * can assign them, and both must be set before onNewToken runs.
 */
package com.draveno.patientportal.core.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.draveno.patientportal.EMAApplication;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.model.push.PushConfiguration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import app.portal.AppPreferences;
import app.portal.PatientPortalApi;

import schedulers.SchedulerProvider;

public class GcmService extends GcmServiceBase {

    /**
     * Read for the online check-in switch, and passed to PushRegistrar as its source of the
     * session id.
     */
    AppPreferences session;
    PatientPortalApi pushApi;

    /**
     * Toasts need the main thread, so showNotification posts to this handler instead of showing
     * the toast from the callback thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private void showNotification(String body) {
        // A foreground app gets only a toast with the fixed ticker text, not the message body, and
        // no system notification is posted.
        if (EMAApplication.isInForeground()) {
            mainHandler.post(this::showToast);
        } else {
            // Notification handling
            final NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

            // If notifications are disabled for the app, or no manager is available, the message
            // is dropped without any notice.
            if (notificationManager != null && notificationManager.areNotificationsEnabled()) {

                // Intent containing information about what should happen when the notification is clicked.
                final Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for
                // this launch intent. FLAG_IMMUTABLE meets the Android 12 rule that every
                // PendingIntent states its mutability.
                final PendingIntent pIntent = PendingIntent.getActivity(
                        this,
                        0,
                        notificationIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );

                // Creating a builder for the notification.
                final Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // On Android 8 and later a notification only appears if a channel with the id
                // "GENERAL" exists.
                final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "GENERAL")
                        .setSmallIcon(R.drawable.ic_message_white_24dp)
                        .setLargeIcon(iconBitmap)
                        .setAutoCancel(true)
                        .setTicker(getString(R.string.notification_ticket_message))
                        .setContentTitle(getString(R.string.app_name))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                        .setContentText(body)
                        .setColor(Color.WHITE)
                        .setContentIntent(pIntent)
                        .setDefaults(3);
                final Notification notification = builder.build();

                // Every notification uses id 0, so each new message replaces the previous one and
                // only the latest is visible.
                notificationManager.notify(0, notification);
            }
        }
    }

    private void showToast() {
        Toast.makeText(getApplicationContext(), R.string.notification_ticket_message, Toast.LENGTH_LONG).show();
    }

    private void logDebug(String message) {
        Log.d("APPatientDebug", message);
    }

    @Override
    public void onDeletedMessages() {
        // Only logs; no messages are refetched.
        logDebug("Deleted messages on server");
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        logDebug("Received: " + message.getData());
        // getData returns the message's key-value payload, which is the only part of the message
        // this service reads.
        handleMessageData(message.getData());
    }

    @Override
    public void onMessageSent(String mid) {
        logDebug("Upstream message sent. Id=" + mid);
    }

    @Override
    public void onNewToken(final String token) {
        // With online check-in disabled the new token is never registered with the push backend.
        if (!session.isOnlineCheckInEnabled()) {
            return;
        }
        // There is no observeOn, so onNext and onError run on the background scheduler.
        // PushRegistrar is therefore built there, and its network work goes to its own executor.
        pushApi.fetchSurveys().subscribeOn(SchedulerProvider.background()).subscribe(new Observer<PushConfiguration>() {

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(PushConfiguration config) {
                Log.d("APPatientDebug", "registration succeeded.\nsenderId: YOUR_GCM_SENDER_ID");
                // Each token gets a fresh registrar, because a registrar shuts down its executor
                // after one register call.
                PushRegistrar registrar = new PushRegistrar(getApplicationContext(), config, session, pushApi);
                registrar.register(token);
            }

            @Override
            public void onError(Throwable exception) {
                // A failed config fetch is only logged, and the token is not registered until the
                // next token event.
                Log.e("APPatientDebug", "Failed to retrieve push config " + exception.getMessage());
            }
        });
    }

    @Override
    public void onSendError(String mid, Exception error) {
        logDebug("Upstream message send error. Id=" + mid + ", error" + error.getMessage());
    }

    /**
     * If the payload has no "message" key, message is null and is still broadcast and passed on as
     * the notification body.
     */
    private void handleMessageData(Map data) {
        // Get and handle data.
        String message = (String) data.get("message");

        // Broadcast the received message locally.
        LocalBroadcastManager
                .getInstance(this)
                .sendBroadcast(new Intent("gcm_message_received").putExtra("message", message));

        // The local broadcast is sent first, so in-app receivers get the message whether or not a
        // toast or notification is shown.
        showNotification(message);
    }
}
