package app.rx.queues;

import io.reactivex.Observable;

/**
 * Single accessor for the Observable this provider publishes on.
 */
public interface ProcessorProvider
{
	Observable getPublisher();
}
