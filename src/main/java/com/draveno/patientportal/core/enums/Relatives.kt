/*
 * Each relative carries a numeric code string, a fixed English display label, and a codeName that
 * matches the constant's own name. The exception is NONE, whose code is the literal "None" instead
 * of a number.
 */
package com.draveno.patientportal.core.enums

enum class Relatives(
    val snomedCode: String,
    val localizedMessage: String,
    val codeName: String
) {
    MOTHER("72705000", "Mother", "MOTHER"),
    FATHER("66839005", "Father", "FATHER"),
    SISTER("27733009", "Sister", "SISTER"),
    BROTHER("70924004", "Brother", "BROTHER"),
    DAUGHTER("66089001", "Daughter", "DAUGHTER"),
    SON("65616008", "Son", "SON"),
    UNCLE("38048003", "Uncle", "UNCLE"),
    AUNT("25211005", "Aunt", "AUNT"),
    NEPHEW("83559000", "Nephew", "NEPHEW"),
    NIECE("34581001", "Niece", "NIECE"),
    GRANDMOTHER("113157001", "Grandmother", "GRANDMOTHER"),
    GRANDFATHER("34871008", "Grandfather", "GRANDFATHER"),
    GRANDSON("70578009", "Grandson", "GRANDSON"),
    GRANDDAUGHTER("44181008", "Granddaughter", "GRANDDAUGHTER"),
    OTHER("35359004", "Other", "OTHER"),
    NONE("None", "None","NONE")
}
