/*
 * Wraps the inflated past pregnancies list screen in typed references to its children. inflate
 * builds the view tree from its layout resource and passes the root to bind. bind finds fifteen
 * required children by id in a fixed order, wraps the included toolbar in a ToolbarBinding, and
 * throws NullPointerException naming the first one absent. Only bind calls the private
 * constructor, and only after every lookup has succeeded, so no field of an instance is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

/**
 * Layout for the Past Pregnancies list screen.
 * Contains the past pregnancy list, add pregnancy button,
 * and not pregnant entry.
 */
public final class PastPregnanciesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addPregnanciesIV;

  @NonNull
  public final ConstraintLayout addPregnanciesLayout;

  @NonNull
  public final TextView addPregnanciesTV;

  @NonNull
  public final Button addPregnancyBtn;

  @NonNull
  public final ImageView markNotPregnantIV;

  @NonNull
  public final ConstraintLayout markNotPregnantLayout;

  @NonNull
  public final TextView markNotPregnantTV;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so one call shows or hides that whole set.
   */
  @NonNull
  public final Group neverPregnantGroup;

  @NonNull
  public final ImageView noPregnanciesIV;

  @NonNull
  public final TextView noPregnanciesTV;

  /**
   * Also a Group; the views it and neverPregnantGroup reference are set by the layout, not here,
   * so check the layout before toggling both.
   */
  @NonNull
  public final Group noPregnancyGroup;

  /**
   * Found under the id pastPregnanciesRV, not under a name matching this field, so searches in the
   * layout must use that shorter id.
   */
  @NonNull
  public final RecyclerView pastPregnanciesRecyclerView;

  /**
   * A ContentLoadingProgressBar delays its show and hide calls so that very short loads do not
   * make it flash.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Binding of the included toolbar layout, built from the view found under the id toolbar; its
   * own children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  private PastPregnanciesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addPregnanciesIV, @NonNull ConstraintLayout addPregnanciesLayout,
      @NonNull TextView addPregnanciesTV, @NonNull Button addPregnancyBtn,
      @NonNull ImageView markNotPregnantIV, @NonNull ConstraintLayout markNotPregnantLayout,
      @NonNull TextView markNotPregnantTV, @NonNull Group neverPregnantGroup,
      @NonNull ImageView noPregnanciesIV, @NonNull TextView noPregnanciesTV,
      @NonNull Group noPregnancyGroup, @NonNull RecyclerView pastPregnanciesRecyclerView,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.addPregnanciesIV = addPregnanciesIV;
    this.addPregnanciesLayout = addPregnanciesLayout;
    this.addPregnanciesTV = addPregnanciesTV;
    this.addPregnancyBtn = addPregnancyBtn;
    this.markNotPregnantIV = markNotPregnantIV;
    this.markNotPregnantLayout = markNotPregnantLayout;
    this.markNotPregnantTV = markNotPregnantTV;
    this.neverPregnantGroup = neverPregnantGroup;
    this.noPregnanciesIV = noPregnanciesIV;
    this.noPregnanciesTV = noPregnanciesTV;
    this.noPregnancyGroup = noPregnancyGroup;
    this.pastPregnanciesRecyclerView = pastPregnanciesRecyclerView;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarBinding = toolbarBinding;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, typed as ConstraintLayout; the cast in bind guarantees
    // that type.
    return rootView;
  }

  @NonNull
  public static PastPregnanciesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent layout params and the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PastPregnanciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens next, and with attachToParent
    // true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_past_pregnancies_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastPregnanciesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break exits with id holding the resource id whose lookup returned null; reaching the
    // return means all fifteen were found. findChildViewById searches the root's descendants, not
    // the root itself.
    missingId: {
      id = R.id.addPregnanciesIV;
      ImageView addPregnanciesIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addPregnanciesIV == null) {
        break missingId;
      }

      id = R.id.addPregnanciesLayout;
      ConstraintLayout addPregnanciesLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (addPregnanciesLayout == null) {
        break missingId;
      }

      id = R.id.addPregnanciesTV;
      TextView addPregnanciesTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addPregnanciesTV == null) {
        break missingId;
      }

      id = R.id.addPregnancyBtn;
      Button addPregnancyBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addPregnancyBtn == null) {
        break missingId;
      }

      id = R.id.markNotPregnantIV;
      ImageView markNotPregnantIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (markNotPregnantIV == null) {
        break missingId;
      }

      id = R.id.markNotPregnantLayout;
      ConstraintLayout markNotPregnantLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (markNotPregnantLayout == null) {
        break missingId;
      }

      id = R.id.markNotPregnantTV;
      TextView markNotPregnantTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (markNotPregnantTV == null) {
        break missingId;
      }

      id = R.id.neverPregnantGroup;
      Group neverPregnantGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (neverPregnantGroup == null) {
        break missingId;
      }

      id = R.id.noPregnanciesIV;
      ImageView noPregnanciesIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noPregnanciesIV == null) {
        break missingId;
      }

      id = R.id.noPregnanciesTV;
      TextView noPregnanciesTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noPregnanciesTV == null) {
        break missingId;
      }

      id = R.id.noPregnancyGroup;
      Group noPregnancyGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (noPregnancyGroup == null) {
        break missingId;
      }

      id = R.id.pastPregnanciesRV;
      RecyclerView pastPregnanciesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (pastPregnanciesRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs only after the toolbar view is found, and an exception from it
      // propagates out of this method unchanged.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // Casting rootView throws ClassCastException if the root is not a ConstraintLayout; that
      // cast comes only after all lookups.
      return new PastPregnanciesBinding((ConstraintLayout) rootView, addPregnanciesIV,
          addPregnanciesLayout, addPregnanciesTV, addPregnancyBtn, markNotPregnantIV,
          markNotPregnantLayout, markNotPregnantTV, neverPregnantGroup, noPregnanciesIV,
          noPregnanciesTV, noPregnancyGroup, pastPregnanciesRecyclerView, progressBar,
          swipeRefreshLayout, toolbarBinding);
    }
    // getResourceName gives the full package:type/entry name, so a missing swipe refresh layout
    // yields a message ending in id/swipeRefreshLayout. If several views are absent, only the
    // first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
