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

    /**
     * Set by injection during onAttach; every method here uses it without a null check, so none
     * may run before attach.
     */
    public MessagesPresenter presenter;
    private int inboxType;
    private MessagesListAdapter adapter;
    private final MessageListListener listener = new MessageListListener() {

        @Override
        public void onMessageClicked(int position) {
            // Both values are taken from the presenter at click time for the tapped position.
            boolean notifyMessageRead = presenter.shouldNotifyMessageRead(position);

            MessageUIDataContainer container = presenter.getMessage(position);
            Bundle extras = new Bundle();
            extras.putBoolean("extra_notify_message_read", notifyMessageRead);
            extras.putParcelable("extra_message", container);

            // getContext() returns the component wrapper created in the superclass, not the raw
            // activity.
            startActivity(new Intent(getContext(), MessageDetailActivity.class).putExtras(extras));
        }

        @Override
        public void onCcdaMessageClicked(int position) {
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
    @Override
    public void refreshMessages() {
        // Only inbox types 2 and 3 toggle selection; onRequestStarted disables it and
        // onRequestFinished enables it again.
        if (inboxType == 2 || inboxType == 3) {
            enableSelection();
        }
        presenter.refreshMessages(inboxType);
    }

    @Override
    public void showError(String message) {
        displayError(message);
    }

    @Override
    public void showMessage(String message) {
        displayMessage(message);
    }

    @Override
    public void fetchMessages() {
        presenter.fetchMessages();
    }

    @Override
    public void onRequestStarted() {
        setRefreshing(true);
        if (inboxType == 2 || inboxType == 3) {
            disableSelection();
        }
    }

    /**
     * Called when requests are finished; for inbox types 2 and 3 the
     * toolbar state is restored as well.
     */
    @Override
    public void onRequestFinished() {
        setRefreshing(false);
        if (inboxType == 2 || inboxType == 3) {
            enableSelection();
        }
    }

    @Override
    public void updateData() {
        adapter.setData(presenter.getMessages());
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
        // Paired with onResume: while paused, the presenter has no view, and row clicks and bind
        // events reach no listener.
        presenter.detachView();
        adapter.removeListener();
    }

    /**
     * It resumes the Fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The listener is added before updateData below, so rows bound by that update already
        // report onItemBound to the presenter.
        adapter.addListener(listener);
        presenter.attachView(this);
        // An empty list triggers a fetch; otherwise the presenter's existing messages are shown
        // again without fetching.
        if (presenter.getMessages().isEmpty()) {
            presenter.fetchMessages();
        } else {
            updateData();
        }
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public int getNewButtonTextRes() {
        return R.string.new_message;
    }

    @Override
    public int getEmptyViewType() {
        return presenter.getEmptyViewType();
    }

    @Override
    public int getEmptyIconRes() {
        return R.drawable.empty_mailbox;
    }

    @Override
    public View.OnClickListener getNavigationClickListener() {
        return this::onHomeNavigationClick;
    }

    private void onHomeNavigationClick(View view) {
        if (getActivity() instanceof HomePortalActivity) {
            ((HomePortalActivity) getActivity()).handleNavigationClick();
        }
    }

    @Override
    public void readInboxType() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Inbox type defaults to 1 when there are no arguments or no "inbox_type" key.
            inboxType = arguments.getInt("inbox_type", 1);
        } else {
            inboxType = 1;
        }
    }

    @Override
    public MessagesListAdapter createAdapter() {
        // Uses inboxType, so readInboxType must run first; requireContext throws if the fragment
        // is not attached, and the two colors are resolved once here.
        adapter = new MessagesListAdapter(presenter.getMessages(), new MessageAdapterPresenterImpl(inboxType, requireContext().getColor(R.color.darker_gray), requireContext().getColor(R.color.dark_blue)));
        return adapter;
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public View.OnClickListener getSecondaryClickListener() {
        return null;
    }

    @Override
    public int getSecondaryIconRes() {
        return 0;

    }

    @Override
    public String getSecondaryText() {
        return null;
    }

    @Override
    public void stopLoading() {
        setLoading(false);
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void showRetryAlert() {
        // empty
    }
}
