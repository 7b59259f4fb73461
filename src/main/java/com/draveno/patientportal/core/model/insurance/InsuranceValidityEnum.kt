/*
 * Three validity states; NO_ANSWER is the default used by InsuranceUIData.
 */
package com.draveno.patientportal.core.model.insurance

enum class InsuranceValidityEnum { VALID, NOT_VALID, NO_ANSWER }
