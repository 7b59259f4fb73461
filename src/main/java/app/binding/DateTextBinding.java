/*
 * Binds the date text layout, whose root is itself a ConstraintLayout exposed as container
 * alongside the single dateTextView child; only bind is offered, so the view must already exist.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;
import androidx.viewbinding.ViewBindings;

public final class DateTextBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final TextView dateTextView;

  private DateTextBinding(ConstraintLayout rootView,
      ConstraintLayout container, TextView dateTextView) {
    this.rootView = rootView;
    this.container = container;
    this.dateTextView = dateTextView;
  }

  public static DateTextBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // This cast runs before any id is set, so a root of another type throws ClassCastException
      // rather than the missing-view error; container and rootView end up the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      return new DateTextBinding((ConstraintLayout) rootView, container, dateTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
