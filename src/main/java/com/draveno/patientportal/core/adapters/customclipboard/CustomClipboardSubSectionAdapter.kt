/*
 * A concrete BaseClipboardAdapter for a sub-section's questions. It adds no behaviour and requires
 * a non-null listener, which is passed by name after the vararg.
 */
package com.draveno.patientportal.core.adapters.customclipboard

import com.draveno.patientportal.core.adapters.customcell.BaseClipboardAdapter
import com.draveno.patientportal.core.adapters.customcell.Cell
import com.draveno.patientportal.core.interfaces.listeners.CustomClipboardAdapterListener
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer

class CustomClipboardSubSectionAdapter(
    vararg cellTypes: Cell<CustomClipboardUIContainer>,
    listener: CustomClipboardAdapterListener
): BaseClipboardAdapter(*cellTypes, listener = listener)
