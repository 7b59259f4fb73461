/*
 * Gives typed access to the two required views of online_check_in_consents_layout, whose root is a
 * LinearLayout. inflate creates the tree, attaches it on request, and calls bind. bind finds
 * consentsList and then header, and either returns an instance holding both or throws, naming the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;

public final class OnlineCheckInConsentsBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView consentsList;

  @NonNull
  public final TextView header;

  /**
   * Private; only bind calls it, after both lookups succeeded.
   */
  private OnlineCheckInConsentsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView consentsList, @NonNull TextView header) {
    this.rootView = rootView;
    this.consentsList = consentsList;
    this.header = header;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is never asked to attach; a non-null parent only gives the root layout
   * parameters.
   */
  @NonNull
  public static OnlineCheckInConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_check_in_consents_layout, parent, false);
    // attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout passes both lookups and then fails with ClassCastException
   * at the constructor call.
   */
  @NonNull
  public static OnlineCheckInConsentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.consentsList;
      RecyclerView consentsList = ViewBindings.findChildViewById(rootView, id);
      if (consentsList == null) {
        break missingId;
      }

      // Reached only when consentsList was found, so a message naming header means the list was
      // present.
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new OnlineCheckInConsentsBinding((LinearLayout) rootView, consentsList, header);
    }
    // Example: with consentsList absent, the block breaks at once with id on R.id.consentsList,
    // and header is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
