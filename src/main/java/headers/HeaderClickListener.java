package headers;

import android.view.View;

/**
 * Told when the sticky header of a list is tapped.
 */
public interface HeaderClickListener {
    void onHeaderClick(View headerView);
}
