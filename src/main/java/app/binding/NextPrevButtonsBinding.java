/*
 * Binds a view tree whose root is a ConstraintLayout and that holds buttons with ids next_button
 * and prev_button. It offers only bind, with no inflate or getRoot. It looks up the same
 * next_button id as NextButtonBinding, plus prev_button.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;

public final class NextPrevButtonsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button prevButton;

  private NextPrevButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull Button nextButton,
      @NonNull Button prevButton) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
  }

  /**
   * Returns only when both buttons are found beneath rootView and the root is a ConstraintLayout.
   * Otherwise it throws as the lookups below show.
   */
  @NonNull
  public static NextPrevButtonsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // next_button is checked first, so when both buttons are absent the message names next_button.
    missingId: {
      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.prev_button;
      Button prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      return new NextPrevButtonsBinding((ConstraintLayout) rootView, nextButton, prevButton);
    }
    // Example: with prev_button absent, id holds R.id.prev_button, and the message ends with a
    // name of the form package:id/prev_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
