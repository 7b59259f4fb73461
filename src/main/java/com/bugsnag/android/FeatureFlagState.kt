/*
 * Holds feature flags as observable state; copy() duplicates the flags, and notifyObservers
 * replays each current flag to every observer as an AddFeatureFlag event.
 */
package com.bugsnag.android

internal data class FeatureFlagState(
    val featureFlags: FeatureFlags = FeatureFlags()
) : BaseObservable() {

    fun copy(): FeatureFlagState {
        return FeatureFlagState(featureFlags = featureFlags.copy())
    }

    val flags get() = featureFlags.toList()

    fun notifyObservers() {
        flags.forEach {
            // return@forEach skips only the current flag, so with no observers the loop still
            // walks every flag, sending nothing.
            if (observers.isEmpty()) return@forEach
            val event = StateEvent.AddFeatureFlag(it.key, it.value)
            observers.forEach { observer ->
                observer.onStateChange(event)
            }
        }
    }
}
