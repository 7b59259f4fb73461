/*
 * Reads and writes login-related values in the app's default SharedPreferences: server address,
 * username, login mode, first-time and welcome flags, biometric settings and stored credential
 * strings. Every accessor opens the same default preferences, so a value written by one method is
 * seen by the others, and writes use apply(), which updates the in-memory copy at once and saves
 * to disk asynchronously. Saved credentials live as a string set under a key the caller chooses,
 * with each entry formatted "server--username--password". saveCredential uses containsCredential
 * to replace an older entry for the same server and username, compared ignoring case.
 */
package com.draveno.patientportal.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

public abstract class LoginPreferences {

	/**
	 * Splits each entry on "--" and compares its first two parts with the server and username,
	 * ignoring case. For example, entry "Host--Ann--pw" matches ("host", "ANN"). A null set
	 * returns false.
	 */
	public static boolean containsCredential(Set<String> savedCredentials, String serverAddress, String username) {
		if (savedCredentials != null) {
			for (String savedCredential : savedCredentials) {
				String[] savedCredentialValues = savedCredential.split("--");
				if (savedCredentialValues[0].equalsIgnoreCase(serverAddress) &&
						savedCredentialValues[1].equalsIgnoreCase(username)) {
					return true;
				}
			}
		}
		return false;
	}

	public static void setBiometricEnabled(Context context, boolean enabled) {
		getPreferences(context)
				.edit()
				.putBoolean("PREFERENCE_KEY_BIOMETRIC_ENABLED", enabled)
				.apply();
	}

	/**
	 * Returns null when nothing has been stored.
	 */
	public static String getBiometricCredentials(Context context) {
		return getPreferences(context).getString("PREFERENCE_KEY_BIOMETRIC_CREDENTIALS", null);
	}

	/**
	 * A missing key reads as "" rather than null, so callers can call equals or isEmpty on the
	 * result directly.
	 */
	private static String getString(Context context, String key) {
		return PreferenceManager
				.getDefaultSharedPreferences(context)
				.getString(key, "");
	}

	public static String getServerAddress(Context context) {
		return getString(context, "server_address");
	}

	public static String getUsername(Context context) {
		return getString(context, "username");
	}


	public static String getLoginCredentials(Context context) {
		return getPreferences(context).getString("PREFERENCE_KEY_LOGIN_CREDENTIALS", null);
	}

	/**
	 * Returns null when the key is absent.
	 */
	public static Set<String> getStringSet(Context context, String key) {
		return getPreferences(context).getStringSet(key, null);
	}

	private static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean isBiometricEnabled(Context context) {
		return getPreferences(context)
				.getBoolean("PREFERENCE_KEY_BIOMETRIC_ENABLED", false);
	}

	/**
	 * An empty mode counts as the default, whether it was never set or was cleared by
	 * clearLoginMode.
	 */
	public static boolean isLoginModeDefault(Context context) {
		String defaultLoginMode = getString(context, "PREFERENCE_KEY_LOGIN_MODE");
		return defaultLoginMode.isEmpty() || defaultLoginMode.equals("PREFERENCE_LOGIN_MODE_DEFAULT");
	}

	public static boolean isCreatePasswordMode(Context context) {
		return getString(context, "PREFERENCE_KEY_LOGIN_MODE").equals("PREFERENCE_LOGIN_MODE_CREATE_PASSWORD");
	}

	/**
	 * Reads true until markFirstTimeLoginDone stores false.
	 */
	public static boolean isFirstTimeLogin(Context context) {
		return getPreferences(context)
				.getBoolean("PREFERENCE_KEY_USER_FIRST_TIME_LOGIN", true);
	}

	public static boolean isVideoChatMode(Context context) {
		return getString(context, "PREFERENCE_KEY_LOGIN_MODE").equals("PREFERENCE_LOGIN_MODE_VIDEO_CHAT");
	}

	/**
	 * Stores "" instead of removing the key, which isLoginModeDefault then treats as the default
	 * mode.
	 */
	public static void clearLoginMode(Context context) {
		setLoginMode(context, "");
	}

	public static void setBiometricCredentials(Context context, String credentials) {
		getPreferences(context)
				.edit()
				.putString("PREFERENCE_KEY_BIOMETRIC_CREDENTIALS", credentials)
				.apply();
	}

	public static void setLoginCredentials(Context context, String credentials) {
		getPreferences(context)
				.edit()
				.putString("PREFERENCE_KEY_LOGIN_CREDENTIALS", credentials)
				.apply();
	}

	public static void setLoginMode(Context context, String loginMode) {
		putString(context, "PREFERENCE_KEY_LOGIN_MODE", loginMode);
	}

	/**
	 * For key K, server "h", user "u" and password "p", this writes "h--u--p" into the set under K
	 * and first drops any earlier entry for h and u.
	 */
	public static void saveCredential(Context context, String key, String serverAddress, String password, String username) {
		//Saving credential with the intended differentiator "--"
		String credential = serverAddress + "--" + username + "--" + password;
		SharedPreferences preferences = getPreferences(context);
		Set<String> savedCredentials = preferences.getStringSet(key, null);
		// When no set is stored, savedCredentials is null and this result is false, so in that
		// case the else branch below always runs.
		boolean containsCredential = containsCredential(savedCredentials, serverAddress, username);
		if (savedCredentials != null) {
			// the set returned by SharedPreferences must not be modified in place
			Set<String> previousCredentials = savedCredentials;
			savedCredentials = new HashSet<>(savedCredentials);
			if (containsCredential) {
				// replace the entry stored for the same server and username
				for (String savedCredential : previousCredentials) {
					String[] savedCredentialValues = savedCredential.split("--");
					if (savedCredentialValues[0].equalsIgnoreCase(serverAddress) &&
							savedCredentialValues[1].equalsIgnoreCase(username)) {
						savedCredentials.remove(savedCredential);
					}
				}
			}
			savedCredentials.add(credential);
			preferences
					.edit()
					.putStringSet(key, savedCredentials)
					.apply();
		} else if (!containsCredential) {
			Set<String> newCredentialList = new HashSet<>();
			newCredentialList.add(credential);
			preferences
					.edit()
					.putStringSet(key, newCredentialList)
					.apply();
		}
	}

	private static void putString(Context context, String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(context)
		                 .edit()
		                 .putString(key, value)
		                 .apply();
	}

	public static void setServerAddress(Context context, String serverAddress) {
		putString(context, "server_address", serverAddress);
	}

	public static void setUsername(Context context, String username) {
		putString(context, "username", username);
	}

	public static void setWelcomeMessageShown(Context context, boolean shown) {
		getPreferences(context)
				.edit()
				.putBoolean("welcomeMessage", shown)
				.apply();

	}

	public static void markFirstTimeLoginDone(Context context) {
		getPreferences(context)
				.edit()
				.putBoolean("PREFERENCE_KEY_USER_FIRST_TIME_LOGIN", false)
				.apply();
	}

	/**
	 * Reads true when the flag was never written.
	 */
	public static boolean isWelcomeMessageShown(Context context) {
		return getPreferences(context)
				.getBoolean("welcomeMessage", true);
	}
}
