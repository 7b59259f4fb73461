/*
 * Stand-in for Heap analytics' autocapture hooks (io.heap.autocapture.capture.HeapInstrumentation),
 * which no registry serves. Heap is an outside analytics service: the hooks do what the
 * instrumented call does and record nothing outside the app.
 */
package io.heap.autocapture.capture;

import android.text.TextWatcher;
import android.widget.TextView;

public final class HeapInstrumentation {

    private HeapInstrumentation() {
    }

    /** Adds the watcher to the view, as the instrumented call does. */
    public static void addTextChangedListener(TextView view, TextWatcher watcher) {
        view.addTextChangedListener(watcher);
    }
}
