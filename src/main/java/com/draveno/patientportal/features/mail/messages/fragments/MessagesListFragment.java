/*
 * Shows one mailbox as a list of messages and opens a detail screen, or a CCDA screen, when a row
 * is tapped. The inbox type is read from the fragment arguments before views are bound, then
 * passed to the row presenter and to the message presenter's refresh. onResume attaches the
 * fragment to the presenter and registers its row listener with the adapter, and onPause undoes
 * both. The presenter reports progress, new data, changed rows and errors through the MessagesView
 * methods, and updateData then picks the list, empty or error state.
 */
package com.draveno.patientportal.features.mail.messages.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draveno.patientportal.HomePortalActivity;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.mail.MessagesListAdapter;
import com.draveno.patientportal.core.model.melvovel.MessageUIDataContainer;
import com.draveno.patientportal.features.ccdadocuments.CCDAMailActivity;
import com.draveno.patientportal.features.mail.messages.messagedetail.MessageDetailActivity;

import interaction.InteractionHandler;

import rb.MessageListListener;
import rb.MessagesPresenter;
import rb.MessagesView;
import vb.MessageAdapterPresenterImpl;

/**
 * It displays a list of messages and opens the details of a selected message.
 * <p>
 * Implements all the methods of MessagesView interface
 */
public class MessagesListFragment extends Hilt_MessagesListFragment<MessagesListAdapter, MessageUIDataContainer> implements MessagesView {

