/*
 * Supplies an Integer on demand; the boxed return type allows null.
 */
package app.rules;

public interface IntegerSupplier {
    Integer get();
}
