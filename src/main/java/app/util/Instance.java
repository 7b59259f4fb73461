package app.util;

/**
 * The type under which {@link InstanceHolder} hands out its single instance.
 */
public interface Instance {
}
