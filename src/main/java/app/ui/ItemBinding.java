/*
 * View binding for an item layout holding an image, a title and a subtitle. bind looks up each
 * view by ID in the given view's subtree and keeps all three as fields. inflate adds the item
 * layout to a parent and then binds against that parent.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import resources.Layouts;
import resources.ViewIds;

public final class ItemBinding {
    private final View rootView;

    public final ImageView image;

    public final TextView title;

    public final TextView subtitle;

    private ItemBinding(View view, ImageView imageView, TextView textView,
                        TextView textView2) {
        this.rootView = view;
        this.image = imageView;
        this.title = textView;
        this.subtitle = textView2;
    }

    public static ItemBinding bind(View view) {
        int id = ViewIds.image;
        ImageView imageView = view.findViewById(id);
        if (imageView != null) {
            id = ViewIds.title;
            TextView textView = view.findViewById(id);
            if (textView != null) {
                id = ViewIds.subtitle;
                TextView textView2 = view.findViewById(id);
                if (textView2 != null) {
                    return new ItemBinding(view, imageView, textView, textView2);
                }
            }
        }
        // id always holds the last ID looked up, so the message names the first required view that
        // was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // Inflating with a root attaches the layout to parent, so the lookups run on parent
            // and not on a separate inflated child.
            inflater.inflate(Layouts.item, parent);
            return bind(parent);
        }
    }
}
