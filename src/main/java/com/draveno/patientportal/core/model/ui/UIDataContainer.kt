package com.draveno.patientportal.core.model.ui

/**
 * Base of the rows the list adapters show; type picks the row kind (the adapters' TYPE_ONE,
 * TYPE_TWO and TYPE_OTHER: 0 content, 1 header, 2 other).
 */
abstract class UIDataContainer {
    var type: Int = 0
}
