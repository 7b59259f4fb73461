/*
 * Binds a toolbar layout whose root Toolbar holds a cancel ImageButton and a title TextView; bind
 * takes an already inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

public final class ToolbarCancelBinding {
  private final Toolbar rootView;

  public final ImageButton cancelButton;

  public final TextView title;

  /**
   * Same Toolbar as rootView; bind passes the cast root for both.
   */
  public final Toolbar toolbar;

  private ToolbarCancelBinding(Toolbar toolbar, ImageButton imageButton, TextView textView, Toolbar toolbar2) {
    this.rootView = toolbar;
    this.cancelButton = imageButton;
    this.title = textView;
    this.toolbar = toolbar2;
  }

  public static ToolbarCancelBinding bind(View view) {
    // A missing cancel_button stops the chain at the first check; otherwise i becomes R.id.title
    // before the second check, so the exception always names the view that was absent.
    int i = R.id.cancel_button;
    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.cancel_button);
    if (imageButton != null) {
      i = R.id.title;
      TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
      if (textView != null) {
        Toolbar toolbar = (Toolbar) view;
        return new ToolbarCancelBinding(toolbar, imageButton, textView, toolbar);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
