/*
 * Two named OutputPrefixType constants, NULL and UNINITIALIZED, shared as single instances.
 */
package unnamed;

public abstract class Sentinels {
    public static final OutputPrefixType NULL = new OutputPrefixType("NULL", 18);
    public static final OutputPrefixType UNINITIALIZED = new OutputPrefixType("UNINITIALIZED", 18);
}
