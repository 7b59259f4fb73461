/*
 * Binds the base_list_layout layout: an action button, a list, a progress bar, a swipe-refresh
 * container and a nested empty-state binding. inflate attaches only when asked and then delegates
 * to bind, which resolves each required id in order and throws on the first one missing. The
 * empty-state block is found as a plain view and wrapped with EmptyStateBinding.bind, so its
 * children are resolved by that class rather than here.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

public final class BaseListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * A nested binding built from the view under emptyStateLayout; note the field name differs from
   * that id.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshList;

  private BaseListBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull EmptyStateBinding emptyState, @NonNull RecyclerView list,
      @NonNull ProgressBar loading, @NonNull SwipeRefreshLayout swipeRefreshList) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.emptyState = emptyState;
    this.list = list;
    this.loading = loading;
    this.swipeRefreshList = swipeRefreshList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.base_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      View emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }
      // Runs before the list, loading and swipeRefreshList lookups, so whatever
      // EmptyStateBinding.bind does happens even when one of those later ids turns out to be
      // missing.
      EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateLayout);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.swipeRefreshList;
      SwipeRefreshLayout swipeRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root that is not a ConstraintLayout, even
      // though every child was found.
      return new BaseListBinding((ConstraintLayout) rootView, actionButton, emptyState, list,
          loading, swipeRefreshList);
    }
    // Reports the id of the first failed lookup, for example R.id.list's resource name when only
    // the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
