/*
 * Turns activity foreground events into tracked pageviews and keeps the shared PageviewState in
 * step with the app, session and recording lifecycle callbacks. onStartRecording sets the
 * suppression flag, and that flag gates onActivityForegrounded, onSessionStart and
 * reissuePageview, so options only take effect once it has run. The current pageview, the reusable
 * pageview name and the previous foreground activity id all live in PageviewState. They are
 * cleared together on backgrounding and on a new session, and on stop everything except the
 * reusable entry is cleared.
 */
package io.heap.autocapture

import android.os.Build
import io.heap.autocapture.capture.util.CaptureSettings
import io.heap.core.Heap
import io.heap.core.Options
import io.heap.core.api.plugin.contract.Source
import io.heap.core.api.plugin.model.Pageview
import io.heap.core.api.plugin.model.PageviewProperties
import io.heap.core.api.plugin.model.PluginInfo
import lifecycle.ActivityEvent
import state.PageviewState
import java.util.Date

/**
 * Each instance holds three flags, but the companion's isRecording and isForegrounded read only
 * the shared instance, so those reads reflect callbacks made on that instance alone.
 */
class ViewAutocaptureSource : Source {
    override val name: String
        get() = pluginInfo.name

    // Whether the application is currently in the foreground.
    private var isForegrounded = false

    // Whether pageview autocapture is suppressed by the recording options.
    private var isRecordingSuppressed = false

    // Whether recording has been started and not stopped since.
    private var hasRecordingBeenStarted = false

    companion object {
        private val instance: ViewAutocaptureSource = ViewAutocaptureSource()
        private val pluginInfo = PluginInfo("android_view_autocapture", "0.8.2", "Android ${Build.VERSION.RELEASE}", emptyMap())

        /**
         * True between onStartRecording and onStopRecording even when suppressAutocapture is set,
         * because suppression is tracked separately.
         */
        val isRecording: Boolean
            get() = instance.hasRecordingBeenStarted

        fun getInstance() = instance
        fun getPluginInfo() = pluginInfo
        val isForegrounded: Boolean
            get() = instance.isForegrounded
    }

    /**
     * Ignores both arguments and returns whatever PageviewState holds, which is null after
     * backgrounding, a new session or stop.
     */
    override suspend fun activePageview(sessionId: String, lastActive: Date): Pageview? = PageviewState.getCurrentPageview()

    override suspend fun onActivityForegrounded(event: ActivityEvent, date: Date) {
        if (isRecordingSuppressed) return
        // A repeat foreground of the same activity is skipped, so no duplicate pageview is
        // tracked. Backgrounding resets the id to 0, so when activity 42 comes back after the app
        // was backgrounded, 42 no longer matches and is tracked again.
        val previousActivityId = PageviewState.getPreviousForegroundActivityId()

        // This activity has already been handled.
        if (event.activityId == previousActivityId) {
            return
        }

        // Tracks a pageview named after the activity and tagged with this plugin's info. It then
        // stores the pageview as current and records the activity id, which the duplicate check
        // above relies on.
        val pageview = Heap.trackPageview(
            PageviewProperties.Builder().setComponentName(event.activityName).create(),
            pluginInfo = pluginInfo
        )
        PageviewState.setReusablePageview(event.activityName)
        PageviewState.setCurrentPageview(pageview)
        PageviewState.setPreviousForegroundActivityId(event.activityId)
    }

    /**
     * Clearing all three entries makes the next foregrounded activity, even the same one, start a
     * fresh pageview.
     */
    override suspend fun onApplicationBackgrounded(date: Date) {
        PageviewState.setCurrentPageview(null)
        PageviewState.setPreviousForegroundActivityId(0)
        PageviewState.setReusablePageview(null)
        isForegrounded = false
    }

    override suspend fun onApplicationForegrounded(date: Date) {
        isForegrounded = true
    }

    override suspend fun onSessionStart(sessionId: String, lastActive: Date, reuseSession: Boolean) {
        if (isRecordingSuppressed) return

        val currentPageview = PageviewState.getCurrentPageview()

        // A reused session carries the current pageview into the new session id and does nothing
        // if there is none. A new session wipes the state so the next foreground creates a
        // pageview.
        if (reuseSession) {
            currentPageview?.let {
                val rebuiltPageview = reissuePageview(it, sessionId, lastActive)
                PageviewState.setCurrentPageview(rebuiltPageview)
            }
        } else {
            PageviewState.setReusablePageview(null)
            PageviewState.setCurrentPageview(null)
            PageviewState.setPreviousForegroundActivityId(0)
        }
    }

    override suspend fun onStartRecording(options: Options) {
        CaptureSettings.setKeyboardActionCapturePreference(options.manuallyCaptureKeyboardActions)
        CaptureSettings.setWebViewCapturePreference(options.enableWebViews)

        // Only stored here; the three gated callbacks return early while it is true.
        isRecordingSuppressed = options.suppressAutocapture
        hasRecordingBeenStarted = true
    }

    override suspend fun onStopRecording() {
        hasRecordingBeenStarted = false
        // Resetting the activity id lets the same activity produce a new pageview once recording
        // restarts.
        PageviewState.setCurrentPageview(null)
        PageviewState.setPreviousForegroundActivityId(0)
        CaptureSettings.setKeyboardActionCapturePreference(false)
    }

    override suspend fun reissuePageview(pageview: Pageview, sessionId: String, lastActive: Date): Pageview? {
        if (isRecordingSuppressed) return null

        val currentPageview = PageviewState.getCurrentPageview()
        // The current pageview already belongs to this session.
        if (currentPageview?.sessionId == sessionId) {
            return PageviewState.getCurrentPageview()
        }
        val rebuiltPageview = Heap.trackPageview(
            pageview.baseEvent,
            pluginInfo = pluginInfo
        )
        PageviewState.setCurrentPageview(rebuiltPageview)
        return rebuiltPageview
    }
}
