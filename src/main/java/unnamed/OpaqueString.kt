/*
 * Wraps a string so that printing, hashing and equality use only that string.
 */
package unnamed

internal class OpaqueString constructor(val `value`: String) {
  public override fun toString(): String = `value`

  public override fun hashCode(): Int = `value`.hashCode()

  public override fun equals(other: Any?): Boolean = value == (other as? OpaqueString)?.value
}
