/*
 * Gives typed access to the seven views of the medical history summary card, whose layout is
 * attached straight to a caller's parent. inflate therefore requires a parent, inflates into it
 * and binds the parent itself, so the binding's root is that parent. bind accepts any view whose
 * children carry the seven ids, and no getRoot is offered.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.draveno.patientportal.R;
import androidx.viewbinding.ViewBindings;

public final class CardMedicalHistorySummaryBinding {
  private final View rootView;

  public final TextView emptyTextView;

  public final RelativeLayout headerContainer;

  public final LinearLayout historyContainer;

  public final TextView lastUpdated;

  public final ImageView summaryIcon;

  public final TextView title;

  public final MaterialButton updateButton;

  private CardMedicalHistorySummaryBinding(View rootView,
      TextView emptyTextView, RelativeLayout headerContainer,
      LinearLayout historyContainer, TextView lastUpdated,
      ImageView summaryIcon, TextView title,
      MaterialButton updateButton) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
    this.headerContainer = headerContainer;
    this.historyContainer = historyContainer;
    this.lastUpdated = lastUpdated;
    this.summaryIcon = summaryIcon;
    this.title = title;
    this.updateButton = updateButton;
  }

  public static CardMedicalHistorySummaryBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The parent cannot be null because the two-argument inflate attaches the layout to it and the
    // parent then becomes the bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.card_medical_history_section_summary, parent);
    // Lookups run over the parent's children in order, so a view the parent held before with one
    // of these ids may be matched ahead of the newly inflated one.
    return bind(parent);
  }

  public static CardMedicalHistorySummaryBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.historyContainer;
      LinearLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      id = R.id.lastUpdated;
      TextView lastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdated == null) {
        break missingId;
      }

      id = R.id.summaryIcon;
      ImageView summaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (summaryIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.updateButton;
      MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // The root is kept as a plain View, so any container type is accepted here, unlike the
      // ConstraintLayout casts in the other bindings.
      return new CardMedicalHistorySummaryBinding((View) rootView, emptyTextView, headerContainer,
          historyContainer, lastUpdated, summaryIcon, title, updateButton);
    }
    // The error names only the first id in lookup order that was not found; for example, a card
    // lacking both title and updateButton reports title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
