/*
 * Wraps a view that must itself be a ConstraintLayout, with no child lookups: bind throws
 * NullPointerException on null and otherwise casts, throwing ClassCastException for any other view
 * type.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout rootView;

  private RootBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout rootView) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
  }

  @NonNull
  public static RootBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootLayout and rootView end up as the same object, one private and one public.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    return new RootBinding((ConstraintLayout) rootView, rootView_);
  }
}
