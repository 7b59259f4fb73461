/*
 * Backs a message compose screen: it tracks the chosen To and Cc recipients, the subject, the
 * typed body and the quoted text, and turns them into a MelvovelMessage to send. Reply, reply-all
 * and forward entry points seed recipients, a prefixed subject and a locked quoted block from a
 * loaded MessageMainProjection, and the view reports edits back through the overridden callbacks.
 * Recipient searches fill two index-aligned lists, suggestions for display and containers for
 * lookup, and an added name is resolved against the latest batch. Each edit ends in
 * updateSendState, which toggles the view's send button; sending first prunes recipients whose
 * names the view no longer shows.
 */
package melvovel;

import base.BasePresenter;

import com.draveno.patientportal.core.enums.mail.MessagePriority;
import com.draveno.patientportal.core.model.melvovel.MelvovelMessage;
import com.draveno.patientportal.core.model.melvovel.MelvovelRecipient;
import com.draveno.patientportal.core.model.melvovel.MessageMainProjection;
import com.draveno.patientportal.core.model.melvovel.MessageRecipientContainer;
import com.draveno.patientportal.core.model.melvovel.RecipientSuggestionUIData;
import com.draveno.patientportal.core.model.json.patientportal.PatientPortalBaseDTO;
import com.draveno.patientportal.core.utils.RxErrorHandler;

import compose.IntramailView;

import app.rules.DateFormatter;

import app.melvovel.MelvovelRecipientFormatter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.DisposableObserver;

import app.portal.AppPreferences;
import app.portal.PatientPortalApi;

public class MelvovelComposePresenter extends BasePresenter implements GroupModel {

    /**
     * Chosen recipients paired with their display names; the view reports recipients back only by
     * name, so removal and matching in this class work on these names.
     */
    private List<MessageRecipientContainer> toContainers = new ArrayList<>();
    private List<MessageRecipientContainer> ccContainers = new ArrayList<>();
    /**
     * searchResults and suggestionData are rebuilt together by onSuggestionsLoaded and hold the
     * same candidates in the same order.
     */
    private List<MessageRecipientContainer> searchResults = new ArrayList<>();
    private List<RecipientSuggestionUIData> suggestionData = new ArrayList<>();
    private AppPreferences patientSession;
    private PatientPortalApi melvovelRepository;
    /**
     * Subject and body texts start empty rather than null, so updateSendState can call isEmpty on
     * them before any edit arrives.
     */
    private String subject = "";
    private String bodyText = "";
    private String quotedText = "";
    private boolean replyPending = true;
    private boolean isReplyAll = false;
    private boolean isForward = false;
    private DateFormatter dateFormatter;
    private MelvovelRecipientFormatter recipientFormatter;
    /**
     * Kept so that a new search can dispose the one still running.
     */
    private DisposableObserver<List<MelvovelRecipient>> searchObserver;

    public MelvovelComposePresenter(AppPreferences patientSession, PatientPortalApi melvovelRepository,
                                     DateFormatter dateFormatter, MelvovelRecipientFormatter recipientFormatter) {
        this.patientSession = patientSession;
        this.melvovelRepository = melvovelRepository;
        this.dateFormatter = dateFormatter;
        this.recipientFormatter = recipientFormatter;
    }

    /**
     * Fills To with the original author followed by the original To list minus the patient, and Cc
     * with the original Cc minus the patient, then shows both name lists. When the original To
     * list is empty the author is not added, so a message that had only Cc recipients yields an
     * empty To field. The author is not passed through excludePatientRecipients.
     */
    private void prepareReplyAllRecipients(MessageMainProjection mainProjection) {
        MelvovelRecipient authorDTO;
        MessageRecipientContainer authorContainer;
        List<String> toNames = new ArrayList<>();
        List<String> ccNames = new ArrayList<>();
        if (!mainProjection.getTo().isEmpty()) {
            authorDTO = new MelvovelRecipient(mainProjection.getAuthorId(),
                    mainProjection.getAuthorType(), null, null, null,
                    null, null, null, "");
            authorContainer = createRecipientContainer(authorDTO, mainProjection.getAuthorName());
            toContainers.add(authorContainer);
            toNames = collectRecipientNames(excludePatientRecipients(mainProjection.getTo()), true);
            // Index 0 keeps the name list in the same order as toContainers, where the author
            // container was added before the others.
            toNames.add(0, mainProjection.getAuthorName());
        }
        if (!mainProjection.getCc().isEmpty())
            ccNames = collectRecipientNames(excludePatientRecipients(mainProjection.getCc()), false);
        ((IntramailView) view).setRecipients(toNames, ccNames);
    }

