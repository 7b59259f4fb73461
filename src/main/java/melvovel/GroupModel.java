package melvovel;

import com.draveno.patientportal.core.model.melvovel.MessageMainProjection;
import com.draveno.patientportal.core.model.melvovel.RecipientSuggestionUIData;

import java.util.List;

import view.BaseAnswerPresenter;

/**
 * Presenter of the compose screen: holds the recipients, subject and body being written and sends
 * the message. Field 1 is To, field 2 is Cc.
 */
public interface GroupModel extends BaseAnswerPresenter {

    void onReplyLoaded(MessageMainProjection mainProjection);

    void onReplyAllLoaded(MessageMainProjection mainProjection);

    void onForwardLoaded(MessageMainProjection mainProjection);

    void sendWithRecipients(List<String> toNames, List<String> ccNames);

    void onRecipientsUpdated(List<String> toNames, List<String> ccNames);

    void onRecipientAdded(int groupId, String recipientName);

    void searchRecipients(String query);

    List<RecipientSuggestionUIData> getRecipientSuggestions();

    void onSubjectChanged(String subject);

    void onBodyChanged(String body);
}
