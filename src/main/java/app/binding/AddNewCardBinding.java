/*
 * Wraps the card-entry layout. `inflate` builds the view tree from the layout resource and passes
 * the root to `bind`. `bind` finds the button, the card input view, the FrameLayout and the
 * consent TextView under the ConstraintLayout root, and stores them in final fields. Callers use
 * the public fields to reach the views and `getRoot` to attach the tree. If any of the four views
 * is absent, `bind` throws instead of returning a partly filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.adyen.checkout.card.CardView;
import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

public final class AddNewCardBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button addButton;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final FrameLayout loadingContainer;

    @NonNull
    public final TextView storeCardConsent;

    /**
     * Private, so every instance comes from `bind` after all four lookups succeeded; that is what
     * keeps each field non-null.
     */
    private AddNewCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button addButton,
            @NonNull CardView cardView, @NonNull FrameLayout loadingContainer,
            @NonNull TextView storeCardConsent) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.cardView = cardView;
        this.loadingContainer = loadingContainer;
        this.storeCardConsent = storeCardConsent;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddNewCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing `false` here still lets `parent` supply layout params, and the root is added by
        // hand below. A `true` flag with a null parent fails at `addView`.
        View root = inflater.inflate(R.layout.fragment_billing_add_new_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddNewCardBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks straight to the throw after the block. `id` holds the last ID
        // tried, so the message names the first absent view: a layout with `addButton` but no
        // `cardView` reports `cardView`'s resource name.
        missingId: {
            id = R.id.addButton;
            Button addButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.loadingContainer;
            FrameLayout loadingContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }

            id = R.id.storeCardConsent;
            TextView storeCardConsent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (storeCardConsent == null) {
                break missingId;
            }

            // The root must really be a ConstraintLayout; any other root type throws
            // ClassCastException here, after all children were found.
            return new AddNewCardBinding((ConstraintLayout) rootView, addButton, cardView,
                    loadingContainer, storeCardConsent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
