/*
 * Binds a summary block with a header, a content TextView and an edit button under a
 * ConstraintLayout root. `inflate` builds the tree and calls `bind`, which checks the three
 * children in order and constructs the object only if all exist. A missing child throws with its
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class MedicalIntakeSummaryBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final Button editButton;

    @NonNull
    public final TextView header;

    /**
     * Private; reached only from `bind` after all three lookups returned non-null views.
     */
    private MedicalIntakeSummaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView content, @NonNull Button editButton, @NonNull TextView header) {
        this.rootView = rootView;
        this.content = content;
        this.editButton = editButton;
        this.header = header;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MedicalIntakeSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // `R` is not imported in this file, so the layout and IDs are referenced by fully
        // qualified name.
        View root = inflater.inflate(
                com.draveno.patientportal.R.layout.medical_intake_summary_with_header,
                parent, false);
        // Attaching happens by hand after an unattached inflate; a `true` flag with a null
        // `parent` fails here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MedicalIntakeSummaryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // `content`, `editButton` and `header` are checked in that order. If both `content`
            // and `header` are missing, only `content` is reported.
            id = com.draveno.patientportal.R.id.content;
            TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = com.draveno.patientportal.R.id.editButton;
            Button editButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = com.draveno.patientportal.R.id.header;
            TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // Needs a ConstraintLayout root; another root type throws ClassCastException here.
            return new MedicalIntakeSummaryBinding((ConstraintLayout) rootView, content, editButton, header);
        }
        // `id` holds the failed lookup's ID, so this names the first absent child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
