/*
 * Either inflate overload builds the activity_carousel tree and hands it to bind, which looks up
 * six required ids in the order written and builds the binding only when all are found. The views
 * cover an empty or error state, a fragment container, a loading container, an image view and a
 * PDF pager from the Radaee library. The first absent id ends the search and is named in a
 * NullPointerException, and the private constructor makes bind the sole source of instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;
import com.draveno.patientportal.R;
import com.radaee.view.PDFViewPager;

/**
 * Typed views of the activity_carousel layout; only bind creates instances, after checking
 * every required view.
 */
public final class ActivityCarouselBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's root must be one or bind
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyOrErrorMessage;

  @NonNull
  public final LinearLayout emptyOrErrorState;

  @NonNull
  public final FragmentContainerView fragment;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final ImageView pictureImageView;

  @NonNull
  public final PDFViewPager viewPDFViewPager;

  private ActivityCarouselBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyOrErrorMessage, @NonNull LinearLayout emptyOrErrorState, @NonNull FragmentContainerView fragment, @NonNull FrameLayout loadingContainer, @NonNull ImageView pictureImageView, @NonNull PDFViewPager viewPDFViewPager) {
    this.rootView = rootView;
    this.emptyOrErrorMessage = emptyOrErrorMessage;
    this.emptyOrErrorState = emptyOrErrorState;
    this.fragment = fragment;
    this.loadingContainer = loadingContainer;
    this.pictureImageView = pictureImageView;
    this.viewPDFViewPager = viewPDFViewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params but never attaches there; attaching is done by
    // hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarouselBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that the break leaves it on the missing view.
    missingId: {
      id = R.id.emptyOrErrorMessage;
      TextView emptyOrErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyOrErrorMessage == null) {
        break missingId;
      }

      id = R.id.emptyOrErrorState;
      LinearLayout emptyOrErrorState = ViewBindings.findChildViewById(rootView, id);
      if (emptyOrErrorState == null) {
        break missingId;
      }

      id = R.id.fragment;
      FragmentContainerView fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.pictureImageView;
      ImageView pictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (pictureImageView == null) {
        break missingId;
      }

      // Checked last, so an absent PDF pager is only reported when every earlier view exists.
      id = R.id.viewPDFViewPager;
      PDFViewPager viewPDFViewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPDFViewPager == null) {
        break missingId;
      }

      return new ActivityCarouselBinding((LinearLayout) rootView, emptyOrErrorMessage, emptyOrErrorState, fragment, loadingContainer, pictureImageView, viewPDFViewPager);
    }
    // getResourceName gives the package:type/name form, e.g. one ending in :id/fragment when the
    // fragment container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
