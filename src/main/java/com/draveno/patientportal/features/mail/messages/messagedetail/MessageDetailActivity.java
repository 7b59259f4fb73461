/*
 * Shows one message. onCreate sets the layout, attaches this activity to the presenter, binds the
 * views and passes the message projection from the launch extras to the presenter. The view
 * methods below are how the presenter shows data, progress and errors, and each of them writes to
 * fields filled by bindViews. The options menu reopens the same projection in
 * ComposeMessageActivity with a reply, reply-all or forward flag.
 */
package com.draveno.patientportal.features.mail.messages.messagedetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.model.melvovel.MessageDetailUIData;
import com.draveno.patientportal.core.model.melvovel.MessageMainProjection;
import com.draveno.patientportal.features.mail.messages.composemessage.ComposeMessageActivity;

import melvovel.view.MessageDetailView;
import messagedetail.MessageDetailActions;

/**
 * Activity responsible for showing the details of a message.
 */
public class MessageDetailActivity extends MessageDetailActivityBase implements MessageDetailView {

  /**
   * Must be set before onCreate runs, because onCreate attaches this activity to it straight away;
   * the base class injects members as soon as a context is available.
   */
  public MessageDetailActions<MessageDetailView> presenter;

  private ConstraintLayout container;
  private TextView fromText;
  private TextView toLabel;
  private TextView toRecipients;
  private TextView ccLabel;
  private TextView ccRecipients;
  private TextView subjectText;
  private TextView dateText;
  private TextView bodyText;
  private ProgressBar progressBar;

  /**
   * Hides both the label and the value when the text is empty, so an empty cc string removes the
   * whole cc row. Otherwise only the value text is set and visibility is left unchanged. Used for
   * both the to and cc rows, and the text must not be null.
   */
  private void bindOptionalField(TextView field, TextView details, String toRecipients) {
    if (toRecipients.isEmpty()) {
      field.setVisibility(View.GONE);
      details.setVisibility(View.GONE);
    } else {
      details.setText(toRecipients);
    }
  }

  /**
   * Needs setContentView to have run first, otherwise each lookup returns null.
   */
  private void bindViews() {
    container = findViewById(R.id.container);
    fromText = findViewById(R.id.from_text);
    toLabel = findViewById(R.id.to_label);
    toRecipients = findViewById(R.id.to_recipients);
    ccLabel = findViewById(R.id.cc_label);
    ccRecipients = findViewById(R.id.cc_recipients);
    subjectText = findViewById(R.id.subject_text);
    dateText = findViewById(R.id.date_text);
    bodyText = findViewById(R.id.body_text);
    progressBar = findViewById(R.id.progressBar);
  }

  /**
   * Packs the message and a type flag into extras (1 reply, 2 reply all, 3 forward, as chosen in
   * onOptionsItemSelected); has_extra_message is always true here, and the compose screen's result
   * comes back under request code 535.
   */
  private void openComposeMessage(int messageTypeFlag, MessageMainProjection messageMainProjection) {
    Intent composeMessageIntent = new Intent(MessageDetailActivity.this, ComposeMessageActivity.class);
    Bundle extras = new Bundle();

    extras.putBoolean("has_extra_message", true);
    extras.putParcelable("extra_message", messageMainProjection);
    extras.putInt("type_of_message", messageTypeFlag);

    composeMessageIntent.putExtras(extras);
    startActivityForResult(composeMessageIntent, 535);
  }

  /**
   * Sets all the properties of this view with the given message data.
   *
   * @param messageDetailUIData All the data relevant to this message.
   */
  @Override
  public void showMessageDetail(MessageDetailUIData messageDetailUIData) {
    fromText.setText(messageDetailUIData.getAuthorName());
    bindOptionalField(toLabel, toRecipients, messageDetailUIData.getToRecipients());
    bindOptionalField(ccLabel, ccRecipients, messageDetailUIData.getCcRecipients());
    subjectText.setText(messageDetailUIData.getSubject());
    dateText.setText(messageDetailUIData.getDate());
    bodyText.setText(messageDetailUIData.getBody());
  }

  /**
   * Returns the root container of this screen.
   *
   * @return The root container of this screen.
   */
  @Override
  public View getContainerView() {
    return container;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_message_detail);
    // attachView runs before bindViews, so any view method invoked during attach would find
    // unbound fields; onMessageListLoaded is only called after binding.
    presenter.attachView(this);

    setActionBarTitle(getString(R.string.messages_title));

    bindViews();

    // Without extras nothing is passed to the presenter and the screen keeps its inflated
    // contents.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // If the key is missing, get returns null and null is forwarded to the presenter.
      MessageMainProjection messageMainProjection = (MessageMainProjection) extras.get("extra_message");
      presenter.onMessageListLoaded(messageMainProjection);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.menu_email, menu);

    // Returning true makes the inflated menu visible.
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The projection is read from the launching intent on every selection, so all three actions
    // use the message this screen was opened with.
    Intent intent = getIntent();
    MessageMainProjection messageMainProjection = intent.getParcelableExtra("extra_message");
    switch (item.getItemId()) {
      case R.id.reply:
        openComposeMessage(1, messageMainProjection);
        break;
      case R.id.reply_all:
        openComposeMessage(2, messageMainProjection);
        break;
      case R.id.forward:
        // Forward reports the item as handled directly; reply and reply all break out and return
        // whatever the superclass decides.
        openComposeMessage(3, messageMainProjection);
        return true;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Shows an error message.
   */
  @Override
  public void showError(String errorMessage) {
    // Anchored on the root container, so bindViews must already have run.
    showErrorSnackbar(getContainerView(), errorMessage, 0, R.color.modmed_red_200);
  }

  @Override
  public void showRetryAlert() {
    // no-op
  }

  /**
   * Shows the progressBar.
   */
  @Override
  public void showLoading() {
    progressBar.setVisibility(View.VISIBLE);
  }

  /**
   * Hides the progressBar, showing data instead.
   */
  @Override
  public void stopLoading() {
    progressBar.setVisibility(View.GONE);
  }
}
