package rx.core;

/**
 * Callback that receives the {@link Observer} on subscription.
 */
public interface FlowableOnSubscribe {

    /**
     * Invoked when an {@code Observer} subscribes.
     * @param observer the observer that will receive emissions
     */
    void subscribe(Observer observer);
}
