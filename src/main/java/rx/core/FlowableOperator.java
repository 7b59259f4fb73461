package rx.core;

/**
 * Maps a downstream instance into an upstream instance.
 */
public interface FlowableOperator {

    /**
     * Applies a function to the downstream and returns the upstream.
     * @param subscriber the downstream instance
     * @return the upstream instance
     */
    FlowableOnSubscribe apply(ApiCompletable subscriber);
}
