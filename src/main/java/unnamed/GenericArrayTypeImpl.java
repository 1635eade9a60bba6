/*
 * Represents a generic array type by its component type: equality with any GenericArrayType goes
 * through ComposeHelpers.equalsGenericArray, and the printed name appends [] to the component's
 * name.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType {

  public final Type componentType;

  public GenericArrayTypeImpl(Type type) {
    this.componentType = type;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof GenericArrayType
        && ComposeHelpers.equalsGenericArray(this, (GenericArrayType) o);
  }

  @Override
  public Type getGenericComponentType() {
    return componentType;
  }

  @Override
  public int hashCode() {
    return componentType.hashCode();
  }

  @Override
  public String toString() {
    return ComposeHelpers.typeName(componentType) + "[]";
  }
}
