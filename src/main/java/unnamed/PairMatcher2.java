/*
 * Checks a pair of ArrayList values and reports whether they match.
 */
package unnamed;

import java.util.ArrayList;

public interface PairMatcher2 {
   boolean matches(ArrayList first, ArrayList second);
}
