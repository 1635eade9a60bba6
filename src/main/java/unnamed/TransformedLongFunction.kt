/*
 * Applies transform to the low 32 bits of an x45's packed Long and keeps the high 32 bits
 * unchanged. mode chooses between two branches that have the same body.
 */
package unnamed

class TransformedLongFunction(private val mode: Int, private val transform: (Int) -> Number): (Any?) -> Any?
{
    override fun invoke(p1: Any?): Any?
    {
        when (mode) {
            0 -> {
                val range = (p1 as x45).a

                val low = range and 0xFFFFFFFFL
                val high = (range shr 32) and 0xFFFFFFFFL

                // Masking after toLong stops a negative Int from sign-extending into the high
                // half. For example, high 3, low 5 and transform +1 give (3 shl 32) or 6.
                val newValue = ((transform.invoke(low.toInt()).toInt().toLong()) and 0xFFFFFFFFL) or (high shl 32)

                return x45(newValue)
            }
            else -> {
                val range = (p1 as x45).a

                val low = range and 0xFFFFFFFFL
                val high = (range shr 32) and 0xFFFFFFFFL

                val newValue = ((transform.invoke(low.toInt()).toInt().toLong()) and 0xFFFFFFFFL) or (high shl 32)

                return x45(newValue)
            }
        }
    }
}
