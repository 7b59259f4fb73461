/*
 * Combines FusionQueue operations with Disposable and adds no members of its own.
 */
package app.rx.queues;

import io.reactivex.disposables.Disposable;

public interface QueueDisposable extends FusionQueue, Disposable {
}
