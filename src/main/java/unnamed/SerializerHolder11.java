/*
 * Hands out the shared StateSerializer instance as its value serializer.
 */
package unnamed;

public final class SerializerHolder11 {
  public final ValueSerializer serializer() {
    return StateSerializer.INSTANCE;
  }
}
