/*
 * Navigation directions that carry only an action id, with an argument bundle built from no pairs;
 * equality and hash depend on the action id alone.
 */
package unnamed

import android.os.Bundle

data class ActionOnlyNavDirections(
override val actionId: Int
) : ActionNavArgs {

  override val arguments: Bundle = mapOf<String, Any?>()
    .map { (k, v) -> k to v }
    .toTypedArray()
    .let { BundleFactory.fromPairs(*it) }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || ActionOnlyNavDirections::class.java != other.javaClass) return false
    return actionId == (other as ActionOnlyNavDirections).actionId
  }

  /**
   * For example, action id 5 hashes to 31 + 5 = 36.
   */
  override fun hashCode(): Int = 31 + actionId

}
