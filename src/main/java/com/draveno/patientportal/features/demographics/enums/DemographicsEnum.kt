/*
 * Names each editable field on the demographics screen for view and presenter calls.
 */
package com.draveno.patientportal.features.demographics.enums

enum class DemographicsEnum {
    FIRST_NAME,
    LAST_NAME,
    DATE_OF_BIRTH,
    ADDRESS_LINE_1,
    ADDRESS_LINE_2,
    CITY,
    STATE,
    ZIP_CODE,
    COUNTRY,
    MOBILE
}
