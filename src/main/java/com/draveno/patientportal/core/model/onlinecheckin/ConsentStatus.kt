/*
 * Consent signing state; each constant's mutable signDate is shared by all its users.
 */
package com.draveno.patientportal.core.model.onlinecheckin

enum class ConsentStatus(var signDate: String = "") { NOT_RESOLVED, SIGNED }
