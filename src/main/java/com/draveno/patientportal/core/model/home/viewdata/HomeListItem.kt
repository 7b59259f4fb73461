/*
 * Mutable Parcelable row for the home list, pairing an id and ItemType with display text.
 */
package com.draveno.patientportal.core.model.home.viewdata

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeListItem (
    var id: Int,
    var type: ItemType,
    var title: String,
    var subtitle: String
) : Parcelable
