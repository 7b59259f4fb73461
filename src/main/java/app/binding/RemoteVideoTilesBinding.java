/*
 * Binds one remote video tile. From an already inflated ConstraintLayout, `bind` finds a message
 * TextView, a LinearLayout, the render view and the attendee TextView. Only when all four exist
 * does it build the object, storing the root both privately and as the public `container`. There
 * is no `inflate` or `getRoot`, so the caller supplies the tree and reaches its root through
 * `container`.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView;
import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

public final class RemoteVideoTilesBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView remoteTileMessageView;

    @NonNull
    public final LinearLayout remoteVideoLoadingContainer;

    @NonNull
    public final DefaultVideoRenderView remoteVideoTile;

    @NonNull
    public final TextView remoteVideoTileAttendee;

    /**
     * The same instance as `rootView`; it is the only public reference to the tile's root.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Private, so every instance has passed all four lookups in `bind`.
     */
    private RemoteVideoTilesBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView remoteTileMessageView,
            @NonNull LinearLayout remoteVideoLoadingContainer,
            @NonNull DefaultVideoRenderView remoteVideoTile,
            @NonNull TextView remoteVideoTileAttendee, @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.remoteTileMessageView = remoteTileMessageView;
        this.remoteVideoLoadingContainer = remoteVideoLoadingContainer;
        this.remoteVideoTile = remoteVideoTile;
        this.remoteVideoTileAttendee = remoteVideoTileAttendee;
        this.container = container;
    }

    /**
     * The sole entry point; it expects a ready tree whose root is a ConstraintLayout.
     */
    @NonNull
    public static RemoteVideoTilesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.remoteTileMessageView;
            // Lookups run in field order, and the first null ends them. If the message view and
            // the render view were both missing, only the message view would be reported.
            TextView remoteTileMessageView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (remoteTileMessageView == null) {
                break missingId;
            }

            id = R.id.remoteVideoLoadingContainer;
            // Cast to LinearLayout; a different container type under this ID fails with
            // ClassCastException.
            LinearLayout remoteVideoLoadingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (remoteVideoLoadingContainer == null) {
                break missingId;
            }

            id = R.id.remoteVideoTile;
            // Requires the video SDK's render view class under this ID.
            DefaultVideoRenderView remoteVideoTile = (DefaultVideoRenderView) ViewBindings.findChildViewById(rootView, id);
            if (remoteVideoTile == null) {
                break missingId;
            }

            id = R.id.remoteVideoTileAttendee;
            TextView remoteVideoTileAttendee = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (remoteVideoTileAttendee == null) {
                break missingId;
            }

            // The root view doubles as the tile container.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // The root is cast here and above into `container`; both give the same object.
            return new RemoteVideoTilesBinding((ConstraintLayout) rootView, remoteTileMessageView,
                    remoteVideoLoadingContainer, remoteVideoTile, remoteVideoTileAttendee,
                    container);
        }
        // `id` stays at the failed lookup, so the message names the first absent child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
