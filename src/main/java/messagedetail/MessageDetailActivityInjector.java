package messagedetail;

import com.draveno.patientportal.features.mail.messages.messagedetail.MessageDetailActivity;

/**
 * Component contract that fills the injected fields of MessageDetailActivity.
 */
public interface MessageDetailActivityInjector {
    void injectMessageDetailActivity(MessageDetailActivity messageDetailActivity);
}
