package rx.core;

/**
 * Maps a downstream instance into an upstream instance.
 */
public interface SingleOperator {

    /**
     * Applies a function to the downstream and returns the upstream.
     * @param observer the downstream instance
     * @return the upstream instance
     */
    ResultChain apply(RxSingle observer);
}
