/*
 * Holds two property names, path data and an interpolator. toString labels the object
 * PropertyValuesHolder2D rather than using its own class name.
 */
package unnamed

data class PathPropertyValues(
  val xPropertyName: String,
  val yPropertyName: String,
  val pathData: List<Any?>,
  val interpolator: a53
) : r24() {
  override fun toString() =
    "PropertyValuesHolder2D(xPropertyName=$xPropertyName, yPropertyName=$yPropertyName, pathData=$pathData, interpolator=$interpolator)"
}
