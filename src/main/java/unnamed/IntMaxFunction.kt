/*
 * A reusable function object of two Ints that returns the larger argument.
 */
package unnamed

import kotlin.math.max

object IntMaxFunction : (Int, Int) -> Int {
  override operator fun invoke(
    mask: Int,
    bits: Int,
  ) = max(mask, bits)
}
