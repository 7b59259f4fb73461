/*
 * Loads and displays one message for a MessageDetailView, then marks it read. onMessageListLoaded
 * shows the list row at once and asks melvovelService for the full message by id; on success the
 * fetched message is shown and passed to markMessageAsRead. markMessageAsRead flips the read flag
 * in place and sends it back, ignoring the reply. showMessageDetail is the only path that builds
 * the view model. attachView must run before onMessageListLoaded, because every step dereferences
 * view.
 */
package app.dorsazo;

import com.draveno.patientportal.core.model.melvovel.MelvovelRecipientFlags;
import com.draveno.patientportal.core.model.melvovel.MessageDetailUIData;
import com.draveno.patientportal.core.model.melvovel.MessageMainProjection;
import com.draveno.patientportal.core.model.melvovel.MessageRecipientFlagProjection;
import com.draveno.patientportal.core.utils.RxErrorHandler;

import app.portal.PatientPortalApi;
import base.BasePresenter;
import app.rules.DateFormatter;
import messagedetail.MessageDetailActions;
import melvovel.view.MessageDetailView;
import io.reactivex.observers.DisposableObserver;
import app.melvovel.MelvovelRecipientFormatter;

public class MessageDetailPresenter extends BasePresenter<MessageDetailView> implements MessageDetailActions<MessageDetailView>
{
    private DateFormatter dateFormatter;
    private MelvovelRecipientFormatter recipientFormatter;
    /**
     * Used both to fetch the full message and to send the read-flag update.
     */
    private PatientPortalApi melvovelService;

    public MessageDetailPresenter(DateFormatter dateFormatter, MelvovelRecipientFormatter recipientFormatter, PatientPortalApi melvovelService) {
        this.dateFormatter = dateFormatter;
        this.recipientFormatter = recipientFormatter;
        this.melvovelService = melvovelService;
    }

    @Override
    public void onMessageListLoaded(MessageMainProjection row) {
        view.showLoading();
        // The subscription is registered through addDisposable; the view is updated only in onNext
        // and onError.
        addDisposable(melvovelService.fetchEncounter(row.getId()).toObservable().compose(RxErrorHandler.<MessageMainProjection>singleSchedulers()).subscribeWith(new DisposableObserver<MessageMainProjection>() {
            @Override
            public void onNext(MessageMainProjection message)
            {
                view.stopLoading();
                // Marking read happens only after the fetch succeeded, and uses the fetched
                // message's flags rather than the row's.
                showMessageDetail(message);
                markMessageAsRead(message);
            }

            @Override
            public void onComplete()
            {}

            @Override
            public void onError(Throwable throwable)
            {
                // Loading is not stopped here; the view is handed to the shared handleError.
                handleError(view, throwable);
            }
        }));
        // Runs right after subscribing, so the row's data shows without waiting; if the fetch
        // emits later, onNext overwrites it with the full message.
        showMessageDetail(row);
    }

    @Override
    public void attachView(MessageDetailView view) {
        this.view = view;
    }

    // Marks the message as read locally and reports the flag change; the result is ignored.
    void markMessageAsRead(MessageMainProjection row) {
        // The flag is changed on this object before any id check, so it reads as read locally even
        // when nothing is sent or sending fails.
        MelvovelRecipientFlags flags = row.getCurrentRecipientFlags();
        if(flags != null && !flags.isMessageRead()) {
            flags.setMessageRead(true);
            // The update is keyed by the current recipient's id. Without an id, nothing is sent.
            if (flags.getRecipientId() != null) {
                // The mutated flags object is the payload, keyed by message id and recipient id;
                // all callbacks are empty, so results and errors are dropped.
                addDisposable(melvovelService.fetchRecipients(row.getId(), flags.getRecipientId(), flags).compose(RxErrorHandler.<MessageRecipientFlagProjection>singleSubscribeOnly()).subscribeWith(
                        new DisposableObserver<MessageRecipientFlagProjection>() {
                            @Override
                            public void onNext(MessageRecipientFlagProjection recipientFlag)
                            {}

                            @Override
                            public void onComplete()
                            {}

                            @Override
                            public void onError(Throwable throwable)
                            {}
                        }
                ));
            }
        }
    }

    /**
     * Recipient lists go through recipientFormatter and the received date through formatShort;
     * name, subject and body are copied unchanged.
     */
    void showMessageDetail(MessageMainProjection row) {
        MessageDetailUIData data = new MessageDetailUIData();

        data.setAuthorName(row.getAuthorName());
        data.setToRecipients(recipientFormatter.formatRecipients(row.getTo()));
        data.setCcRecipients(recipientFormatter.formatRecipients(row.getCc()));
        data.setSubject(row.getSubject());
        data.setDate(dateFormatter.formatShort(row.getReceived()));
        data.setBody(row.getMessageBody());
        view.showMessageDetail(data);
    }
}