    /**
     * Prefixes only when the subject does not already contain the prefix anywhere,
     * case-sensitively: with "RE: ", "Lab results" becomes "RE: Lab results", "RE: Lab results"
     * stays as it is, and "Re: Lab results" becomes "RE: Re: Lab results".
     */
    private void setPrefixedSubject(MessageMainProjection mainProjection, String str) {
        if (!mainProjection.getSubject().contains(str)) subject = str + mainProjection.getSubject();
        else subject = mainProjection.getSubject();
    }

    /**
     * Besides returning the formatted names in input order, this appends one container per
     * recipient to toContainers or ccContainers, so calling it twice on the same list duplicates
     * entries.
     */
    private List<String> collectRecipientNames(List<MelvovelRecipient> recipients, boolean isTo) {
        List<String> collected = new ArrayList<>();
        MessageRecipientContainer container;
        for (MelvovelRecipient r : recipients) {
            String name = recipientFormatter.formatRecipient(r);
            container = new MessageRecipientContainer();
            container.setName(name);
            container.setRecipient(r);
            if (isTo) toContainers.add(container);
            else ccContainers.add(container);
            collected.add(name);
        }
        return collected;
    }

    /**
     * Sending is enabled only with at least one recipient in either field, some typed or quoted
     * body text, and a non-empty subject; a forward with its quote and "FW: " subject stays
     * disabled until a recipient is added.
     */
    private void updateSendState() {
        boolean hasRecipients = !toContainers.isEmpty() || !ccContainers.isEmpty();
        boolean hasBody = !bodyText.isEmpty() || !quotedText.isEmpty();
        if (hasRecipients && hasBody && !subject.isEmpty()) ((IntramailView) view).enableSendButton();
        else ((IntramailView) view).disableSendButton();
    }

    /**
     * A recipient counts as selected when a container in To or Cc has an equal id and the same
     * type; the display name is not compared.
     */
    private boolean isRecipientSelected(MelvovelRecipient melvovelRecipient) {
        boolean found = containsRecipient(toContainers, melvovelRecipient);
        if (!found) found = containsRecipient(ccContainers, melvovelRecipient);
        return found;
    }

    private boolean containsRecipient(List<MessageRecipientContainer> containers, MelvovelRecipient melvovelRecipient) {
        for (MessageRecipientContainer container : containers) {
            if (melvovelRecipient.getId().equals(container.getRecipient().getId()) &&
                    melvovelRecipient.getType() == container.getRecipient().getType()) return true;
        }
        return false;
    }

    /**
     * Keeps only the containers whose names appear in the lists the view sends, matched exactly
     * and case-sensitively. Containers to drop are gathered first and removed afterwards, because
     * removing from a list while a for-each loop walks it would throw
     * ConcurrentModificationException.
     */
    private void removeDeselectedRecipients(List<String> toNames, List<String> ccNames) {
        List<MessageRecipientContainer> toRemove = new ArrayList<>();
        List<MessageRecipientContainer> ccRemove = new ArrayList<>();
        for (MessageRecipientContainer c : toContainers) {
            if (c != null && !toNames.contains(c.getName())) toRemove.add(c);
        }
        for (MessageRecipientContainer c : ccContainers) {
            if (c != null && !ccNames.contains(c.getName())) ccRemove.add(c);
        }
        // If two containers share a deselected name, both were collected, and each call removes
        // the first remaining match, so both go.
        for (MessageRecipientContainer c : toRemove) {
            removeContainerByName(toContainers, c.getName());
        }
        for (MessageRecipientContainer c : ccRemove) {
            removeContainerByName(ccContainers, c.getName());
        }
        updateSendState();
    }

    private MelvovelMessage buildMelvovelMessage() {
        // Integer.parseInt throws NumberFormatException when the stored patient id is not a plain
        // integer.
        int personId = Integer.parseInt(patientSession.getPatientId());
        // The newline is always inserted, so a new message with body "Hello" and no quote is sent
        // as "Hello\n".
        String messageBody = bodyText + "\n" + quotedText;

        // Recipients are unwrapped in list order, so after a reply the author stays first in To.
        List<MelvovelRecipient> toRecipients = new ArrayList<>();
        List<MelvovelRecipient> ccRecipients = new ArrayList<>();
        for (MessageRecipientContainer c : toContainers) {
            toRecipients.add(c.getRecipient());
        }
        for (MessageRecipientContainer c : ccContainers) {
            ccRecipients.add(c.getRecipient());
        }

        return new MelvovelMessage(null, null, messageBody, null, null,
                MessagePriority.NORMAL, subject, null,
                personId, null, null,
                null, null, null, toRecipients, ccRecipients);
    }

