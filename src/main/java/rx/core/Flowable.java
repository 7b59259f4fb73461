package rx.core;

import rx.hooks.AssemblyHooks;
import rx.operators.BackpressureBuffer;
import rx.operators.BackpressureDrop;
import rx.operators.BackpressureLatest;
import rx.util.Actions;
import rx.util.Validation;

public abstract class Flowable {

    /**
     * Default buffer size.
     * <p>
     * The default value is 128. Override it by setting the system
     * property {@code rx2.buffer-size} to the desired value.
     * @return the default buffer size
     */
    public static int defaultBufferSize() {
        // Set once at class load: an unset property gives 128, and 0 or -5 gives 1.
        return bufferSize;
    }

    /**
     * The {@link #defaultBufferSize()} value, computed at class initialization time.
     */
    static final int bufferSize;

    static {
        /*
         * Ensures that the defaultBufferSize is at least 1, even though someone
         * sets the property to 0 or lower.
         */
        bufferSize = Math.max(1, Integer.getInteger("rx2.buffer-size",
                128));
    }

    /**
     * Calls {@link #onBackpressureBuffer(int, boolean, boolean)} with the default buffer size.
     * @return the new Flowable instance
     */
    public final Flowable onBackpressureBufferDefault() {
        // Uses the default capacity with unbounded true and delayError false.
        return onBackpressureBuffer(defaultBufferSize(), false, true);
    }

    /**
     * Buffers items when the downstream is not ready to receive them.
     * @param capacity  number of slots available in the buffer, must be positive
     * @param delayError whether errors are delayed
     * @param unbounded whether the buffer is unbounded
     * @return the new Flowable instance
     */
    public final Flowable onBackpressureBuffer(int capacity, boolean delayError, boolean unbounded) {
        // Rejects zero or negative capacity before any operator is built.
        Validation.verifyPositive(capacity, "capacity");
        // BackpressureBuffer takes unbounded before delayError, the reverse of this method's
        // parameter order.
        return AssemblyHooks.onAssembly(new BackpressureBuffer(this, capacity, unbounded, delayError, Actions.EMPTY_ACTION));
    }

    /**
     * Drops items when the downstream is not ready to receive them.
     * @return the new Flowable instance
     */
    public final Flowable onBackpressureDrop() {
        return AssemblyHooks.onAssembly(new BackpressureDrop(this));
    }

    /**
     * Keeps only the latest item when the downstream is not ready to receive it.
     * @return the new Flowable instance
     */
    public final Flowable onBackpressureLatest() {
        return AssemblyHooks.onAssembly(new BackpressureLatest(this));
    }
}
