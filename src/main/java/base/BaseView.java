package base;

/**
 * The view side of a presenter: its loading, content and error states.
 */
public interface BaseView {

    /**
     * Views without a progress indicator have nothing to show while loading.
     */
    default void showLoading() {
    }

    /**
     * Views without a progress indicator have no loading state to leave.
     */
    default void stopLoading() {
    }

    /**
     * Views whose content is always on screen have nothing to reveal.
     */
    default void showContent() {
    }

    /**
     * Views with no place for messages, such as list cells, leave errors to their screen.
     */
    default void showError(String message) {
    }

    /**
     * Offers to retry after a failed request. Views without a retry prompt rely on showError,
     * which handleError always calls first.
     */
    default void showRetryAlert() {
    }

    /**
     * Static form of the defaults, for sub-interfaces that forward to them.
     */
    abstract class Defaults {
        /**
         * Leaves the loading state and shows the content.
         */
        public static void apply(BaseView view) {
            view.stopLoading();
            view.showContent();
        }
    }
}
