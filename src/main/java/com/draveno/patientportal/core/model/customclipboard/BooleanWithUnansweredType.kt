/*
 * Maps a yes, no or unanswered choice to a stored string and a display label, and parses those
 * strings back.
 */
package com.draveno.patientportal.core.model.customclipboard

enum class BooleanWithUnansweredType(val value: String, val display: String) {
    True("true", "Yes"),
    False("false", "No"),
    Unanswered("optout", "Unanswered");

    companion object {
        fun parseValue(value: String?): BooleanWithUnansweredType? {
            // Lowercasing lets "TRUE" or "OptOut" match; null or any other string returns null.
            return when (value?.lowercase()) {
                True.value -> True
                False.value -> False
                Unanswered.value -> Unanswered
                else -> null
            }
        }
    }
}
