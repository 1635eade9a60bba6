package unnamed;

public final class ConfigurationException
extends Exception {
    public ConfigurationException(String string2) {
        super(string2);
    }

    /**
     * The int argument is ignored, so this behaves like the one-argument constructor.
     */
    public ConfigurationException(String string2, int n) {
        super(string2);
    }
}
