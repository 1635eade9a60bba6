/*
 * Compares source.b with a.a of the nea in source.a.value; kinds 0 and 1 return false for a null
 * source.
 */
package unnamed

class ConditionalCheck(val source: tea?, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> if (source != null) ConditionalCheck(source, 2).invoke() as Boolean else false
        1 -> if (source != null) ConditionalCheck(source, 2).invoke() as Boolean else false
        else -> source!!.b == (source.a.value as nea?)?.a?.a
    }
}
