package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;
import com.radaee.view.PDFViewPager;

/**
 * Typed views of activity_carousel.
 */
public final class ActivityCarouselBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView emptyOrErrorMessage;

  public final LinearLayout emptyOrErrorState;

  public final FragmentContainerView fragment;

  public final FrameLayout loadingContainer;

  public final ImageView pictureImageView;

  public final PDFViewPager viewPDFViewPager;

  private ActivityCarouselBinding(LinearLayout rootView,
      TextView emptyOrErrorMessage, LinearLayout emptyOrErrorState,
      FragmentContainerView fragment, FrameLayout loadingContainer,
      ImageView pictureImageView, PDFViewPager viewPDFViewPager) {
    this.rootView = rootView;
    this.emptyOrErrorMessage = emptyOrErrorMessage;
    this.emptyOrErrorState = emptyOrErrorState;
    this.fragment = fragment;
    this.loadingContainer = loadingContainer;
    this.pictureImageView = pictureImageView;
    this.viewPDFViewPager = viewPDFViewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCarouselBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCarouselBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCarouselBinding bind(View rootView) {
    int id;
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

      id = R.id.viewPDFViewPager;
      PDFViewPager viewPDFViewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPDFViewPager == null) {
        break missingId;
      }

      return new ActivityCarouselBinding((LinearLayout) rootView, emptyOrErrorMessage,
          emptyOrErrorState, fragment, loadingContainer, pictureImageView, viewPDFViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
