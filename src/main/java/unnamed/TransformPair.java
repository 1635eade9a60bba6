/*
 * Unpacks a ResourceHolder by casting its primary to Function1 and its secondary to TransformSpec;
 * a wrong type throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TransformPair {
  public final Function1 transform;
  public final TransformSpec spec;
  public TransformPair(ResourceHolder resourceHolder) {
    super();
    this.transform = (Function1) resourceHolder.primary;
    this.spec = (TransformSpec) resourceHolder.secondary;
  }
}
