/*
 * Gives typed access to the complaint layout's ListView, progress bar, two provider text views and
 * an included cancel toolbar. inflate creates the layout and passes its root to bind. bind
 * resolves the children by id in a fixed order, wraps the toolbar in ToolbarCancelBinding, and
 * throws on the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;
import androidx.viewbinding.ViewBindings;

public final class ComplaintBinding {
  private final ConstraintLayout rootView;

  public final ListView listView;

  public final ProgressBar progress;

  public final TextView providerSubtitle;

  public final TextView providerTitle;

  /**
   * A nested binding, not a view; the toolbar's inner views are reached through it.
   */
  public final ToolbarCancelBinding toolbar;

  private ComplaintBinding(ConstraintLayout rootView, ListView listView,
      ProgressBar progress, TextView providerSubtitle,
      TextView providerTitle, ToolbarCancelBinding toolbar) {
    this.rootView = rootView;
    this.listView = listView;
    this.progress = progress;
    this.providerSubtitle = providerSubtitle;
    this.providerTitle = providerTitle;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ComplaintBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ComplaintBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only; adding to it is left to attachToParent, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComplaintBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.provider_subtitle;
      TextView providerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (providerSubtitle == null) {
        break missingId;
      }

      id = R.id.provider_title;
      TextView providerTitle = ViewBindings.findChildViewById(rootView, id);
      if (providerTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View since only ToolbarCancelBinding.bind, called next, needs it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarCancelBinding binding_toolbar = ToolbarCancelBinding.bind(toolbar);

      // The root must be a ConstraintLayout or this cast throws.
      return new ComplaintBinding((ConstraintLayout) rootView, listView, progress, providerSubtitle,
          providerTitle, binding_toolbar);
    }
    // A missing provider_title, for example, leaves id at R.id.provider_title and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
