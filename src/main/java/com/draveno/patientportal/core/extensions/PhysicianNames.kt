/*
 * Builds a physician's display name, adding "Dr." only when the role is exactly "DOCTOR".
 */
@file:JvmName("PhysicianNames")

package com.draveno.patientportal.core.extensions

import com.draveno.patientportal.core.model.home.wsdata.PhysicianEntity

fun PhysicianEntity.displayName(): String =
    when {
        userRole == "DOCTOR" -> "Dr. $firstName $lastName"
        else -> "$firstName $lastName"
    }