    private MessageRecipientContainer createRecipientContainer(MelvovelRecipient dto, String name) {
        MessageRecipientContainer container = new MessageRecipientContainer();
        container.setRecipient(dto);
        container.setName(name);
        return container;
    }

    /**
     * Looks only in the latest search batch, ignoring case, and returns the first match, or null
     * when the name was not among those results.
     */
    private MessageRecipientContainer findContainerByName(String name) {
        for (MessageRecipientContainer container : searchResults) {
            if (container.getName().equalsIgnoreCase(name)) return container;
        }
        return null;
    }

    /**
     * Builds the quoted block used by reply, reply-all and forward: a dashed separator and From,
     * then Sent only when a received date exists, To and Cc only when non-empty, then Subject, a
     * blank line and the original body.
     */
    private String buildForwardBody(MessageMainProjection original) {
        StringBuilder forwardBuilder = new StringBuilder();
        forwardBuilder.append("--------------------------------------------------\n");
        forwardBuilder.append("From: ").append(original.getAuthorName()).append("\n");
        if (original.getReceived() != null)
            forwardBuilder.append("Sent: ").append(dateFormatter.formatDefault(original.getReceived())).append("\n");
        if (!original.getTo().isEmpty())
            forwardBuilder.append("To: ").append(recipientFormatter.formatRecipients(original.getTo())).append("\n");
        if (!original.getCc().isEmpty())
            forwardBuilder.append("Cc: ").append(recipientFormatter.formatRecipients(original.getCc())).append("\n");
        forwardBuilder.append("Subject: ").append(original.getSubject()).append("\n");
        forwardBuilder.append("\n").append(original.getMessageBody());
        return forwardBuilder.toString();
    }

    /**
     * Removes only the first container whose name is exactly equal; the break is needed because
     * indices shift after remove, and later duplicates are left for the caller's next call.
     */
    private void removeContainerByName(List<MessageRecipientContainer> containers, String name) {
        for (int i = 0; i < containers.size(); i++) {
            if (containers.get(i).getName().equals(name)) {
                containers.remove(i);
                break;
            }
        }
    }

    /**
     * Drops recipients whose id equals the patient's own id, so the patient is not addressed in
     * their own reply; when no patient info is stored, every recipient is kept.
     */
    private List<MelvovelRecipient> excludePatientRecipients(List<MelvovelRecipient> recipients) {
        List<MelvovelRecipient> filtered = new ArrayList<>();
        PatientPortalBaseDTO patientDTO = patientSession.getMyInfo();
        if (patientDTO != null) {
            for (MelvovelRecipient recipient : recipients) {
                if (!recipient.getId().equals(patientDTO.getPatientId())) filtered.add(recipient);
            }
        } else {
            filtered.addAll(recipients);
        }
        return filtered;
    }

    /**
     * Sends asynchronously on the schedulers from RxErrorHandler.singleSchedulers and registers
     * the subscription with addDisposable. Success and failure both stop the loading indicator; a
     * failure also shows the error text and a retry alert.
     */
    private void sendMessage() {
        MelvovelMessage message = buildMelvovelMessage();
        addDisposable(melvovelRepository.sendMelvovel(message, "$melvovelMessageDetails")
                .compose(RxErrorHandler.singleSchedulers())
                .subscribeWith(new DisposableObserver<MessageMainProjection>() {
                    public void onLoaded(MessageMainProjection sentMessage) {
                        ((IntramailView) view).stopLoading();
                        ((IntramailView) view).onMessageSent();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((IntramailView) view).stopLoading();
                        ((IntramailView) view).showError(e.getMessage());
                        ((IntramailView) view).showRetryAlert();
                    }

                    @Override
                    public void onNext(MessageMainProjection sentMessage) {
                        // Each emitted result is routed to onLoaded, which tells the view that the
                        // message was sent.
                        onLoaded(sentMessage);
                    }
                }));
    }

    /**
     * A plain reply addresses only the original author and clears Cc in the view; unlike
     * reply-all, it fills To even when the original message had no To recipients.
     */
    private void prepareReplyAuthorOnly(MessageMainProjection mainProjection) {
        MelvovelRecipient authorDTO = new MelvovelRecipient(mainProjection.getAuthorId(),
                mainProjection.getAuthorType(), null, null, null,
                null, null, null, "");
        MessageRecipientContainer authorContainer = createRecipientContainer(authorDTO, mainProjection.getAuthorName());
        toContainers.add(authorContainer);
        List<String> authorOnlyList = new ArrayList<>();
        authorOnlyList.add(mainProjection.getAuthorName());
        ((IntramailView) view).setRecipients(authorOnlyList, new ArrayList<>());
    }

