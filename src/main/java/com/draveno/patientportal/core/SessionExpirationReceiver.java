/*
 * On each broadcast the base class first fills session; only the session expired action then calls
 * clearCache on it and cancels all of this app's notifications.
 */
package com.draveno.patientportal.core;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.portal.AppPreferences;

/**
 * Clears the session and all shown notifications when the session expired
 * broadcast is received.
 */
public class SessionExpirationReceiver extends SessionReceiverBase {

	AppPreferences session;

	private void handleSessionExpired(Context context) {
		session.clearCache();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// getSystemService may return null.
		if (notificationManager != null) {
			notificationManager.cancelAll();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Must run first: it injects session, which handleSessionExpired uses.
		super.onReceive(context, intent);

		String action = intent.getAction();
		if ("com.draveno.patientportal.SESSION_EXPIRED".equals(action)) {
			handleSessionExpired(context);
		}
	}
}
