/*
 * Declares a single test that reports whether two int values match.
 */
package unnamed;

interface IntPairMatcher {

  boolean matches(int first, int second);
}
