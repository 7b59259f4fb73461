/*
 * Binds the step-by-step questions screen: two buttons, a ViewPager, a ProgressBar, a step strip,
 * a TextView and an included toolbar under a ConstraintLayout root. Both `inflate` overloads end
 * in `bind`, which resolves each child by ID in order. The toolbar is not stored as a View: `bind`
 * hands its view to `ToolbarCancelBinding.bind` and keeps the nested binding it returns. A missing
 * child, toolbar included, makes `bind` throw with that view's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.draveno.patientportal.R;
import com.tech.freak.wizardpager.ui.StepPagerStrip;

import androidx.viewbinding.ViewBindings;

public final class ComplaintQuestionsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final Button prevButton;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final StepPagerStrip strip;

    @NonNull
    public final TextView textView13;

    /**
     * A nested binding rather than a View, so the toolbar's own children are reached through this
     * object.
     */
    @NonNull
    public final ToolbarCancelBinding toolbar;

    /**
     * Reached only from `bind`, once all seven lookups and the toolbar's binding succeeded.
     */
    private ComplaintQuestionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button nextButton, @NonNull ViewPager pager, @NonNull Button prevButton,
            @NonNull ProgressBar progress, @NonNull StepPagerStrip strip,
            @NonNull TextView textView13, @NonNull ToolbarCancelBinding toolbar) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.pager = pager;
        this.prevButton = prevButton;
        this.progress = progress;
        this.strip = strip;
        this.textView13 = textView13;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplaintQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree with no parent layout params, since `parent` is null and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComplaintQuestionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // `false` is always passed to the inflater; attaching is done below, and it needs a
        // non-null `parent` when `attachToParent` is `true`.
        View root = inflater.inflate(R.layout.activity_complaint_questions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComplaintQuestionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The layout ID is `next_button` while the field is `nextButton`; renaming either side
            // changes this lookup.
            id = R.id.next_button;
            Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.prev_button;
            Button prevButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (prevButton == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.strip;
            StepPagerStrip strip = (StepPagerStrip) ViewBindings.findChildViewById(rootView, id);
            if (strip == null) {
                break missingId;
            }

            id = R.id.textView13;
            TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Found as a plain View so it can be passed whole to the nested binding below.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested `bind` never gets null; the toolbar's
            // inner views are resolved by that class, not here.
            ToolbarCancelBinding binding_toolbar = ToolbarCancelBinding.bind(toolbar);

            // The root cast assumes a ConstraintLayout root; another type throws
            // ClassCastException.
            return new ComplaintQuestionsBinding((ConstraintLayout) rootView, nextButton, pager,
                    prevButton, progress, strip, textView13, binding_toolbar);
        }
        // `id` still holds the ID whose lookup failed, so this resolves the name of the first
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
