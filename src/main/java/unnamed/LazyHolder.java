/*
 * Exposes a Companion instance and a value created lazily from SerializersProvider(27) in
 * PUBLICATION mode, where several first callers may each compute it but only one result is kept.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@Serializable
public abstract class LazyHolder {

  public static final LazyHolderCompanion Companion = new LazyHolderCompanion();

  public static final Lazy instance = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializersProvider(27));
}
