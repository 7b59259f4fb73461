/*
 * Runs a message compose screen that hands each user edit to the injected presenter and shows the
 * presenter's results through the IntramailView methods it overrides. onCreate finds the views,
 * wires the chip fields and suggestion adapters, attaches the presenter and, when extras carry a
 * message, asks the presenter to load it. onResume attaches the presenter again, binds the send
 * button and adds the text watchers once, and onPause detaches the presenter. Typed recipient
 * tokens start searches whose results refill the adapter of the field that began them. Send and
 * retry both pass each field's chips to the presenter.
 */
package com.draveno.patientportal.features.mail.messages.composemessage;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hootsuite.nachos.NachoTextView;
import com.hootsuite.nachos.validator.ChipifyingNachoValidator;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.mail.RecipientSuggestionAdapter;
import com.draveno.patientportal.core.model.melvovel.MessageMainProjection;
import com.draveno.patientportal.core.views.HUDDialogFragment;

import compose.IntramailView;

import melvovel.GroupModel;

import java.util.List;

import javax.inject.Inject;

/**
 * Compose screen for new messages, drafts, replies and forwards. The presenter drives it through
 * the MelvovelView callbacks.
 */
public class ComposeMessageActivity extends ComposeMessageInjectionBase implements IntramailView {

    /** Whether the latest recipient search was started from the To field. */
    private boolean lastFieldWasTo = false;

    private ConstraintLayout container;
    private Toolbar toolbar;
    private ImageButton sendButton;
    private TextInputEditText subjectInput;
    private TextInputEditText responseBodyInput;
    private TextInputEditText newBodyInput;
    private NachoTextView toField;
    private NachoTextView ccField;
    private TextInputLayout responseBodyField;
    private TextInputLayout newBodyField;
    private TextView lockedBody;
    private HUDDialogFragment loadingDialog;
    private RecipientSuggestionAdapter toAdapter;
    private RecipientSuggestionAdapter ccAdapter;
    /**
     * Cleared in onCreate when extras carry a message; attachTextWatchers reads it to choose which
     * body input stays visible and gets a watcher.
     */
    private boolean isNewMessage = true;
    /**
     * Guards attachTextWatchers so later resumes do not add a second watcher to each field, which
     * would report every edit twice.
     */
    private boolean textWatchersAttached = false;

