package app.rules

/**
 * Set operations for the family history rows: two sets match when they share at least one element
 * (a relative's code in the male, female or other group).
 */
class GroupOperationsUtils : SetMatcher {

    override fun matches(left: Set<*>, right: Set<*>): Boolean = left.any { it in right }
}
