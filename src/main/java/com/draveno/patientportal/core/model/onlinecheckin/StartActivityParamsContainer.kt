/*
 * Holds lists of Parcelable values keyed by string; the map is mutable and starts empty.
 */
package com.draveno.patientportal.core.model.onlinecheckin

import android.os.Parcelable

class StartActivityParamsContainer {

  val mapOfParams = mutableMapOf<String, ArrayList<out Parcelable>>()
}
