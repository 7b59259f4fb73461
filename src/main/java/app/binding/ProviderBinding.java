/*
 * Wraps the inflated provider screen in typed references to its list, empty-state text, progress
 * bar, title, subtitle and an included toolbar. inflate builds the tree and passes the root to
 * bind. bind finds six children by id in order, binds the toolbar through ToolbarCancelBinding,
 * and throws NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

/**
 * Layout for the provider screen.
 */
public final class ProviderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id empty. The ids here use short or snake_case names that differ from the
   * field names: list_view, progress, provider_subtitle and provider_title.
   */
  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView providerSubtitleTextView;

  @NonNull
  public final TextView providerTitleTextView;

  /**
   * Built from the view under the id toolbar with ToolbarCancelBinding, not the ToolbarBinding
   * type used by other screens in this package.
   */
  @NonNull
  public final ToolbarCancelBinding toolbarBinding;

  private ProviderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyTextView,
      @NonNull ListView listView, @NonNull ProgressBar progressBar,
      @NonNull TextView providerSubtitleTextView, @NonNull TextView providerTitleTextView,
      @NonNull ToolbarCancelBinding toolbarBinding) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
    this.listView = listView;
    this.progressBar = progressBar;
    this.providerSubtitleTextView = providerSubtitleTextView;
    this.providerTitleTextView = providerTitleTextView;
    this.toolbarBinding = toolbarBinding;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves id holding the resource id whose lookup returned null; findChildViewById
    // searches descendants, not the root.
    missingId: {
      id = R.id.empty;
      TextView emptyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.provider_subtitle;
      TextView providerSubtitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (providerSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.provider_title;
      TextView providerTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (providerTitleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // An exception from the nested bind propagates out unchanged, before the root cast is tried.
      ToolbarCancelBinding toolbarBinding = ToolbarCancelBinding.bind(toolbar);

      return new ProviderBinding((ConstraintLayout) rootView, emptyTextView, listView, progressBar,
          providerSubtitleTextView, providerTitleTextView, toolbarBinding);
    }
    // For example, a layout with no provider_title view yields a message ending in
    // id/provider_title; later lookups, such as toolbar, are not tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
