/*
 * Binds a view tree whose root is a ConstraintLayout and that contains a button with id
 * next_button. It offers only bind, for a caller that already holds the view, and no inflate or
 * getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;

public final class NextButtonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextButton;

  private NextButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.nextButton = nextButton;
  }

  /**
   * Throws NullPointerException naming next_button if no such view exists beneath rootView. Throws
   * ClassCastException if the root is not a ConstraintLayout.
   */
  @NonNull
  public static NextButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new NextButtonBinding((ConstraintLayout) rootView, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
