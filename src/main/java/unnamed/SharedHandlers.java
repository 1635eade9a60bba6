/*
 * Holds one StrategyHolder, built with the argument 28, in a static field.
 */
package unnamed;

public abstract class SharedHandlers {

    public static final StrategyHolder sharedExecutor = new StrategyHolder(28);
}
