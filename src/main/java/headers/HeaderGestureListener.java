/*
 * setListener and clearListener always set or drop the listener and decoration together, and a tap
 * is taken as on the header when its y coordinate is no greater than the header view's height.
 */
package headers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.draveno.patientportal.core.views.StickyHeaderItemDecoration;

/**
 * Turns a single tap on the sticky header into a HeaderClickListener call. Taps go nowhere while no
 * listener is set.
 */
public class HeaderGestureListener extends GestureDetector.SimpleOnGestureListener {
    private HeaderClickListener listener;
    private StickyHeaderItemDecoration decoration;

    public void setListener(HeaderClickListener listener, StickyHeaderItemDecoration decoration) {
        this.listener = listener;
        this.decoration = decoration;
    }

    public void clearListener() {
        listener = null;
        decoration = null;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        View headerView = decoration != null ? decoration.getHeaderView() : null;
        // With a header 48 pixels tall, a tap at y 30 calls the listener and one at y 60 falls
        // through.
        if (listener != null && headerView != null && e.getY() <= headerView.getHeight()) {
            listener.onHeaderClick(headerView);
            return true;
        }
        return false;
    }
}
