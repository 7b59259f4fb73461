package injection;

import com.draveno.patientportal.features.mail.messages.composemessage.ComposeMessageActivity;

/**
 * Component contract that fills the injected fields of ComposeMessageActivity.
 */
public interface ComposeMessageComponent {
    void inject(ComposeMessageActivity composeMessageActivity);
}