    @Override
    public void sendWithRecipients(List<String> toNames, List<String> ccNames) {
        ((IntramailView) view).showLoading();
        removeDeselectedRecipients(toNames, ccNames);
        sendMessage();
    }

    @Override
    public void onReplyAllLoaded(MessageMainProjection mainProjection) {
        // Recipients are set before updateSendState runs, so a reply-all that has recipients, a
        // subject and a quote can enable sending straight away.
        prepareReplyAllRecipients(mainProjection);
        setPrefixedSubject(mainProjection, "RE: ");
        quotedText = buildForwardBody(mainProjection);
        ((IntramailView) view).setSubjectAndLockedBody(subject, quotedText);
        replyPending = false;
        isReplyAll = true;
        updateSendState();
    }

    @Override
    public void onForwardLoaded(MessageMainProjection mainProjection) {
        // A forward seeds no recipients, so the updateSendState call below leaves sending disabled
        // until the user adds one.
        setPrefixedSubject(mainProjection, "FW: ");
        quotedText = buildForwardBody(mainProjection);
        ((IntramailView) view).setSubjectAndLockedBody(subject, quotedText);
        replyPending = false;
        isForward = true;
        updateSendState();
    }

    @Override
    public void onSubjectChanged(String subject) {
        this.subject = subject;
        updateSendState();
    }

    @Override
    public List<RecipientSuggestionUIData> getRecipientSuggestions() {
        return copyList(suggestionData);
    }

    @Override
    public void onRecipientAdded(int groupId, String recipientName) {
        // Group 1 is the "To" field, group 2 the "Cc" field.
        MessageRecipientContainer added = findContainerByName(recipientName);
        // A name that is not in the latest search results, or a group id other than 1 or 2, adds
        // nothing, though the send state is still refreshed.
        if (added != null && 1 == groupId)
            toContainers.add(added);
        if (added != null && 2 == groupId)
            ccContainers.add(added);
        updateSendState();
    }

    @Override
    public void onBodyChanged(String body) {
        bodyText = body;
        updateSendState();
    }

    @Override
    public void onRecipientsUpdated(List<String> toNames, List<String> ccNames) {
        removeDeselectedRecipients(toNames, ccNames);
    }

    void onSuggestionsLoaded(List<MelvovelRecipient> results) {
        // Both lists are cleared and refilled together, skipping candidates already chosen in To
        // or Cc, so the suggestion and the container at the same index are the same recipient; for
        // results A and B with A already in To, both lists hold only B.
        searchResults.clear();
        suggestionData.clear();
        for (MelvovelRecipient candidate : results) {
            String name = recipientFormatter.formatRecipient(candidate);
            if (!isRecipientSelected(candidate)) {
                RecipientSuggestionUIData suggestion = new RecipientSuggestionUIData();
                suggestion.setName(name);
                suggestion.setType(candidate.getType());
                suggestionData.add(suggestion);
                MessageRecipientContainer container = createRecipientContainer(candidate, name);
                searchResults.add(container);
            }
        }
        ((IntramailView) view).refreshSuggestionAdapter();
    }

    @Override
    public void searchRecipients(String query) {
        // This disposes only the earlier search, so stale results cannot arrive later.
        if (searchObserver != null) searchObserver.dispose();
        // The observer is stored in searchObserver and also registered with addDisposable; its
        // results reach onSuggestionsLoaded through onNext.
        addDisposable(searchObserver = melvovelRepository.deleteEntry(query)
                .compose(RxErrorHandler.singleSchedulers())
                .subscribeWith(new DisposableObserver<List<MelvovelRecipient>>() {
                    public void onLoaded(List<MelvovelRecipient> results) {
                        onSuggestionsLoaded(results);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<MelvovelRecipient> results) {
                        onLoaded(results);
                    }
                }));
    }

    @Override
    public void onReplyLoaded(MessageMainProjection mainProjection) {
        // Same steps as onReplyAllLoaded, except that only the author is set as recipient.
        prepareReplyAuthorOnly(mainProjection);
        setPrefixedSubject(mainProjection, "RE: ");
        quotedText = buildForwardBody(mainProjection);
        ((IntramailView) view).setSubjectAndLockedBody(subject, quotedText);
        replyPending = false;
        isReplyAll = true;
        updateSendState();
    }
}
