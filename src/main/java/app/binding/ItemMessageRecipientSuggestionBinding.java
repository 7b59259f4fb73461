/*
 * Either inflate overload builds the item_message_recipient_suggestion tree and hands it to bind,
 * which checks a location container, a name text, a separator and a show-more button in that
 * order. The binding is built only when all four exist, and the first absent id ends the search
 * and is named in a NullPointerException. The private constructor makes bind the sole source of
 * instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.draveno.patientportal.R;

/**
 * Typed views of the item_message_recipient_suggestion layout; only bind creates instances, after checking
 * every required view.
 */
public final class ItemMessageRecipientSuggestionBinding {
  /**
   * bind casts its argument to LinearLayout, so another root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout locationLinearLayout;

  @NonNull
  public final TextView nameTermTextView;

  /**
   * Typed as plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final Button showMoreButton;

  private ItemMessageRecipientSuggestionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout locationLinearLayout, @NonNull TextView nameTermTextView, @NonNull View separator, @NonNull Button showMoreButton) {
    this.rootView = rootView;
    this.locationLinearLayout = locationLinearLayout;
    this.nameTermTextView = nameTermTextView;
    this.separator = separator;
    this.showMoreButton = showMoreButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageRecipientSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageRecipientSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; attaching happens by hand when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_message_recipient_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageRecipientSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the absent view, e.g. on separator
    // when the first two were found.
    missingId: {
      id = R.id.locationLinearLayout;
      LinearLayout locationLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLinearLayout == null) {
        break missingId;
      }

      id = R.id.nameTermTextView;
      TextView nameTermTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTermTextView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.showMoreButton;
      Button showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      return new ItemMessageRecipientSuggestionBinding((LinearLayout) rootView, locationLinearLayout, nameTermTextView, separator, showMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
