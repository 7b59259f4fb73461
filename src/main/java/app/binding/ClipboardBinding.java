/*
 * Gives typed access to the clipboard layout's views, including two sub-layouts that are wrapped
 * in their own bindings. inflate creates the layout and hands its root to bind. bind looks up each
 * child by id in a fixed order, turning the include3 and toolbar views into NextButtonBinding and
 * ToolbarCancelBinding through those classes' bind methods. The first id not found ends the
 * lookups and is reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.draveno.patientportal.R;
import androidx.viewbinding.ViewBindings;

public final class ClipboardBinding {
  private final ConstraintLayout rootView;

  public final EditText editClipboard;

  public final TextView empty;

  /**
   * Holds a nested NextButtonBinding rather than a view; the included views are reached through
   * it.
   */
  public final NextButtonBinding include3;

  public final RecyclerView list;

  public final ContentLoadingProgressBar progress;

  public final RadioGroup radioGroup;

  public final RadioButton radioNo;

  public final RadioButton radioYes;

  public final TextView subtitle;

  public final TextView textView15;

  /**
   * Likewise a nested ToolbarCancelBinding, built from the view with id toolbar.
   */
  public final ToolbarCancelBinding toolbar;

  private ClipboardBinding(ConstraintLayout rootView, EditText editClipboard,
      TextView empty, NextButtonBinding include3, RecyclerView list,
      ContentLoadingProgressBar progress, RadioGroup radioGroup,
      RadioButton radioNo, RadioButton radioYes, TextView subtitle,
      TextView textView15, ToolbarCancelBinding toolbar) {
    this.rootView = rootView;
    this.editClipboard = editClipboard;
    this.empty = empty;
    this.include3 = include3;
    this.list = list;
    this.progress = progress;
    this.radioGroup = radioGroup;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.subtitle = subtitle;
    this.textView15 = textView15;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ClipboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for LayoutParams; attachToParent true with a null parent fails
   * at addView.
   */
  public static ClipboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clipboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClipboardBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.edit_clipboard;
      EditText editClipboard = ViewBindings.findChildViewById(rootView, id);
      if (editClipboard == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.include3;
      // The included layout is found as a plain View by its id and only then given to the nested
      // bind, so this null check covers the include itself.
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      // This runs in the middle of the sequence, so anything the nested bind throws surfaces
      // before list and the later views are checked.
      NextButtonBinding binding_include3 = NextButtonBinding.bind(include3);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_no;
      RadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radio_yes;
      RadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarCancelBinding binding_toolbar = ToolbarCancelBinding.bind(toolbar);

      // All eleven children are set here; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new ClipboardBinding((ConstraintLayout) rootView, editClipboard, empty,
          binding_include3, list, progress, radioGroup, radioNo, radioYes, subtitle, textView15,
          binding_toolbar);
    }
    // For instance, if subtitle is absent id holds R.id.subtitle, and getResourceName yields its
    // package:id/subtitle form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
