/*
 * Wraps the inflated pregnancy complications fragment layout in typed references to its list, text
 * view and progress bar. inflate builds the tree and passes the root to bind. bind finds the three
 * children by id in order and throws NullPointerException naming the first absent one; only after
 * all three are found is the private constructor called.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

/**
 * Layout for the pregnancy complications fragment.
 */
public final class PregnancyComplicationsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the id complicationsRV, not under a name matching this field.
   */
  @NonNull
  public final RecyclerView complicationsRecyclerView;

  @NonNull
  public final TextView complicationsTextView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  private PregnancyComplicationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView complicationsRecyclerView, @NonNull TextView complicationsTextView,
      @NonNull ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.complicationsRecyclerView = complicationsRecyclerView;
    this.complicationsTextView = complicationsTextView;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PregnancyComplicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it;
    // with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_pregnancy_complications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PregnancyComplicationsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.complicationsRV;
      RecyclerView complicationsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (complicationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.complicationsTextView;
      TextView complicationsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (complicationsTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new PregnancyComplicationsBinding((ConstraintLayout) rootView,
          complicationsRecyclerView, complicationsTextView, progressBar);
    }
    // Only the first missing id in lookup order is named; for example, a layout lacking
    // progressBar yields a message ending in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
