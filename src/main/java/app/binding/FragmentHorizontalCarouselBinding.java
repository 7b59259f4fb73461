/*
 * Either inflate overload builds the fragment_horizontal_carousel tree and hands it to bind. bind
 * checks a RecyclerView and, for each direction, an ImageButton and its TextView label, in the
 * order written. The binding is built only when all five exist, and the first absent id ends the
 * search and is named in a NullPointerException. The private constructor makes bind the sole
 * source of instances, so every public field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.draveno.patientportal.R;

/**
 * Typed views of the fragment_horizontal_carousel layout; only bind creates instances, after checking
 * every required view.
 */
public final class FragmentHorizontalCarouselBinding {
  /**
   * bind casts its argument to LinearLayout, so another root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView carouselRecyclerView;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final TextView nextLabel;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final TextView previousLabel;

  private FragmentHorizontalCarouselBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView carouselRecyclerView, @NonNull ImageButton nextButton, @NonNull TextView nextLabel, @NonNull ImageButton previousButton, @NonNull TextView previousLabel) {
    this.rootView = rootView;
    this.carouselRecyclerView = carouselRecyclerView;
    this.nextButton = nextButton;
    this.nextLabel = nextLabel;
    this.previousButton = previousButton;
    this.previousLabel = previousLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHorizontalCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root view gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHorizontalCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without the inflater attaching; the view is added by hand only
    // when attachToParent is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.fragment_horizontal_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHorizontalCarouselBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the absent view; e.g. with
    // previousButton missing, previousLabel is never searched.
    missingId: {
      id = R.id.carouselRecyclerView;
      RecyclerView carouselRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecyclerView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nextLabel;
      TextView nextLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextLabel == null) {
        break missingId;
      }

      id = R.id.previousButton;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.previousLabel;
      TextView previousLabel = ViewBindings.findChildViewById(rootView, id);
      if (previousLabel == null) {
        break missingId;
      }

      return new FragmentHorizontalCarouselBinding((LinearLayout) rootView, carouselRecyclerView, nextButton, nextLabel, previousButton, previousLabel);
    }
    // getResourceName yields the package:type/name form, such as one ending in :id/nextLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
