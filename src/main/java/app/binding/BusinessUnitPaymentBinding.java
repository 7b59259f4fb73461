/*
 * Holds the eleven child views of the business-unit payment layout under a ConstraintLayout root.
 * `inflate` creates the tree and hands it to `bind`. `bind` looks up each child by ID in a fixed
 * order, casts it to its declared type and passes them all to the private constructor. The result
 * is a set of non-null final references that callers use to fill in the name and balance, read the
 * entered amount and toggle the ProgressBar. A missing child aborts construction with an exception
 * naming that view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

public final class BusinessUnitPaymentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView accountBalance;

    /**
     * The edit text and its enclosing TextInputLayout (next field) are separate lookups, so both
     * must carry their own IDs in the layout.
     */
    @NonNull
    public final TextInputEditText balanceEditText;

    @NonNull
    public final TextInputLayout balanceTextField;

    @NonNull
    public final TextView businessUnitName;

    @NonNull
    public final TextView businessUnitText;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final Button changeButton;

    /**
     * Kept as a plain View, so any widget type with this ID satisfies the lookup; no cast is
     * applied to it in `bind`.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView howMuchQuestionLabel;

    @NonNull
    public final ProgressBar loadingState;

    @NonNull
    public final TextView remainingBalanceLabel;

    /**
     * Only `bind` calls this constructor, and only after every argument was checked for null.
     */
    private BusinessUnitPaymentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView accountBalance, @NonNull TextInputEditText balanceEditText,
            @NonNull TextInputLayout balanceTextField, @NonNull TextView businessUnitName,
            @NonNull TextView businessUnitText, @NonNull CardView cardView,
            @NonNull Button changeButton, @NonNull View divider,
            @NonNull TextView howMuchQuestionLabel, @NonNull ProgressBar loadingState,
            @NonNull TextView remainingBalanceLabel) {
        this.rootView = rootView;
        this.accountBalance = accountBalance;
        this.balanceEditText = balanceEditText;
        this.balanceTextField = balanceTextField;
        this.businessUnitName = businessUnitName;
        this.businessUnitText = businessUnitText;
        this.cardView = cardView;
        this.changeButton = changeButton;
        this.divider = divider;
        this.howMuchQuestionLabel = howMuchQuestionLabel;
        this.loadingState = loadingState;
        this.remainingBalanceLabel = remainingBalanceLabel;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusinessUnitPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, then added to `parent` only when asked. So
        // `attachToParent` set to `true` requires a non-null parent, or `addView` throws.
        View root = inflater.inflate(R.layout.fragment_business_unit_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusinessUnitPaymentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null. If both `changeButton` and `divider` were absent, only
        // `changeButton` would be reported, because `id` is never advanced to the divider.
        missingId: {
            id = R.id.accountBalance;
            TextView accountBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountBalance == null) {
                break missingId;
            }

            id = R.id.balanceEditText;
            // Each cast assumes the layout declares that exact widget type; a different type
            // throws ClassCastException rather than the missing-view exception.
            TextInputEditText balanceEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (balanceEditText == null) {
                break missingId;
            }

            id = R.id.balanceTextField;
            TextInputLayout balanceTextField = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (balanceTextField == null) {
                break missingId;
            }

            id = R.id.businessUnitName;
            TextView businessUnitName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (businessUnitName == null) {
                break missingId;
            }

            id = R.id.businessUnitText;
            TextView businessUnitText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (businessUnitText == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.changeButton;
            Button changeButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (changeButton == null) {
                break missingId;
            }

            id = R.id.divider;
            // No cast here, matching the field's plain View type.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.howMuchQuestionLabel;
            TextView howMuchQuestionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (howMuchQuestionLabel == null) {
                break missingId;
            }

            id = R.id.loadingState;
            ProgressBar loadingState = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingState == null) {
                break missingId;
            }

            id = R.id.remainingBalanceLabel;
            TextView remainingBalanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (remainingBalanceLabel == null) {
                break missingId;
            }

            // The root cast happens last, so a wrong root type surfaces only after all eleven
            // children were found.
            return new BusinessUnitPaymentBinding((ConstraintLayout) rootView, accountBalance,
                    balanceEditText, balanceTextField, businessUnitName, businessUnitText, cardView,
                    changeButton, divider, howMuchQuestionLabel, loadingState, remainingBalanceLabel);
        }
        // `getResourceName` yields the `package:type/entry` form of the ID that was being looked
        // up when the block was left.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the `@NonNull` promise on `bind` and on every
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
