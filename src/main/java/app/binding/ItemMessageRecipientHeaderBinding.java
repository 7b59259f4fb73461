/*
 * Either inflate overload builds the item_message_recipient_header tree and hands it to bind,
 * which needs one view, headerTitle, and otherwise throws a NullPointerException naming it. The
 * private constructor makes bind the sole source of instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.draveno.patientportal.R;

/**
 * Typed views of the item_message_recipient_header layout; only bind creates instances, after checking
 * every required view.
 */
public final class ItemMessageRecipientHeaderBinding {
  /**
   * bind casts its argument to LinearLayout, so another root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTitle;

  private ItemMessageRecipientHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageRecipientHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageRecipientHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; attaching happens by hand when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_message_recipient_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageRecipientHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      return new ItemMessageRecipientHeaderBinding((LinearLayout) rootView, headerTitle);
    }
    // Reached only when headerTitle is absent, since id is set to it before the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
