/*
 * Schedules, and can cancel, a one-shot broadcast to SessionExpirationReceiver two minutes after
 * startSessionTimeout is called. The PendingIntent is kept in a static field shared by both
 * methods, so cancelSessionTimeout only acts after a start in the same process.
 */
package com.draveno.patientportal.core.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.draveno.patientportal.core.SessionExpirationReceiver;

public abstract class SessionTimeoutAlarm {

	private static PendingIntent pendingIntent;
	/**
	 * 60 * 1000 = 60000 ms, so TWO_MINUTES is 120000 ms.
	 */
	private static final long SIXTY_SECONDS = 60 * 1000;
	private static final long TWO_MINUTES = 2 * SIXTY_SECONDS;

	public static void cancelSessionTimeout(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (alarmManager != null && SessionTimeoutAlarm.pendingIntent != null) {
			alarmManager.cancel(SessionTimeoutAlarm.pendingIntent);
			Log.v("SESSION_TIMEOUT", "Stop Alarm");
			// Clearing the field makes a second cancel do nothing.
			SessionTimeoutAlarm.pendingIntent = null;
		}
	}

	private static PendingIntent createExpirationIntent(Context context) {
		Intent intent = new Intent("com.draveno.patientportal.SESSION_EXPIRED")
				.setClass(context, SessionExpirationReceiver.class);
		// Request code 0 and the same intent are used each time. With FLAG_UPDATE_CURRENT,
		// repeated calls therefore give an equal PendingIntent, and set() replaces the pending
		// alarm rather than adding a second one.
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static void startSessionTimeout(Context context) {
		long time = System.currentTimeMillis() + TWO_MINUTES;
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (alarmManager != null) {
			PendingIntent expirationIntent = createExpirationIntent(context);
			pendingIntent = expirationIntent;
			// RTC is wall-clock time and does not wake the device, so the broadcast arrives at or
			// after that time.
			alarmManager.set(AlarmManager.RTC, time, expirationIntent);
			Log.v("SESSION_TIMEOUT", "Start Alarm");
		}
	}
}
