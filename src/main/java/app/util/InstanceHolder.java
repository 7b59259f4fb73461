/*
 * Holds one singleton, created eagerly and exposed only through the Instance interface.
 */
package app.util;

public class InstanceHolder implements Instance {
    private static final InstanceHolder instance = new InstanceHolder();

    public static Instance getInstance() {
        return instance;
    }

    private InstanceHolder() {}
}
