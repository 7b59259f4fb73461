package com.draveno.patientportal.features.home.fragments

import app.portal.AppPreferences

/**
 * Whether the home screen may still open a to-do task screen by itself. An easy login from a
 * check-in link clears showTutorial (Navigator.handleDeepLinkLogin), and the home screen sets it
 * again as it opens a task screen, so the task opens once after such a login and not on every
 * return to home.
 */
fun AppPreferences.shouldShowTaskSplash(): Boolean = !showTutorial
