package unnamed;

/**
 * An abstract source for a failure, read through tryInternalFastPathGetFailure.
 */
public abstract class FastPathFailureHolder {
  public FastPathFailureHolder() {}

  public abstract Throwable tryInternalFastPathGetFailure();

  public FastPathFailureHolder(int i) {}
}
