/*
 * Holds a key name, a value name and a type name together with a Defaults2 strategy. All four are
 * set once at construction and read back through plain getters.
 */
package unnamed;

public abstract class AbstractNamedValue {
    public final String keyName;
    public final String valueName;
    public final String typeName;
    public final Defaults2 strategy;

    /**
     * Callers that omit the strategy get the shared DefaultValueType.INSTANCE.
     */
    public AbstractNamedValue(String keyName, String valueName, String typeName) {
        this(keyName, valueName, typeName, DefaultValueType.INSTANCE);
    }

    public AbstractNamedValue(String keyName, String valueName, String typeName, Defaults2 strategy) {
        this.keyName = keyName;
        this.valueName = valueName;
        this.typeName = typeName;
        this.strategy = strategy;
    }

    public String getKeyName() {
        return this.keyName;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public String getValueName() {
        return this.valueName;
    }

    public Defaults2 getStrategy() {
        return this.strategy;
    }
}
