/*
 * Lists the baby sex choices; value holds each one's capitalized text.
 */
package com.draveno.patientportal.features.obgyn.model

enum class BabySexType(val value: String) {
    FEMALE("Female"),
    MALE("Male")
}
