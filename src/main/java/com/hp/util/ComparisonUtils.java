package com.hp.util;

/**
 * Comparison helpers.
 */
public final class ComparisonUtils {

    private ComparisonUtils() {
    }

    /**
     * Compare two booleans such that false sorts before true.
     * 
     * @param a
     *            the first boolean
     * @param b
     *            the second boolean
     * @return 0 if equal, negative if a is false and b is true, positive otherwise
     */
    public static int compareBooleans(boolean a, boolean b) {
        // Only -1, 0 or 1 come back, e.g. compareBooleans(false, true) is -1.
        return (a == b) ? 0 : (a ? 1 : -1);
    }

}
