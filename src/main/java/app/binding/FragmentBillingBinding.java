/*
 * Binds the billing overview layout. Under a ConstraintLayout root it exposes twenty child views:
 * balance texts, two androidx CardViews, icons and arrows, two dividers, a FrameLayout, three
 * buttons and two nested ConstraintLayouts. `inflate` creates the tree from the layout resource
 * and passes it to `bind`. `bind` resolves every child by ID in a fixed order, casts each to its
 * field type, and builds the object through the private constructor only when all are present.
 * Callers reach the views through the final public fields and the root through `getRoot`. Any
 * absent child stops construction with an exception that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentBillingBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView accountBalance;

    @NonNull
    public final TextView accountBalanceLabel;

    /**
     * This is the androidx CardView container, not a payment-input widget; the layout must declare
     * that class under this ID.
     */
    @NonNull
    public final CardView accountInformationCard;

    @NonNull
    public final TextView accountInformationLabel;

    @NonNull
    public final ImageView billingArrowRight;

    @NonNull
    public final ImageView billingIcon;

    @NonNull
    public final ImageView cardsArrowRight;

    @NonNull
    public final ImageView cardsIcon;

    /**
     * This divider and the next are held as plain Views, so their IDs may sit on any widget type
     * without failing a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View dividerAccountInformation;

    /**
     * Typed as FrameLayout; a different widget under this ID fails the cast in `bind`.
     */
    @NonNull
    public final FrameLayout loadingContainer;

    @NonNull
    public final Button makePaymentButton;

    @NonNull
    public final CardView makePaymentCard;

    @NonNull
    public final TextView manageCreditCards;

    @NonNull
    public final Button manageCreditCardsAction;

    /**
     * A ConstraintLayout nested inside the root. It is found among the root's descendants, so the
     * ID must be on a child, not on the root itself.
     */
    @NonNull
    public final ConstraintLayout manageCreditCardsLayout;

    @NonNull
    public final TextView remainingBalanceLabel;

    @NonNull
    public final TextView viewBillingStatements;

    @NonNull
    public final Button viewBillingStatementsAction;

    /**
     * Same rule as the other nested layout: looked up as a descendant of the root, so the root's
     * own ID never matches.
     */
    @NonNull
    public final ConstraintLayout viewBillingStatementsLayout;

    /**
     * Private, so every instance comes from `bind` after twenty non-null lookups; the parameter
     * order must match the call at the end of `bind`.
     */
    private FragmentBillingBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView accountBalance, @NonNull TextView accountBalanceLabel,
            @NonNull CardView accountInformationCard, @NonNull TextView accountInformationLabel,
            @NonNull ImageView billingArrowRight, @NonNull ImageView billingIcon,
            @NonNull ImageView cardsArrowRight, @NonNull ImageView cardsIcon,
            @NonNull View divider, @NonNull View dividerAccountInformation,
            @NonNull FrameLayout loadingContainer, @NonNull Button makePaymentButton,
            @NonNull CardView makePaymentCard, @NonNull TextView manageCreditCards,
            @NonNull Button manageCreditCardsAction,
            @NonNull ConstraintLayout manageCreditCardsLayout,
            @NonNull TextView remainingBalanceLabel, @NonNull TextView viewBillingStatements,
            @NonNull Button viewBillingStatementsAction,
            @NonNull ConstraintLayout viewBillingStatementsLayout) {
        this.rootView = rootView;
        this.accountBalance = accountBalance;
        this.accountBalanceLabel = accountBalanceLabel;
        this.accountInformationCard = accountInformationCard;
        this.accountInformationLabel = accountInformationLabel;
        this.billingArrowRight = billingArrowRight;
        this.billingIcon = billingIcon;
        this.cardsArrowRight = cardsArrowRight;
        this.cardsIcon = cardsIcon;
        this.divider = divider;
        this.dividerAccountInformation = dividerAccountInformation;
        this.loadingContainer = loadingContainer;
        this.makePaymentButton = makePaymentButton;
        this.makePaymentCard = makePaymentCard;
        this.manageCreditCards = manageCreditCards;
        this.manageCreditCardsAction = manageCreditCardsAction;
        this.manageCreditCardsLayout = manageCreditCardsLayout;
        this.remainingBalanceLabel = remainingBalanceLabel;
        this.viewBillingStatements = viewBillingStatements;
        this.viewBillingStatementsAction = viewBillingStatementsAction;
        this.viewBillingStatementsLayout = viewBillingStatementsLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBillingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // There is no one-argument overload here, so callers must pass a parent, or null and
        // `false`. A `true` flag with a null parent fails at `addView`.
        View root = inflater.inflate(R.layout.fragment_billing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBillingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first null. If both `billingIcon` and
        // `cardsIcon` were missing, only `billingIcon` would be reported.
        missingId: {
            id = R.id.accountBalance;
            // Each cast trusts the layout to declare the matching widget type; a mismatch raises
            // ClassCastException, not the missing-view exception.
            TextView accountBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountBalance == null) {
                break missingId;
            }

            id = R.id.accountBalanceLabel;
            TextView accountBalanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountBalanceLabel == null) {
                break missingId;
            }

            id = R.id.accountInformationCard;
            // The cast is to the androidx CardView imported above, so the layout must use that
            // class and not a plain framework view.
            CardView accountInformationCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (accountInformationCard == null) {
                break missingId;
            }

            id = R.id.accountInformationLabel;
            TextView accountInformationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountInformationLabel == null) {
                break missingId;
            }

            id = R.id.billingArrowRight;
            ImageView billingArrowRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (billingArrowRight == null) {
                break missingId;
            }

            id = R.id.billingIcon;
            ImageView billingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (billingIcon == null) {
                break missingId;
            }

            id = R.id.cardsArrowRight;
            ImageView cardsArrowRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cardsArrowRight == null) {
                break missingId;
            }

            id = R.id.cardsIcon;
            ImageView cardsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cardsIcon == null) {
                break missingId;
            }

            id = R.id.divider;
            // No cast is needed, matching the plain View field.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.dividerAccountInformation;
            // The second divider is also kept untyped, for the same reason.
            View dividerAccountInformation = ViewBindings.findChildViewById(rootView, id);
            if (dividerAccountInformation == null) {
                break missingId;
            }

            id = R.id.loadingContainer;
            // Cast to FrameLayout to match the field type.
            FrameLayout loadingContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }

            id = R.id.makePaymentButton;
            // This and the two other buttons are each cast to Button; a subclass in the layout
            // also passes the cast.
            Button makePaymentButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (makePaymentButton == null) {
                break missingId;
            }

            id = R.id.makePaymentCard;
            CardView makePaymentCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (makePaymentCard == null) {
                break missingId;
            }

            id = R.id.manageCreditCards;
            TextView manageCreditCards = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (manageCreditCards == null) {
                break missingId;
            }

            id = R.id.manageCreditCardsAction;
            Button manageCreditCardsAction = (Button) ViewBindings.findChildViewById(rootView, id);
            if (manageCreditCardsAction == null) {
                break missingId;
            }

            id = R.id.manageCreditCardsLayout;
            // Cast to the same ConstraintLayout class as the root, though it is found as a
            // descendant.
            ConstraintLayout manageCreditCardsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (manageCreditCardsLayout == null) {
                break missingId;
            }

            id = R.id.remainingBalanceLabel;
            TextView remainingBalanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (remainingBalanceLabel == null) {
                break missingId;
            }

            id = R.id.viewBillingStatements;
            TextView viewBillingStatements = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (viewBillingStatements == null) {
                break missingId;
            }

            id = R.id.viewBillingStatementsAction;
            Button viewBillingStatementsAction = (Button) ViewBindings.findChildViewById(rootView, id);
            if (viewBillingStatementsAction == null) {
                break missingId;
            }

            id = R.id.viewBillingStatementsLayout;
            // This is the last child lookup; once it passes, only the root cast remains before
            // construction.
            ConstraintLayout viewBillingStatementsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewBillingStatementsLayout == null) {
                break missingId;
            }

            // The root cast happens after all twenty lookups, so a wrong root type is reported
            // only when every child exists.
            return new FragmentBillingBinding((ConstraintLayout) rootView, accountBalance,
                    accountBalanceLabel, accountInformationCard, accountInformationLabel,
                    billingArrowRight, billingIcon, cardsArrowRight, cardsIcon, divider,
                    dividerAccountInformation, loadingContainer, makePaymentButton, makePaymentCard,
                    manageCreditCards, manageCreditCardsAction, manageCreditCardsLayout,
                    remainingBalanceLabel, viewBillingStatements, viewBillingStatementsAction,
                    viewBillingStatementsLayout);
        }
        // `getResourceName` renders the failed ID in `package:type/entry` form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps `bind`'s `@NonNull` result and every non-null field consistent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
