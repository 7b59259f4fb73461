/*
 * Binds the virtual visit submission screen. inflate builds the activity layout, and bind checks
 * for the bottom bar, the submit message text and the toolbar, wrapping the toolbar in
 * ToolbarCancelBinding. The finished holder exposes these as fields and returns the RelativeLayout
 * root through getRootView. Construction goes only through bind, which throws naming the first
 * missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;

public final class SubmitVirtualVisitBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final TextView submitMessage;

  @NonNull
  public final ToolbarCancelBinding toolbar;

  private SubmitVirtualVisitBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBarLayout, @NonNull TextView submitMessage,
      @NonNull ToolbarCancelBinding toolbar) {
    this.rootView = rootView;
    this.bottomBarLayout = bottomBarLayout;
    this.submitMessage = submitMessage;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SubmitVirtualVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitVirtualVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When attachToParent is true, the root is added by addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_submit_virtual_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitVirtualVisitBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block with its ID still in id.
    int id;
    missingId: {
      id = R.id.bottom_bar_layout;
      LinearLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.submit_message;
      TextView submitMessage = ViewBindings.findChildViewById(rootView, id);
      if (submitMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only reached with a non-null toolbar view, so the nested bind always gets a real view.
      ToolbarCancelBinding binding_toolbar = ToolbarCancelBinding.bind(toolbar);

      return new SubmitVirtualVisitBinding((RelativeLayout) rootView, bottomBarLayout,
          submitMessage, binding_toolbar);
    }
    // Reports whichever of the three IDs was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