    public MessagesPresenter presenter;
    private int inboxType;
    private MessagesListAdapter adapter;
    /**
     * Receives row events from the adapter. The row view holder casts its listener to this type,
     * so the adapter must be given this instance, as enableSelection and onResume do.
     */
    private final MessageListListener listener = new MessageListListener() {

        @Override
        public void onMessageClicked(int position) {
            // The read-notification flag is taken from the presenter by position before the
            // message is looked up, and both go to the detail screen.
            boolean notifyMessageRead = presenter.shouldNotifyMessageRead(position);

            MessageUIDataContainer container = presenter.getMessage(position);
            Bundle extras = new Bundle();
            extras.putBoolean("extra_notify_message_read", notifyMessageRead);
            extras.putParcelable("extra_message", container.getMessageProjection());

            startActivity(new Intent(getContext(), MessageDetailActivity.class).putExtras(extras));
        }

        @Override
        public void onCcdaMessageClicked(int position) {
            // CCDA rows skip the detail screen and pass only the presenter's initial data for that
            // position.
            Intent intent = new Intent(getActivity(), CCDAMailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("ccdaInitialData", presenter.getCcdaInitialData(position));
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onItemBound(int position) {
            presenter.onItemBound(position);
        }
    };

    /**
     * It creates an instance of the MessagesListFragment class.
     * @return A new instance of the MessagesListFragment class.
     */
    public static MessagesListFragment newInstance() {
        return new MessagesListFragment();
    }

    /**
     * It refreshes all the messages in the current box by
     * calling the presenter method to refresh the list.
     */
    public void refreshMessages() {
        // For inbox types 2 and 3 the row listener is restored before refreshing, so rows become
        // tappable again even if an earlier request left selection off.
        if (inboxType == 2 || inboxType == 3) {
            enableSelection();
        }
        presenter.refreshMessages(inboxType);
    }

    @Override
    public void showError(String message) {
        showError2(message);
    }

    public void showMessage(String message) {
        showInfo(message);
    }

    public void fetchMessages() {
        presenter.fetchMessages();
    }

    @Override
    public void onRequestStarted() {
        setProgressVisible(true);
        if (inboxType == 2 || inboxType == 3) {
            disableSelection();
        }
    }

    /**
     * Called when requests are finished; for inbox types 2 and 3 the
     * row selection is enabled again as well.
     */
    @Override
    public void onRequestFinished() {
        setProgressVisible(false);
        if (inboxType == 2 || inboxType == 3) {
            enableSelection();
        }
    }

    @Override
    public void updateData() {
        adapter.setData(presenter.getMessages());
        showEmptyView();
    }

    @Override
    public void onItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * It pauses the Fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Detaching first stops presenter callbacks; removing the listener then stops row taps and
        // bind events until onResume adds it back.
        presenter.detachView();
        adapter.removeListener();
    }

    /**
     * It resumes the Fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter.addListener(listener);
        presenter.attachView(this);
        // The listener is registered before the view is attached, so a refresh that reports
        // onRequestStarted can still remove it for types 2 and 3. An empty cached list starts a
        // refresh; otherwise the cached messages are shown at once.
        if (presenter.getMessages().isEmpty()) {
            presenter.refreshMessages(inboxType);
        } else {
            updateData();
        }
    }

    public int getTitleResId() {
        return 0;
    }

    @Override
    public int getActionButtonText() {
        return R.string.new_message;
    }

    public int getEmptyViewType() {
        return presenter.getEmptyViewType();
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.empty_mailbox;
    }

    public View.OnClickListener getNavigationClickListener() {
        // Up navigation goes through the host only when it is a HomePortalActivity; with any other
        // host the click does nothing.
        return this::onHomeNavigationClick;
    }

    private void onHomeNavigationClick(View view) {
        if (getActivity() instanceof HomePortalActivity) {
            ((HomePortalActivity) getActivity()).onSupportNavigateUp();
        }
    }

    public void readInboxType() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing bundle and a missing key both give type 1, so a fragment made by
            // newInstance with no arguments shows type 1.
            inboxType = arguments.getInt("inbox_type", 1);
        } else {
            inboxType = 1;
        }
    }

    @Override
    public MessagesListAdapter createAdapter() {
        // The adapter field is set only here, so updateData, onPause and the selection helpers
        // depend on this having run. The row presenter gets the inbox type read in beforeBindViews
        // and two colors, and requireContext throws if the fragment is detached.
        adapter = new MessagesListAdapter(presenter.getMessages(), new MessageAdapterPresenterImpl(inboxType, requireContext().getColor(R.color.darker_gray), requireContext().getColor(R.color.dark_blue)));
        return adapter;
    }

    public String getSubtitle() {
        return "";
    }

    public View.OnClickListener getSecondaryClickListener() {
        return null;
    }

    public int getSecondaryIconRes() {
        return 0;

    }

    public String getSecondaryText() {
        return null;
    }

    @Override
    public void stopLoading() {
        setProgressVisible(false);
    }

    @Override
    public void showLoading() {
        setProgressVisible(true);
    }

    @Override
    public void showRetryAlert() {
        // empty
    }

    /**
     * Runs before the base binds its views and creates the adapter, which reads the inbox type.
     */
    @Override
    public void beforeBindViews() {
        readInboxType();
    }

    @Override
    public void onRefresh() {
        refreshMessages();
    }

    @Override
    public View.OnClickListener getActionClickListener() {
        // Starts a new interaction from the host activity; requireActivity throws if the fragment
        // is detached.
        return view -> new InteractionHandler().start(requireActivity());
    }

    @Override
    public int getEmptyTextRes() {
        return R.string.empty_messages;
    }

    @Override
    public String getEmptyMoreInfoText() {
        return "";
    }

    @Override
    public int getEmptyActionText() {
        return R.string.retry_action;
    }

    @Override
    public View.OnClickListener getEmptyActionClickListener() {
        // The retry button calls fetchMessages instead of refreshMessages, so it neither passes
        // the inbox type nor re-enables selection.
        return view -> fetchMessages();
    }

    @Override
    public int getErrorText() {
        return R.string.please_try_later;
    }

    @Override
    public String getErrorMoreInfoText() {
        return getString(R.string.generic_error_short);
    }

    @Override
    public void setupFilters() {
        // no filters on a message box
    }

    /**
     * The presenter's empty view type: 2 shows the error state, 1 the empty box, 0 the list.
     */
    private void showEmptyView() {
        // Any value other than the error constant goes to updateEmptyState, which receives true
        // only for the empty constant.
        int emptyViewType = getEmptyViewType();
        if (emptyViewType == MessagesPresenter.EMPTY_VIEW_ERROR) {
            showErrorState();
        } else {
            updateEmptyState(emptyViewType == MessagesPresenter.EMPTY_VIEW_EMPTY);
        }
    }

    /**
     * While a request runs, row taps and bind events reach no listener.
     */
    private void disableSelection() {
        adapter.removeListener();
    }

    private void enableSelection() {
        adapter.addListener(listener);
    }
}
