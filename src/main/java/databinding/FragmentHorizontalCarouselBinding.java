package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;

/**
 * Typed views of fragment_horizontal_carousel.
 */
public final class FragmentHorizontalCarouselBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView carouselRecyclerView;

  public final ImageButton nextButton;

  public final TextView nextLabel;

  public final ImageButton previousButton;

  public final TextView previousLabel;

  private FragmentHorizontalCarouselBinding(LinearLayout rootView,
      RecyclerView carouselRecyclerView, ImageButton nextButton,
      TextView nextLabel, ImageButton previousButton,
      TextView previousLabel) {
    this.rootView = rootView;
    this.carouselRecyclerView = carouselRecyclerView;
    this.nextButton = nextButton;
    this.nextLabel = nextLabel;
    this.previousButton = previousButton;
    this.previousLabel = previousLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentHorizontalCarouselBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_horizontal_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHorizontalCarouselBinding bind(View rootView) {
    int id;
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

      return new FragmentHorizontalCarouselBinding((LinearLayout) rootView, carouselRecyclerView,
          nextButton, nextLabel, previousButton, previousLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
