/*
 * Wraps a set so that each of the three delegate accessors first asks a supplier whether access is
 * still allowed. If it is not, they raise an illegal-state error carrying a message built on
 * demand. The factory rejects null for the set and for both suppliers.
 */
package unnamed;

import java.util.Collection;
import java.util.Objects;
import java.util.Set;

/** A set that checks it is still enabled before each access to its contents. */
final class CheckedSet<E extends Object> extends DelegatingSet<E> {
  private final Set<E> set;
  private final Supplier2<Boolean> enabledSupplier;
  private final Supplier2<String> messageSupplier;

  private CheckedSet(
      Set<E> set, Supplier2<Boolean> enabledSupplier, Supplier2<String> messageSupplier) {
    super(0);
    this.set = set;
    this.enabledSupplier = enabledSupplier;
    this.messageSupplier = messageSupplier;
  }

  public static <E> CheckedSet<E> of(
      Set<E> set, Supplier2<Boolean> enabledSupplier, Supplier2<String> messageSupplier) {
    return new CheckedSet<>(
        Objects.requireNonNull(set),
        Objects.requireNonNull(enabledSupplier),
        Objects.requireNonNull(messageSupplier));
  }

  /**
   * The message supplier is called only when the check fails, so building the message costs
   * nothing on the normal path.
   */
  private void verifyEnabled() {
    if (!enabledSupplier.get()) {
      Logger4.throwIllegalState(messageSupplier.get());
    }
  }

  @Override
  public final Object delegate() {
    verifyEnabled();
    return set;
  }

  @Override
  public final Collection<E> delegateAsCollection() {
    verifyEnabled();
    return set;
  }

  /**
   * Reads the set directly without the enabled check, so hashing still works after access has been
   * disabled.
   */
  @Override
  public final int hashCode() {
    return set.hashCode();
  }

  @Override
  public final Set<E> delegateAsSet() {
    verifyEnabled();
    return set;
  }
}
