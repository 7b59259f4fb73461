/*
 * Wraps a layout whose root is itself a ContentLoadingProgressBar, with no child lookups.
 */
package app.binding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarViewBinding {
  private final ContentLoadingProgressBar rootView;

  /**
   * Same object as rootView; bind passes the cast view for both.
   */
  public final ContentLoadingProgressBar progressBar;

  private ProgressBarViewBinding(ContentLoadingProgressBar contentLoadingProgressBar, ContentLoadingProgressBar contentLoadingProgressBar2) {
    this.rootView = contentLoadingProgressBar;
    this.progressBar = contentLoadingProgressBar2;
  }

  public static ProgressBarViewBinding bind(View view) {
    // A null view throws with the message rootView; a non-null view of another type throws
    // ClassCastException at the cast.
    if (view != null) {
      ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) view;
      return new ProgressBarViewBinding(contentLoadingProgressBar, contentLoadingProgressBar);
    }
    throw new NullPointerException("rootView");
  }
}
