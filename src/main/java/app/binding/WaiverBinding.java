/*
 * Binds the waiver review screen, which holds a PDF pager with decline and sign buttons. inflate
 * builds the activity layout, and bind looks up the decline button, pager, progress bar, sign
 * button, toolbar and action row in that order. It wraps the toolbar with ToolbarCancelBinding
 * partway through. The holder is built only when all six are found, with the ConstraintLayout root
 * available through getRootView; otherwise bind throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;
import com.radaee.view.PDFViewPager;

public final class WaiverBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final PDFViewPager pdfViewPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button signButton;

  @NonNull
  public final ToolbarCancelBinding toolbar;

  @NonNull
  public final ConstraintLayout waiverActions;

  private WaiverBinding(@NonNull ConstraintLayout rootView, @NonNull Button declineButton,
      @NonNull PDFViewPager pdfViewPager, @NonNull ProgressBar progressBar,
      @NonNull Button signButton, @NonNull ToolbarCancelBinding toolbar,
      @NonNull ConstraintLayout waiverActions) {
    this.rootView = rootView;
    this.declineButton = declineButton;
    this.pdfViewPager = pdfViewPager;
    this.progressBar = progressBar;
    this.signButton = signButton;
    this.toolbar = toolbar;
    this.waiverActions = waiverActions;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static WaiverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the addView below is the only place the root joins parent. That call
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_waiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaiverBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block with its ID still in id.
    int id;
    missingId: {
      id = R.id.declineButton;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.pdfViewPager;
      PDFViewPager pdfViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewPager == null) {
        break missingId;
      }

      // The progressBar field is filled from the ID progress, not from an ID named after the
      // field.
      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.signButton;
      Button signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped only after its null check, so ToolbarCancelBinding.bind never
      // receives null. The action row is checked afterwards.
      ToolbarCancelBinding binding_toolbar = ToolbarCancelBinding.bind(toolbar);

      id = R.id.waiver_actions;
      ConstraintLayout waiverActions = ViewBindings.findChildViewById(rootView, id);
      if (waiverActions == null) {
        break missingId;
      }

      return new WaiverBinding((ConstraintLayout) rootView, declineButton, pdfViewPager,
          progressBar, signButton, binding_toolbar, waiverActions);
    }
    // id is the last assigned lookup, for example R.id.waiver_actions if only the action row is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
