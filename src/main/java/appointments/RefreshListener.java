/*
 * A single callback, onRefresh2, that takes no arguments and returns nothing.
 */
package appointments;

public interface RefreshListener {
    void onRefresh2();
}
