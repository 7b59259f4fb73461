/*
 * String helpers for transforming, emptiness checks and defaults, plus unboxing a Boolean.
 */
package app.rules;

public interface StringProvider {
    String transform(String input);

    boolean toPrimitive(Boolean input);

    boolean isEmpty(String input);

    String getString(String input, String defaultValue);
}
