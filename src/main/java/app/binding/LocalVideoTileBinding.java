/*
 * Binds one local video tile. Given an already inflated ConstraintLayout, `bind` finds the render
 * view and the attendee TextView, then builds the object. The root itself is stored twice, as the
 * private `rootView` and as the public `container`. The class offers neither `inflate` nor
 * `getRoot`, so the tree must be created elsewhere, and `container` is the only public handle on
 * the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView;
import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

public final class LocalVideoTileBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DefaultVideoRenderView localVideoTile;

    @NonNull
    public final TextView localVideoTileAttendee;

    /**
     * The same object as `rootView`, exposed publicly so callers can work on the whole tile.
     */
    @NonNull
    public final ConstraintLayout container;

    private LocalVideoTileBinding(@NonNull ConstraintLayout rootView,
            @NonNull DefaultVideoRenderView localVideoTile,
            @NonNull TextView localVideoTileAttendee, @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.localVideoTile = localVideoTile;
        this.localVideoTileAttendee = localVideoTileAttendee;
        this.container = container;
    }

    /**
     * The only entry point; it does not inflate, so the caller supplies a tree whose root is a
     * ConstraintLayout.
     */
    @NonNull
    public static LocalVideoTileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.localVideoTile;
            // The cast requires the layout to declare the video SDK's render view type under this
            // ID.
            DefaultVideoRenderView localVideoTile = (DefaultVideoRenderView) ViewBindings.findChildViewById(rootView, id);
            if (localVideoTile == null) {
                break missingId;
            }

            id = R.id.localVideoTileAttendee;
            TextView localVideoTileAttendee = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (localVideoTileAttendee == null) {
                break missingId;
            }

            // The root view doubles as the tile container.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // The root is cast twice, once into `container` above and once here, both yielding the
            // same instance.
            return new LocalVideoTileBinding((ConstraintLayout) rootView, localVideoTile,
                    localVideoTileAttendee, container);
        }
        // Names the first missing child, since `id` stays at the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
