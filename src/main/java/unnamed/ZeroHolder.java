package unnamed;

/**
 * Holds a shared ScatterHashSet constructed with 0.
 */
public abstract class ZeroHolder {
  public static final ScatterHashSet ZERO = new ScatterHashSet(0);
}
