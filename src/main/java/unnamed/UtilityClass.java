/*
 * Class with a private constructor and no members, so it cannot be instantiated.
 */
package unnamed;

public class UtilityClass {

    private UtilityClass() {}

}
