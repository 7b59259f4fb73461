package showcase;

import android.app.Activity;

import com.github.amlcurran.showcaseview.targets.ViewTarget;

/**
 * Showcase target for the view with the given id in the activity's layout.
 */
public class ShowcaseLayoutFactory extends ViewTarget {
    public ShowcaseLayoutFactory(int viewId, Activity activity) {
        super(viewId, activity);
    }
}
