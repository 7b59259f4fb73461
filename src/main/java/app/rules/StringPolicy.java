package app.rules;

/**
 * String predicates, with getters for the version text and the suffix beside the matching checks.
 */
public interface StringPolicy {
    boolean matchesPrefix(String value, String expectedPrefix);

    boolean isBlank(String value);

    boolean matchesSuffix(String value, String expectedSuffix);

    boolean isEmpty(String value);

    String getVersionText();

    String getSuffix();

    boolean isNumeric(String value);
}
