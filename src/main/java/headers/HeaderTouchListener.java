/*
 * Registered on a RecyclerView, it checks each touch against the decoration's current header view;
 * with no header, or below it, the touch is left to the rows.
 */
package headers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draveno.patientportal.core.views.StickyHeaderItemDecoration;

/**
 * Feeds touches that land on the sticky header to the gesture detector, and keeps them from the
 * rows scrolled under it.
 */
public class HeaderTouchListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector detector;
    private final StickyHeaderItemDecoration decoration;

    public HeaderTouchListener(GestureDetector detector, StickyHeaderItemDecoration decoration) {
        this.detector = detector;
        this.decoration = decoration;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View headerView = decoration.getHeaderView();
        if (headerView == null || e.getY() > headerView.getHeight()) {
            return false;
        }
        // A true result from the detector, as when onSingleTapUp handled a tap, makes RecyclerView
        // send the rest of the gesture to onTouchEvent.
        return detector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // From then on each event goes to the detector, wherever it lands.
        detector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
