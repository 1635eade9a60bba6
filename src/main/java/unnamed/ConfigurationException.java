/*
 * Checked exception carrying only a message; the int constructor argument is discarded.
 */
package unnamed;

public final class ConfigurationException
extends Exception {
    public ConfigurationException(String message) {
        super(message);
    }

    public ConfigurationException(String message, int n) {
        super(message);
    }
}
