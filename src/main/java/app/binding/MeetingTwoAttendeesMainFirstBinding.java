/*
 * Binds fragment_meeting_two_attendees_main_first, whose four included sub-layouts are a
 * call-controls block, a local tile and two remote tiles. bind finds each include root by id,
 * wraps it at once in its own binding class, and throws a NullPointerException naming the first id
 * that is absent. The two remote tiles share one binding type but get separate instances bound to
 * different containers. mainLayout is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;

public final class MeetingTwoAttendeesMainFirstBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id actionButtonsLayout, so the field name and the id differ.
   */
  @NonNull
  public final CallControlsBinding actionButtons;

  @NonNull
  public final RemoteVideoTilesBinding firstRemoteVideoTile;

  @NonNull
  public final LocalVideoTileBinding localVideoTile;

  @NonNull
  public final RemoteVideoTilesBinding secondRemoteVideoTile;

  /**
   * This is the same object as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  private MeetingTwoAttendeesMainFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull CallControlsBinding actionButtons,
      @NonNull RemoteVideoTilesBinding firstRemoteVideoTile,
      @NonNull LocalVideoTileBinding localVideoTile,
      @NonNull RemoteVideoTilesBinding secondRemoteVideoTile, @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.firstRemoteVideoTile = firstRemoteVideoTile;
    this.localVideoTile = localVideoTile;
    this.secondRemoteVideoTile = secondRemoteVideoTile;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingTwoAttendeesMainFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always detaches first and attaches only on request. A true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_meeting_two_attendees_main_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingTwoAttendeesMainFirstBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // id changes before every lookup, so the error names the first missing container. For example,
    // with localVideoTileContainer absent, secondRemoteVideoTileContainer is never searched.
    missingId: {
      id = R.id.actionButtonsLayout;
      View actionButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsLayout == null) {
        break missingId;
      }
      CallControlsBinding binding_actionButtonsLayout = CallControlsBinding.bind(actionButtonsLayout);

      id = R.id.firstRemoteVideoTileContainer;
      View firstRemoteVideoTileContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstRemoteVideoTileContainer == null) {
        break missingId;
      }
      // RemoteVideoTilesBinding.bind is called separately for each remote container, so the first
      // and second tiles hold distinct binding objects.
      RemoteVideoTilesBinding binding_firstRemoteVideoTileContainer = RemoteVideoTilesBinding.bind(firstRemoteVideoTileContainer);

      id = R.id.localVideoTileContainer;
      View localVideoTileContainer = ViewBindings.findChildViewById(rootView, id);
      if (localVideoTileContainer == null) {
        break missingId;
      }
      LocalVideoTileBinding binding_localVideoTileContainer = LocalVideoTileBinding.bind(localVideoTileContainer);

      id = R.id.secondRemoteVideoTileContainer;
      View secondRemoteVideoTileContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondRemoteVideoTileContainer == null) {
        break missingId;
      }
      RemoteVideoTilesBinding binding_secondRemoteVideoTileContainer = RemoteVideoTilesBinding.bind(secondRemoteVideoTileContainer);

      // There is no lookup and no id update here. A root that is not a ConstraintLayout throws
      // ClassCastException from this cast.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new MeetingTwoAttendeesMainFirstBinding((ConstraintLayout) rootView,
          binding_actionButtonsLayout, binding_firstRemoteVideoTileContainer,
          binding_localVideoTileContainer, binding_secondRemoteVideoTileContainer, mainLayout);
    }
    // Reached only by break. The int id becomes its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
