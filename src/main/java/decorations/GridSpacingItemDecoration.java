package decorations;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given size in pixels to the right of and below every grid cell and paints
 * the divider drawable as a thin line along the middle of those gaps.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final Drawable divider;

    public GridSpacingItemDecoration(int spacing, Drawable divider) {
        this.spacing = spacing;
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, spacing, spacing);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // A line as thick as the drawable down the middle of the vertical gap to the right of
            // the cell, then along the middle of the horizontal gap below it.
            int width = Math.min(spacing, divider.getIntrinsicWidth());
            int height = Math.min(spacing, divider.getIntrinsicHeight());
            divider.setBounds(right + (spacing - width) / 2, child.getTop(), right + (spacing + width) / 2, bottom + spacing);
            divider.draw(canvas);
            divider.setBounds(child.getLeft(), bottom + (spacing - height) / 2, right, bottom + (spacing + height) / 2);
            divider.draw(canvas);
        }
    }
}
