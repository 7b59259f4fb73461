/*
 * Binds the online check-in screen under a ConstraintLayout root. It holds a button, a ProgressBar
 * and an included header wrapped in its own HeaderBinding. Both `inflate` overloads create the
 * tree and call `bind`. `bind` resolves each child by ID in order and hands the header view to
 * `HeaderBinding.bind`. A missing child stops construction with an exception naming it.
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

import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

public final class OnlineCheckInBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button completeCheckInButton;

    @NonNull
    public final ProgressBar loadingState;

    /**
     * A nested binding, so the header's inner views are reached through this object rather than
     * looked up here.
     */
    @NonNull
    public final HeaderBinding onlineCheckInHeader;

    /**
     * Only `bind` constructs this, after all lookups and the nested header binding succeeded.
     */
    private OnlineCheckInBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button completeCheckInButton, @NonNull ProgressBar loadingState,
            @NonNull HeaderBinding onlineCheckInHeader) {
        this.rootView = rootView;
        this.completeCheckInButton = completeCheckInButton;
        this.loadingState = loadingState;
        this.onlineCheckInHeader = onlineCheckInHeader;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnlineCheckInBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a root with no parent and no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineCheckInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; the two-argument path adds it to `parent` only when asked,
        // which needs a non-null `parent`.
        View root = inflater.inflate(R.layout.activity_complete_online_check_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineCheckInBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.completeCheckInButton;
            Button completeCheckInButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (completeCheckInButton == null) {
                break missingId;
            }

            id = R.id.loadingState;
            ProgressBar loadingState = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingState == null) {
                break missingId;
            }

            id = R.id.onlineCheckInHeader;
            // Looked up as a plain View because it is handed whole to the nested binding below.
            View onlineCheckInHeader = ViewBindings.findChildViewById(rootView, id);
            if (onlineCheckInHeader == null) {
                break missingId;
            }
            // Called only after the null check, so `HeaderBinding.bind` never receives null; that
            // class resolves the header's own children.
            HeaderBinding binding_onlineCheckInHeader = HeaderBinding.bind(onlineCheckInHeader);

            // The root cast runs last; a non-ConstraintLayout root throws ClassCastException after
            // all children were found.
            return new OnlineCheckInBinding((ConstraintLayout) rootView, completeCheckInButton,
                    loadingState, binding_onlineCheckInHeader);
        }
        // Resolves the name of the ID whose lookup failed, which `id` still holds.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
