/*
 * Returns the serializer held in AccountType's cached delegate, cast to CombinedListener.
 */
package unnamed;

public final class CachedSerializerHolder {
    public final CombinedListener serializer() {
        return (CombinedListener) AccountType.$cachedSerializer$delegate.getValue();
    }
}
