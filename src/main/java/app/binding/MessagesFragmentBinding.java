/*
 * Binds fragment_messages, a layout with a swipe-to-refresh message list, an empty-state text, a
 * bottom bar with a text field and send button, and a CoordinatorLayout child. bind looks up seven
 * ids in a fixed order under the RelativeLayout root. It returns one instance when all are
 * present, and otherwise throws a NullPointerException with the resource name of the first missing
 * one. Every field is final, so the references never change after bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;

public final class MessagesFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Bound from the id empty, not from an id named after the field.
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ListView messagesList;

  @NonNull
  public final SwipeRefreshLayout messagesSwipeRefreshLayout;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final EditText sendEditText;

  /**
   * This CoordinatorLayout is a child view, separate from the RelativeLayout root.
   */
  @NonNull
  public final CoordinatorLayout snackbarPosition;

  private MessagesFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull TextView emptyText,
      @NonNull ListView messagesList, @NonNull SwipeRefreshLayout messagesSwipeRefreshLayout,
      @NonNull ImageButton sendButton, @NonNull EditText sendEditText,
      @NonNull CoordinatorLayout snackbarPosition) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.emptyText = emptyText;
    this.messagesList = messagesList;
    this.messagesSwipeRefreshLayout = messagesSwipeRefreshLayout;
    this.sendButton = sendButton;
    this.sendEditText = sendEditText;
    this.snackbarPosition = snackbarPosition;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always detaches first, and the manual addView runs only when asked. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // id is set before each lookup, so on exit it holds the first absent id. For example, if
    // send_button is missing, send_edit_text and snackbarPosition are never checked.
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.messages_list;
      ListView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.messages_swipe_refresh_layout;
      // The generic lookup casts to SwipeRefreshLayout, so a view of another class under this id
      // throws ClassCastException.
      SwipeRefreshLayout messagesSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (messagesSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.send_edit_text;
      EditText sendEditText = ViewBindings.findChildViewById(rootView, id);
      if (sendEditText == null) {
        break missingId;
      }

      id = R.id.snackbarPosition;
      CoordinatorLayout snackbarPosition = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPosition == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed in is not a RelativeLayout.
      return new MessagesFragmentBinding((RelativeLayout) rootView, bottomBar, emptyText,
          messagesList, messagesSwipeRefreshLayout, sendButton, sendEditText, snackbarPosition);
    }
    // Reached only through a break. getResourceName converts the id into a package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
