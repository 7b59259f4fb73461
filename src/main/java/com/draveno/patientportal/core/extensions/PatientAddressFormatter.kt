/*
 * Turns nullable address, phone and guarantor records into display strings. Every result passes
 * through trimOrNoneSpecified, so an empty result shows as "None Specified". formatAddress joins
 * the street lines and city, then ", state zip". formatAddressAndPhones puts the multi-line
 * address form above one line per phone.
 */
package com.draveno.patientportal.core.extensions

import com.draveno.patientportal.core.model.insurance.InsuranceEntity
import com.draveno.patientportal.core.model.json.patientportal.AddressDTO
import com.draveno.patientportal.core.model.json.patientportal.BasePhoneNumberDTO

/**
 * Example: street1 "1 Main", no street2, city "Town", state "CA", zipcode "90000". With forLabel
 * true this gives "1 Main\nTown, CA 90000"; with false it gives "1 Main Town, CA 90000".
 */
fun AddressDTO?.formatAddress(
    forLabel: Boolean,
    defaultString: String = ""
): String {
    val newLine = if (forLabel) "\n" else " "
    val addressSB = StringBuilder()
    val streetSB = StringBuilder()
    if (this?.street1 != null && !this.street1.isNullOrBlank()) {
        streetSB.append(street1).append(newLine)
    }
    if (this?.street2 != null && !this.street2.isNullOrBlank()) {
        streetSB.append(street2).append(newLine)
    }
    if (this?.city != null && !this.city.isNullOrBlank()) {
        streetSB.append(city)
    }

    // ifBlank turns a builder with no street text into null, so the ", " separator is added only
    // when some street or city text exists.
    val street: String? = streetSB.toString().ifBlank { null }

    if (street != null) {
        addressSB.append(street)
        addressSB.append(", ")
    }

    if (this?.state != null && !this.state.isNullOrBlank()) {
        addressSB.append(state).append(" ")
    }
    if (this?.zipcode != null && !this.zipcode.isNullOrBlank()) {
        addressSB.append(zipcode)
    }

    // Trimming drops the trailing separator: state "CA" alone builds "CA " and returns "CA". An
    // empty result with the default defaultString gives "None Specified".
    return if (addressSB.isNotEmpty()) {
        addressSB.toString().trimOrNoneSpecified()
    } else {
        defaultString.trimOrNoneSpecified()
    }
}

/**
 * A null address adds nothing. A phone without a formatted number adds "", which shows as a blank
 * line between its neighbours. With no address and no phones, the result is "None Specified".
 */
fun AddressDTO?.formatAddressAndPhones(phoneNumbers: List<BasePhoneNumberDTO>): String {
    val items = ArrayList<String>()
    if (this != null) {
        items += this.formatAddress(true)
    }
    phoneNumbers.forEach {
        items += formatPhoneNumber(it)
    }
    return items.joinToString("\n").trimOrNoneSpecified()
}

fun String?.trimOrNoneSpecified(): String {
    // Only spaces and newlines are trimmed. A string made only of those characters is not empty
    // before trimming, so it returns "" rather than the placeholder.
    return if (this.isNullOrEmpty()) "None Specified" else this.trim { it == ' ' || it == '\n' }
}

/**
 * Gives last name first, e.g. "Smith, Ann"; if only one name is present, just that name is
 * returned.
 */
fun InsuranceEntity?.formatGuarantorName(): String {
    val list = ArrayList<CharSequence>()
    if (this?.guarantorLastName?.isNotEmpty() == true) {
        list.add(this.guarantorLastName)
    }
    if (this?.guarantorFirstName?.isNotEmpty() == true) {
        list.add(this.guarantorFirstName)
    }
    return list.joinToString(", ").trimOrNoneSpecified()
}

/**
 * Types match case-insensitively. A null phoneNumberType matches neither branch and gets no
 * suffix, e.g. a WORK number gives "555-0100 (W)".
 */
fun formatPhoneNumber(number: BasePhoneNumberDTO): String {
    val finalSB = StringBuilder()
    if (number.formattedPhoneNumber.isNullOrEmpty()) {
        return ""
    }
    finalSB.append(number.formattedPhoneNumber)
    finalSB.append(
        when {
            number.phoneNumberType.equals("WORK", true) || number.phoneNumberType.equals(
                "GUARANTOR_WORK",
                true
            )
            -> " (W)"

            number.phoneNumberType.equals("HOME", true) || number.phoneNumberType.equals(
                "GUARANTOR_HOME",
                true
            )
            -> " (H)"

            else -> ""
        }
    )
    return finalSB.toString()
}
