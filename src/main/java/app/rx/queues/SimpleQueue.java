/*
 * Minimal queue contract: offer returns a boolean, poll returns Object, plus isEmpty and clear.
 */
package app.rx.queues;

public interface SimpleQueue
{
	boolean offer(Object value);

	Object poll();

	boolean isEmpty();

	void clear();
}