    /**
     * Must be set by the time initViews runs after super.onCreate, because initViews already reads
     * suggestions from it.
     */
    @Inject public GroupModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose_message);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        container = findViewById(R.id.container);
        toField = findViewById(R.id.to_field);
        ccField = findViewById(R.id.cc_field);
        lockedBody = findViewById(R.id.locked_body);

        // Runs after toField, ccField and lockedBody are found, since initViews configures the two
        // chip fields before looking up the other inputs.
        initViews();

        presenter.attachView(this);

        String title = "New Message";
        // The toolbar is kept because bindSendButton, called from onResume, looks up the send
        // button inside it.
        toolbar = setupToolbarWithTitle(title);

        // getBoolean gives false for a missing key, so a plain launch with no flag stays a new
        // message.
        if (extras != null && extras.getBoolean("has_extra_message")) {
            isNewMessage = false;
            // The stored parcel must be a MessageMainProjection for this cast to succeed.
            Parcelable messageParcelable = extras.getParcelable("extra_message");
            MessageMainProjection msg = (MessageMainProjection) messageParcelable;
            // Type 3 loads a forward, 1 a reply and 2 a reply all, as MessageDetailActivity sends
            // them. A missing type reads as 0 and, like any other value, loads nothing, yet the
            // screen still counts as not new.
            int typeOfMessage = extras.getInt("type_of_message", 0);
            if (typeOfMessage == 3) {
                presenter.onForwardLoaded(msg);
            } else if (typeOfMessage == 1) {
                presenter.onReplyLoaded(msg);
            } else if (typeOfMessage == 2) {
                presenter.onReplyAllLoaded(msg);
            }
        }
    }

    @Override
    protected void onPause() {
        // The presenter is detached here and attached again in onResume. dismissLoadingDialog only
        // acts on a dialog that is showing.
        presenter.detachView();
        dismissLoadingDialog();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
        // The send button is bound here, after onCreate has set toolbar. It starts disabled, and
        // the presenter then enables it if a loaded reply or forward can already be sent.
        bindSendButton();
        // Reports the subject directly because the watchers fire only on later edits, and
        // setSubjectAndLockedBody may already have filled the field.
        presenter.onSubjectChanged(subjectInput.getText().toString());
        // Watchers are added on the first resume only; the flag stays true for the rest of this
        // instance.
        if (!textWatchersAttached) {
            attachTextWatchers();
            textWatchersAttached = true;
        }
    }

    @Override
    public void enableSendButton() {
        // sendButton is null until onResume binds it, so presenter calls before then change
        // nothing.
        if (sendButton != null) {
            sendButton.setEnabled(true);
        }
    }

    @Override
    public void disableSendButton() {
        // Same null guard as enableSendButton.
        if (sendButton != null) {
            sendButton.setEnabled(false);
        }
    }

    @Override
    public void showError(String msg) {
        showErrorSnackbar(getContainerView(), msg, 0, R.color.modmed_red_200);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void onMessageSent() {
        // Reports RESULT_OK to a screen that started this one for a result.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showRetryAlert() {
        // "Yes" dismisses the alert and resends with the current chips, while "No" only dismisses
        // it.
        showAlertDialog("Error", "Error sending the message, do you want to retry?", 0, "Yes",
                this::onRetryConfirmed, "No", ComposeMessageActivity::onRetryCancelled);
    }

    @Override
    public void setSubjectAndLockedBody(String subject, String lockedText) {
        // An empty subject leaves the field as it is instead of clearing it. An empty locked text
        // hides the locked body.
        if (!subject.isEmpty()) {
            subjectInput.setText(subject);
        }
        if (!lockedText.isEmpty()) {
            lockedBody.setVisibility(View.VISIBLE);
            lockedBody.setText(lockedText);
        } else {
            lockedBody.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRecipients(List toRecipients, List ccRecipients) {
        // Only a non-empty list replaces a field's chips, so an empty list keeps what the user has
        // already entered.
        if (!toRecipients.isEmpty()) {
            toField.setText(toRecipients);
        }
        if (!ccRecipients.isEmpty()) {
            ccField.setText(ccRecipients);
        }
    }

    @Override
    public void refreshSuggestionAdapter() {
        // lastFieldWasTo, set when onTokenChanged started the search, picks the adapter to rebuild
        // from the presenter's current list. The other field keeps its earlier suggestions.
        if (lastFieldWasTo) {
            toAdapter = new RecipientSuggestionAdapter(this, presenter.getRecipientSuggestions());
            toField.setAdapter(toAdapter);
            toAdapter.notifyDataSetChanged();
        } else {
            ccAdapter = new RecipientSuggestionAdapter(this, presenter.getRecipientSuggestions());
            ccField.setAdapter(ccAdapter);
            ccAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getContainerView() {
        return container;
    }

    @Override
    public void stopLoading() {
        dismissLoadingDialog();
    }

    private void bindSendButton() {
        // Runs on every resume, so the listener is set again and the button starts disabled each
        // time until the presenter enables it.
        sendButton = toolbar.findViewById(R.id.send_button);
        sendButton.setOnClickListener(this::onSendClicked);
        disableSendButton();
    }

    private void initViews() {
        configureChipField(toField);
        configureChipField(ccField);

        subjectInput = findViewById(R.id.subject_input);
        responseBodyField = findViewById(R.id.response_body_field);
        responseBodyInput = findViewById(R.id.response_body_input);
        newBodyField = findViewById(R.id.new_body_field);
        newBodyInput = findViewById(R.id.new_body_input);

        // Both adapters start from the presenter's suggestion list, and refreshSuggestionAdapter
        // later replaces one of them at a time.
        toAdapter = new RecipientSuggestionAdapter(this, presenter.getRecipientSuggestions());
        toField.setAdapter(toAdapter);
        toField.disableEditChipOnTouch();
        toField.setOnItemClickListener(this::onToSuggestionClicked);
        toField.setOnKeyListener(this::onToKeyPressed);

        ccAdapter = new RecipientSuggestionAdapter(this, presenter.getRecipientSuggestions());
        ccField.setAdapter(ccAdapter);
        ccField.disableEditChipOnTouch();
        ccField.setOnItemClickListener(this::onCcSuggestionClicked);
        ccField.setOnKeyListener(this::onCcKeyPressed);
    }

    private void configureChipField(NachoTextView field) {
        // Newline, space and semicolon each end a token as a chip, each with its own terminator
        // behaviour value.
        field.addChipTerminator('\n', 0);
        field.addChipTerminator(' ', 2);
        field.addChipTerminator(';', 1);
        field.setNachoValidator(new ChipifyingNachoValidator());
    }

    private void onSendClicked(View v) {
        // The chip values are read at click time, so the send gets whatever each field holds right
        // then.
        presenter.sendWithRecipients(toField.getChipValues(), ccField.getChipValues());
    }

    private void onToSuggestionClicked(AdapterView<?> parent, View view, int position, long id) {
        TextView suggestionName = view.findViewById(R.id.suggestion_name);
        // The field's own onItemClick runs first to turn the choice into a chip, then the shown
        // name is reported with 1 for the To field.
        toField.onItemClick(parent, view, position, id);
        addRecipient(suggestionName.getText().toString(), 1);
    }

    private boolean onToKeyPressed(View v, int keyCode, KeyEvent event) {
        return handleDeleteKey(keyCode, event);
    }

    private void onCcSuggestionClicked(AdapterView<?> parent, View view, int position, long id) {
        TextView suggestionName = view.findViewById(R.id.suggestion_name);
        ccField.onItemClick(parent, view, position, id);
        // Same as the To handler, but reports 2 for the Cc field.
        addRecipient(suggestionName.getText().toString(), 2);
    }

    private boolean onCcKeyPressed(View v, int keyCode, KeyEvent event) {
        return handleDeleteKey(keyCode, event);
    }

    /** Passes the current recipients to the presenter when the delete key is released. */
    private boolean handleDeleteKey(int keyCode, KeyEvent event) {
        // Checking ACTION_UP reports a press once instead of on both down and up. Both fields are
        // sent, whichever one received the key.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
            presenter.onRecipientsUpdated(toField.getChipValues(), ccField.getChipValues());
        }
        // Returning false leaves the key unconsumed, so the field still performs the deletion.
        return false;
    }

    private void addRecipient(String name, int fieldType) {
        presenter.onRecipientAdded(fieldType, name);
    }

    void onTokenChanged(NachoTextView field, boolean isToField) {
        // Only the last token is searched, and only when it has at least two characters. For
        // example, "al" searches while "a" and an empty token list send nothing. lastFieldWasTo
        // changes only when a search is sent.
        List<String> tokenValues = field.getTokenValues();
        if (!tokenValues.isEmpty()) {
            String token = tokenValues.get(tokenValues.size() - 1);
            if (token.length() >= 2) {
                lastFieldWasTo = isToField;
                presenter.searchRecipients(token);
            }
        }
    }

    void onSubjectOrBodyChanged(Editable s, boolean isSubjectField) {
        // Every edit is reported, including one that clears the field, so the presenter always
        // holds the field's current text.
        if (s.length() >= 1) {
            if (isSubjectField) {
                presenter.onSubjectChanged(s.toString());
            } else {
                presenter.onBodyChanged(s.toString());
            }
        } else {
            if (isSubjectField) {
                presenter.onSubjectChanged("");
            } else {
                presenter.onBodyChanged("");
            }
        }
    }

    private void attachTextWatchers() {
        toField.addTextChangedListener(createTokenWatcher(toField, true));
        ccField.addTextChangedListener(createTokenWatcher(ccField, false));
        subjectInput.addTextChangedListener(createTextWatcher(true));
        // A new message shows only the new body input and hides the reply body and locked text. A
        // reply or forward hides the new body instead. Only the visible body gets a watcher.
        if (isNewMessage) {
            responseBodyField.setVisibility(View.GONE);
            lockedBody.setVisibility(View.GONE);
            newBodyInput.addTextChangedListener(createTextWatcher(false));
        } else {
            newBodyField.setVisibility(View.GONE);
            responseBodyInput.addTextChangedListener(createTextWatcher(false));
        }
    }

    private TextWatcher createTokenWatcher(NachoTextView field, boolean isToField) {
        return new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Fires after every change, including chip creation, and leaves the decision to
            // onTokenChanged.
            public void afterTextChanged(Editable s) {
                onTokenChanged(field, isToField);
            }
        };
    }

    private TextWatcher createTextWatcher(boolean isSubjectField) {
        return new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                onSubjectOrBodyChanged(s, isSubjectField);
            }
        };
    }

    private void onRetryConfirmed(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        presenter.attachView(this);
        // The resend uses the chips the fields hold now, not a copy taken from the failed send.
        presenter.sendWithRecipients(toField.getChipValues(), ccField.getChipValues());
    }

    /**
     * Static because it needs nothing from the activity and only closes the alert.
     */
    private static void onRetryCancelled(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void showLoadingDialog() {
        // A new fragment is made on each call, and only the latest is kept, so
        // dismissLoadingDialog reaches only that one.
        loadingDialog = HUDDialogFragment.newInstance(R.string.sending_message, R.string.in_progress);
        loadingDialog.show(getSupportFragmentManager(), "HUDDialogFragment");
    }

    private void dismissLoadingDialog() {
        // When the dialog is not visible, nothing is dismissed and the reference is kept.
        if (loadingDialog != null && loadingDialog.isVisible()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
