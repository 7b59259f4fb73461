package com.draveno.patientportal.core.model.profile

import com.google.gson.annotations.Expose

/**
 * Body of the change-password request: the current password and the new one typed twice.
 */
data class ChangePasswordRequest(
    @Expose val currentPassword: String,
    @Expose val newPassword: String,
    @Expose val confirmPassword: String
)
