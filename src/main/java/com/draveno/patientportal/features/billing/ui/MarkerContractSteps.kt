package com.draveno.patientportal.features.billing.ui

import app.marker.MarkerContract

/**
 * Puts the payment wizard on its first step. Steps are 1-based: resetSteps checks step 1 for a
 * selected balance, and onFinalSubmit reads pager item currentStep - 1.
 */
fun MarkerContract.start() {
    currentStep = 1
}
