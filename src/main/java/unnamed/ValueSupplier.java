/*
 * Hands out a PendingValue that will later hold a value of type T.
 */
package unnamed;

public interface ValueSupplier<T> {
    public PendingValue<T> getTask();
}
