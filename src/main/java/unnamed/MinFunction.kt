package unnamed

import kotlin.math.min

/**
 * Function reference to [kotlin.math.min] for two Int values.
 */
object MinFunction {

    /**
     * A static field, so Java callers read MIN directly.
     */
    @JvmField
    val MIN: (Int, Int) -> Int = ::min
}
