package base;

/**
 * A view that is told when its views have been created, so it can set up what depends on them.
 */
public interface ViewLifecycle extends BaseView {

    /**
     * Views with nothing to set up once created keep this empty default.
     */
    default void onViewsCreated() {
    }

    abstract class ViewBinder {
        /**
         * Binds the view: runs its set-up now that its views exist.
         */
        public static void bind(ViewLifecycle view) {
            view.onViewsCreated();
        }
    }
}
