/*
 * Two-way int mapping between an external value and an internal one.
 */
package app.rules;

public interface IntConverter {
    int toInternal(int external);

    int fromInternal(int internal);
}
