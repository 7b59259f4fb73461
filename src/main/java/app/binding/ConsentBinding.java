/*
 * Binds the consent screen under a RelativeLayout root. It holds two TextViews, a LinearLayout,
 * and two nested bindings for an included progress view and toolbar. `inflate` builds the tree and
 * calls `bind`. `bind` looks up each child by ID, wraps the included views in their own binding
 * classes, and passes everything to the private constructor. The first absent view stops
 * construction with an exception naming it.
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

import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

public final class ConsentBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView consentSubtitle;

    @NonNull
    public final TextView consentText;

    @NonNull
    public final LinearLayout mainLayout;

    /**
     * Nested binding for the included progress layout; its inner views are resolved by
     * ProgressBarViewBinding, not here.
     */
    @NonNull
    public final ProgressBarViewBinding progress;

    @NonNull
    public final ToolbarCancelBinding toolbar;

    /**
     * Private, so instances exist only after `bind` confirmed all five children.
     */
    private ConsentBinding(@NonNull RelativeLayout rootView, @NonNull TextView consentSubtitle,
            @NonNull TextView consentText, @NonNull LinearLayout mainLayout,
            @NonNull ProgressBarViewBinding progress, @NonNull ToolbarCancelBinding toolbar) {
        this.rootView = rootView;
        this.consentSubtitle = consentSubtitle;
        this.consentText = consentText;
        this.mainLayout = mainLayout;
        this.progress = progress;
        this.toolbar = toolbar;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConsentBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root without a parent and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConsentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then attached by hand only when asked; a `true` flag needs a
        // non-null `parent`.
        View root = inflater.inflate(R.layout.activity_consent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConsentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.consent_subtitle;
            TextView consentSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (consentSubtitle == null) {
                break missingId;
            }

            id = R.id.consent_text;
            TextView consentText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (consentText == null) {
                break missingId;
            }

            id = R.id.main_layout;
            LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            // `progress` is wrapped before `toolbar` is searched. If the toolbar is absent, the
            // progress binding just built is discarded and the exception names the toolbar.
            id = R.id.progress;
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            ProgressBarViewBinding binding_progress = ProgressBarViewBinding.bind(progress);

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarCancelBinding binding_toolbar = ToolbarCancelBinding.bind(toolbar);

            // Unlike most layouts bound in this package, the root here must be a RelativeLayout;
            // another root type throws ClassCastException.
            return new ConsentBinding((RelativeLayout) rootView, consentSubtitle, consentText,
                    mainLayout, binding_progress, binding_toolbar);
        }
        // `id` is left at the failed lookup, so the message names that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
