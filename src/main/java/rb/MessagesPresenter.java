/*
 * Loads a message box page by page through a Paginator of ten rows and turns each server row into
 * a MessageUIDataContainer for the view's list. refreshMessages resets the pager, the rows and the
 * flags, then calls fetchMessages. After that, the view binding the last row through onItemBound
 * pulls in the next page. Each request ends in onPageLoaded or onPageFailed, which clear the
 * loading flag and tell the view to redraw. The loaded and failed flags then choose the empty
 * view, while read marking and CCDA data are looked up by row position.
 */
package rb;

import app.portal.AppPreferences;
import app.portal.PatientPortalApi;
import base.BasePresenter;

import com.draveno.patientportal.core.enums.mail.MelvovelRecipientType;
import com.draveno.patientportal.core.extensions.DateExtensionsKt;
import com.draveno.patientportal.core.extensions.StringExtensionsKt;
import com.draveno.patientportal.core.model.melvovel.CCDAInitialData;
import com.draveno.patientportal.core.model.melvovel.CCDAMessage;
import com.draveno.patientportal.core.model.melvovel.MelvovelRecipient;
import com.draveno.patientportal.core.model.melvovel.MelvovelRecipientFlags;
import com.draveno.patientportal.core.model.melvovel.MessageMainProjection;
import com.draveno.patientportal.core.model.melvovel.MessageUIDataContainer;
import com.draveno.patientportal.core.model.melvovel.attachments.DirectMailAttachment;
import com.draveno.patientportal.core.utils.RxSchedulers;

import io.reactivex.observers.DisposableSingleObserver;
import paging.Paginator;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one message box a page at a time, the same requests the messages tab's pages make: inbox
 * (type 1), sent (type 2) or sent CCDA (type 3), and keeps the rows loaded since the last refresh.
 */
public class MessagesPresenter extends BasePresenter<MessagesView> {

    /** No empty view: there are messages, or nothing was loaded yet. */
    public static final int EMPTY_VIEW_NONE = 0;
    /** The box was loaded and holds no messages. */
    public static final int EMPTY_VIEW_EMPTY = 1;
    /** The last load failed and no messages are shown. */
    public static final int EMPTY_VIEW_ERROR = 2;

    private final PatientPortalApi patientApi;
    private final AppPreferences session;
    /**
     * Pages count from 1, and a page shorter than ten rows ends paging: a page of 7 rows makes
     * hasMore false, so fetchMessages does nothing until the next refresh.
     */
    private final Paginator pager = new Paginator(10);
    /**
     * Holds the rows of every page since the last refresh, in arrival order; the positions the
     * view passes index into this list, and getMessages hands out this same list.
     */
    private final List<MessageUIDataContainer> messages = new ArrayList<>();
    /**
     * Stays 1 until refreshMessages sets it; any value other than 2 or 3 loads like 1, but read
     * marking only works for 1.
     */
    private int inboxType = 1;
    /**
     * While true, further fetchMessages calls return at once, so only one page request runs at a
     * time.
     */
    private boolean loading;
    private boolean loaded;
    private boolean failed;

    public MessagesPresenter(PatientPortalApi patientApi, AppPreferences session) {
        this.patientApi = patientApi;
        this.session = session;
    }

    public List<MessageUIDataContainer> getMessages() {
        return messages;
    }

    public MessageUIDataContainer getMessage(int position) {
        return messages.get(position);
    }

    /**
     * Starts again from the first page of the given box.
     */
    public void refreshMessages(int inboxType) {
        this.inboxType = inboxType;
        // loading is reset after the previous box's disposables are cleared, so the fetchMessages
        // call below is not blocked by a request of the old box.
        clearDisposables();
        loading = false;
        pager.reset();
        messages.clear();
        loaded = false;
        failed = false;
        fetchMessages();
    }

