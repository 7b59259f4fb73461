package com.draveno.patientportal.features.billing.ui

import app.marker.DefaultMarker
import base.ViewLifecycle

/**
 * Starts the payment wizard: puts it on its first step (steps are 1-based: resetSteps checks step
 * 1 for a selected balance, and onFinalSubmit reads pager item currentStep - 1), then tells the
 * attached view that its views exist, so StepsWizardActivity builds and binds its pager.
 */
fun DefaultMarker.start() {
    currentStep = 1
    (view as? ViewLifecycle)?.onViewsCreated()
}
