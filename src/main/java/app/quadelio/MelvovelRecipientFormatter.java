/*
 * Joins recipients into one string separated by "; ", turning each into text by its type: the
 * group name for groups, and "last, first" for staff and patients, with a staff suffix appended
 * when non-empty. Recipients whose text is empty are left out.
 */
package app.quadelio;

import com.draveno.patientportal.core.enums.mail.MelvovelRecipientType;
import com.draveno.patientportal.core.model.melvovel.MelvovelRecipient;

import java.util.List;

/**
 * Formats the list of recipients to a single semicolon separated string
 */
public class MelvovelRecipientFormatter implements app.melvovel.MelvovelRecipientFormatter {

    @Override public String formatRecipients(List recipients) {
        StringBuilder recipientsBuilder = new StringBuilder();
        for (int i = 0; i < recipients.size(); ++i) {
            // Each element must be an MelvovelRecipient, otherwise the cast throws
            // ClassCastException.
            MelvovelRecipient recipient = (MelvovelRecipient) recipients.get(i);
            // formatRecipient runs twice per element; empty results are skipped with no separator,
            // so texts "A", "", "B" give "A; B".
            if(!formatRecipient(recipient).isEmpty()) {
                if (recipientsBuilder.length() > 0) { // add separator before all except first
                    recipientsBuilder.append("; ");
                }
                recipientsBuilder.append(formatRecipient(recipient));
            }
        }
        return recipientsBuilder.toString();
    }

    @Override
    public String formatRecipient(MelvovelRecipient recipient) {
        String recipientValue = "";
        // Types other than GROUP, STAFF and PATIENT leave the value empty, which drops the
        // recipient from the joined list.
        if (recipient.getType() == MelvovelRecipientType.GROUP) {
            recipientValue = recipient.getGroupName();
        }
        else if (recipient.getType() == MelvovelRecipientType.STAFF) {
            // Example: last "Doe", first "Ann", suffix "Jr" gives "Doe, Ann, Jr".
            recipientValue = recipient.getLastName() + ", " + recipient.getFirstName();

            if (recipient.getSuffix() != null && !recipient.getSuffix().isEmpty()) {
                recipientValue += ", " + recipient.getSuffix();
            }
        }
        else if (recipient.getType() == MelvovelRecipientType.PATIENT) {
            recipientValue = recipient.getLastName() + ", " + recipient.getFirstName();
        }

        // Only the group branch can yield null here, from getGroupName; it becomes an empty
        // string.
        if (recipientValue == null) {
            recipientValue = "";
        }

        return recipientValue;
    }
}
