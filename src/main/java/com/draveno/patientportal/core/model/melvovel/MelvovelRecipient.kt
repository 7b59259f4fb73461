/*
 * Holds one mail recipient, filled by Gson through its @Expose fields and passed as a Parcelable;
 * every field is nullable and only groupName can change.
 */
package com.draveno.patientportal.core.model.melvovel

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.draveno.patientportal.core.enums.mail.MelvovelRecipientType
import kotlinx.parcelize.Parcelize

@Parcelize
data class MelvovelRecipient(
    @Expose
    val id: Int?,
    @Expose
    val type: MelvovelRecipientType?,
    @Expose
    val firstName: String?,
    @Expose
    val lastName: String?,
    @Expose
    val suffix: String?,
    @Expose
    val nickName: String?,
    @Expose
    val dob: String?,
    @Expose
    val mrn: String?,
    @Expose
    var groupName: String? = ""
) : Parcelable {
    /**
     * Null name parts become empty strings, and a null or empty suffix is left out: John, Smith,
     * Jr gives "John Smith Jr", while a null first name gives " Smith".
     */
    fun getFullName(): String {
        return if (suffix.isNullOrEmpty()) {
            "${firstName ?: ""} ${lastName ?: ""}"
        } else {
            "${firstName ?: ""} ${lastName ?: ""} $suffix"
        }
    }
}