    /**
     * Requests the next page of the box, unless a request is running or the last page came.
     */
    public void fetchMessages() {
        // With 10 rows in the last page and no request running, page 2 is requested; after a 4-row
        // page nothing is.
        if (loading || !pager.hasMore()) {
            return;
        }
        // Set before subscribing, so a last-row bind that happens while the request runs cannot
        // start a second request.
        loading = true;
        if (view != null) {
            view.onRequestStarted();
        }
        if (inboxType == 3) {
            addDisposable(patientApi.fetchFilteredItems(session.getPatientId(), pager.offset(), pager.limit())
                    .compose(RxSchedulers.observableSchedulers())
                    .subscribeWith(new DisposableSingleObserver<List<CCDAMessage>>() {
                        @Override
                        public void onSuccess(List<CCDAMessage> list) {
                            for (CCDAMessage message : list) {
                                // CCDA rows parse their delivery date string with this pattern and
                                // show it as a relative date, whereas other rows format received
                                // directly.
                                String date = DateExtensionsKt.toRelativeDateString(
                                        StringExtensionsKt.parseDate(message.getDeliveryDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"), null);
                                messages.add(new MessageUIDataContainer(message.getHasAttachment(), message.getSubject(), date,
                                        message.getMessageBody(), message.getId(), null, message, message.getDirectAddress()));
                            }
                            onPageLoaded(list.size());
                        }

                        @Override
                        public void onError(Throwable e) {
                            onPageFailed(e);
                        }
                    }));
        } else {
            // Type 2 uses fetchLabs and any other non-3 type uses fetchNotifications; both paths
            // map MessageMainProjection rows the same way.
            addDisposable((inboxType == 2 ? patientApi.fetchLabs(pager.offset(), pager.limit())
                    : patientApi.fetchNotifications(pager.offset(), pager.limit()))
                    .compose(RxSchedulers.observableSchedulers())
                    .subscribeWith(new DisposableSingleObserver<List<MessageMainProjection>>() {
                        @Override
                        public void onSuccess(List<MessageMainProjection> list) {
                            for (MessageMainProjection message : list) {
                                String date = message.getReceived() != null
                                        ? DateExtensionsKt.toDefaultDateString(message.getReceived()) : "";
                                // Rows of type 2 show who the message went to, and other rows show
                                // the author name.
                                String recipients = inboxType == 2 ? formatRecipients(message) : message.getAuthorName();
                                // A null hasFileAttachments counts as no attachment, and newlines
                                // in the body become spaces so the preview stays on one line.
                                messages.add(new MessageUIDataContainer(Boolean.TRUE.equals(message.getHasFileAttachments()),
                                        message.getSubject(), date, message.getMessageBody().replace("\n", " "),
                                        message.getId(), message, null, recipients));
                            }
                            onPageLoaded(list.size());
                        }

                        @Override
                        public void onError(Throwable e) {
                            onPageFailed(e);
                        }
                    }));
        }
    }

    private void onPageLoaded(int count) {
        loading = false;
        loaded = true;
        failed = false;
        // Moves the pager to the next page and ends paging if count is under ten; the view then
        // redraws with the appended rows.
        pager.setTotal(count);
        if (view != null) {
            view.onRequestFinished();
            view.updateData();
        }
    }

    /**
     * The pager is not advanced, so the next fetchMessages asks for the same page again; failed
     * stays true until a page loads or the box is refreshed.
     */
    private void onPageFailed(Throwable e) {
        loading = false;
        failed = true;
        if (view != null) {
            view.onRequestFinished();
            handleError(view, e);
            view.updateData();
        }
    }

    /**
     * Binding the last row asks for the next page.
     */
    public void onItemBound(int position) {
        // Only the last row triggers a load. For example, with 10 rows, binding position 9 asks
        // for page 2, and fetchMessages' guards make repeated binds harmless.
        if (position == messages.size() - 1) {
            fetchMessages();
        }
    }

    /**
     * True for an unread inbox message: it is marked read here, and its row redrawn.
     */
    public boolean shouldNotifyMessageRead(int position) {
        // CCDA rows carry no projection, so they never count as unread here.
        MessageMainProjection projection = messages.get(position).getMessageProjection();
        if (inboxType != 1 || projection == null) {
            return false;
        }
        MelvovelRecipientFlags flags = projection.getCurrentRecipientFlags();
        if (flags == null || flags.isMessageRead()) {
            return false;
        }
        // The change is made to the loaded row's flags in memory, so a second call for the same
        // position returns false.
        flags.setMessageRead(true);
        if (view != null) {
            view.onItemChanged(position);
        }
        return true;
    }

    /**
     * The CCDA screen's data from the first sent attachment; null when the message has none.
     */
    public CCDAInitialData getCcdaInitialData(int position) {
        CCDAMessage message = messages.get(position).getCcdaMessage();
        if (message == null || message.getDirectSentMailAttachments() == null
                || message.getDirectSentMailAttachments().isEmpty()) {
            return null;
        }
        // Only the first attachment is used; its chart note's visit gives the id, the date and the
        // facility time zone.
        DirectMailAttachment attachment = message.getDirectSentMailAttachments().get(0);
        return new CCDAInitialData(String.valueOf(attachment.getChartNote().getVisit().getId()),
                attachment.getChartNote().getVisit().getVisitDate(),
                attachment.getChartNote().getVisit().getFacility().getTimeZone(),
                message.getSubject(), message.getDirectAddress(), message.getMessageBody(),
                message.getDeliveryDate(), true);
    }

    /**
     * No rows and a failed load give ERROR; no rows after a successful load give EMPTY; no rows
     * before any answer give NONE.
     */
    public int getEmptyViewType() {
        if (!messages.isEmpty()) {
            return EMPTY_VIEW_NONE;
        }
        if (failed) {
            return EMPTY_VIEW_ERROR;
        }
        return loaded ? EMPTY_VIEW_EMPTY : EMPTY_VIEW_NONE;
    }

    /**
     * The "to" names joined with ", ": a group by its name (skipped when it has none), anyone else
     * by full name.
     */
    private String formatRecipients(MessageMainProjection message) {
        StringBuilder result = new StringBuilder();
        for (MelvovelRecipient recipient : message.getTo()) {
            // Empty or null names are skipped without adding a separator, so recipients named "A",
            // "" and "B" give "A, B".
            String name = recipient.getType() == MelvovelRecipientType.GROUP ? recipient.getGroupName() : recipient.getFullName();
            if (name == null || name.isEmpty()) {
                continue;
            }
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(name);
        }
        return result.toString();
    }
}
