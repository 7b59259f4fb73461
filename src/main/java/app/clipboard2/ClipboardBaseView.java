/*
 * Adds a reset hook to the view lifecycle, and its nested binder passes binding straight to the
 * lifecycle's own binder.
 */
package app.clipboard2;

import base.ViewLifecycle;

public interface ClipboardBaseView extends ViewLifecycle {
    void reset();

    public abstract class ViewBinder {
        public static void bind(ClipboardBaseView clipboardBaseView) {
            ViewLifecycle.ViewBinder.bind(clipboardBaseView);
        }
    }
}
