/*
 * Display values for one insurance entry; isValid starts as NO_ANSWER and is mutable so it can be
 * updated afterwards.
 */
package com.draveno.patientportal.core.model.insurance

class InsuranceUIData(
    val id: String?,
    val insuranceName: String?,
    val policy: String?,
    val group: String?,
    val policyHolder: String?,
    val policyHolderContact: String?,
    var isValid: InsuranceValidityEnum = InsuranceValidityEnum.NO_ANSWER
)
