/*
 * MappedValue subclass that passes key, name, transform and the required flag straight to its
 * parent.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TransformedSetting extends MappedValue {
  public TransformedSetting(String key, String name, Function1 transform, boolean isRequired) {
    super(key, name, transform, isRequired);
  }
}
