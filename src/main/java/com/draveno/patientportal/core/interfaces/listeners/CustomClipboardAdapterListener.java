package com.draveno.patientportal.core.interfaces.listeners;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer;

/**
 * Defines an interface for handling communication between a custom clipboard adapter and its host.
 *
 */

public interface CustomClipboardAdapterListener extends RecyclerListAdapterListener {
    /**
     * position is boxed here, unlike the int used by the sub-section listener.
     */
    void onContainerSelected(CustomClipboardUIContainer uiContainer, Integer position);
    /**
     * uiContainerPosition identifies the container whose answer text changed.
     */
    void onAnswerChanged(Integer uiContainerPosition, String text);
}
