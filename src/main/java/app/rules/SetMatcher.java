/*
 * Predicate over two sets of any element type that reports whether they match.
 */
package app.rules;

import java.util.Set;

public interface SetMatcher {
    boolean matches(Set<?> left, Set<?> right);
}
