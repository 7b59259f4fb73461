/*
 * Extends SimpleQueue with requestFusion, which takes and returns an int mode.
 */
package app.rx.queues;

public interface FusionQueue extends SimpleQueue
{
	int requestFusion(int fusionMode);
}
