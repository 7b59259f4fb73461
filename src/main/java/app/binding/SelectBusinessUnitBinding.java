/*
 * Wraps the inflated business unit selection fragment layout in typed references to a
 * RecyclerView, a header TextView and an included loading layout. inflate builds the tree and
 * passes the root to bind. bind finds the three children by id in order, wraps the included one in
 * a RootBinding, and throws NullPointerException naming the first absent one.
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

public final class SelectBusinessUnitBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView businessUnitsRecyclerView;

  /**
   * A RootBinding built from the view found under the id loadingContainer.
   */
  @NonNull
  public final RootBinding loadingContainerBinding;

  @NonNull
  public final TextView selectBusinessUnitHeaderText;

  private SelectBusinessUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView businessUnitsRecyclerView, @NonNull RootBinding loadingContainerBinding,
      @NonNull TextView selectBusinessUnitHeaderText) {
    this.rootView = rootView;
    this.businessUnitsRecyclerView = businessUnitsRecyclerView;
    this.loadingContainerBinding = loadingContainerBinding;
    this.selectBusinessUnitHeaderText = selectBusinessUnitHeaderText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBusinessUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_business_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBusinessUnitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.businessUnitsRecyclerView;
      RecyclerView businessUnitsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (businessUnitsRecyclerView == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      View loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }
      // Binding happens before the header lookup, so an exception from RootBinding.bind propagates
      // before selectBusinessUnitHeaderText is checked.
      RootBinding loadingContainerBinding = RootBinding.bind(loadingContainer);

      id = R.id.selectBusinessUnitHeaderText;
      TextView selectBusinessUnitHeaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectBusinessUnitHeaderText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SelectBusinessUnitBinding((ConstraintLayout) rootView, businessUnitsRecyclerView,
          loadingContainerBinding, selectBusinessUnitHeaderText);
    }
    // Only the first missing id in lookup order is named; with both the list and the header
    // absent, the message ends in id/businessUnitsRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
