/*
 * Binds the pregnancy baby list screen: a RecyclerView with a caption, an add button, an image, a
 * second text and two ConstraintLayout Group helpers. bind resolves all seven children in order
 * and throws naming the first missing id, so every field is non-null afterwards. The binding only
 * hands out references and sets no visibility, adapter or listener itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPregnancyBabyListBinding {
  private final ConstraintLayout rootView;

  public final Button addBabyBtn;

  /**
   * A ConstraintLayout Group; changing its visibility changes that of every view it references,
   * and the layout XML defines those views.
   */
  public final Group babyListGroup;

  public final RecyclerView deliveredBabiesRV;

  public final TextView deliveredBabiesTextView;

  public final ImageView noBabiesIV;

  public final TextView noBabiesTV;

  public final Group noBabyGroup;

  /**
   * Two Groups and two TextViews arrive as positional pairs: group then group2 map to
   * babyListGroup and noBabyGroup, and textView then textView2 map to deliveredBabiesTextView and
   * noBabiesTV.
   */
  private FragmentPregnancyBabyListBinding(ConstraintLayout constraintLayout, Button button, Group group, RecyclerView recyclerView, TextView textView, ImageView imageView, TextView textView2, Group group2) {
    this.rootView = constraintLayout;
    this.addBabyBtn = button;
    this.babyListGroup = group;
    this.deliveredBabiesRV = recyclerView;
    this.deliveredBabiesTextView = textView;
    this.noBabiesIV = imageView;
    this.noBabiesTV = textView2;
    this.noBabyGroup = group2;
  }

  public static FragmentPregnancyBabyListBinding bind(View view) {
    // i follows each lookup; if deliveredBabiesRV is absent, i is R.id.deliveredBabiesRV after
    // addBabyBtn and babyListGroup were found, and the exception names it.
    int i = R.id.addBabyBtn;
    Button button = (Button) ViewBindings.findChildViewById(view, R.id.addBabyBtn);
    if (button != null) {
      i = R.id.babyListGroup;
      Group group = (Group) ViewBindings.findChildViewById(view, R.id.babyListGroup);
      if (group != null) {
        i = R.id.deliveredBabiesRV;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.deliveredBabiesRV);
        if (recyclerView != null) {
          i = R.id.deliveredBabiesTextView;
          TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.deliveredBabiesTextView);
          if (textView != null) {
            i = R.id.noBabiesIV;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.noBabiesIV);
            if (imageView != null) {
              i = R.id.noBabiesTV;
              TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.noBabiesTV);
              if (textView2 != null) {
                i = R.id.noBabyGroup;
                Group group2 = (Group) ViewBindings.findChildViewById(view, R.id.noBabyGroup);
                if (group2 != null) {
                  return new FragmentPregnancyBabyListBinding((ConstraintLayout) view, button, group, recyclerView, textView, imageView, textView2, group2);
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  public static FragmentPregnancyBabyListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    // Inflation is detached and addView is optional, so the returned binding's root is always the
    // layout root, never viewGroup.
    View inflate = layoutInflater.inflate(R.layout.fragment_pregnancy_baby_list, viewGroup, false);
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
