package app.rx.queues;

import rx.core.ApiCompletable;

/**
 * Single accessor for the ApiCompletable this provider publishes on.
 */
public interface ProcessorProvider
{
	ApiCompletable getPublisher();
}
