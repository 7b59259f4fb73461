/*
 * Wraps the inflated pregnancy type fragment layout in typed references to its RecyclerView and
 * question TextView. inflate builds the tree and passes the root to bind. bind finds both children
 * by id, the list first, and throws NullPointerException naming the first absent one before the
 * private constructor is reached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

public final class PregnancyTypeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pregnancyTypeRecyclerView;

  @NonNull
  public final TextView questionTextView;

  private PregnancyTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView pregnancyTypeRecyclerView, @NonNull TextView questionTextView) {
    this.rootView = rootView;
    this.pregnancyTypeRecyclerView = pregnancyTypeRecyclerView;
    this.questionTextView = questionTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PregnancyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_pregnancy_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PregnancyTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves id holding the lookup that failed; if both children are absent, only
    // pregnancyTypeRecyclerView is named.
    missingId: {
      id = R.id.pregnancyTypeRecyclerView;
      RecyclerView pregnancyTypeRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (pregnancyTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.questionTextView;
      TextView questionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PregnancyTypeBinding((ConstraintLayout) rootView, pregnancyTypeRecyclerView,
          questionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
