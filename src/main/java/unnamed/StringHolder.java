/*
 * Holds a private string; readValue reads it from the given holder and returns null.
 */
package unnamed;

final class StringHolder {
    private String value;

    public static String readValue(StringHolder sh) {
        String value = sh.value;
        return null;
    }
}
