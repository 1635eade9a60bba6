/*
 * Holds one public integer constant whose value is zero.
 */
package unnamed;

public class Defaults3 {
    public static final int DEFAULT_VALUE = 0;
}
