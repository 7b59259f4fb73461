package app.melvovel;

import com.draveno.patientportal.core.model.melvovel.MelvovelRecipient;

import java.util.List;

/**
 * Turns melvovel recipients into display text, either one or a list.
 */
public interface MelvovelRecipientFormatter {
    String formatRecipients(List<MelvovelRecipient> recipients);

    String formatRecipient(MelvovelRecipient recipient);
}
