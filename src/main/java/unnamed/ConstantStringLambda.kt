/*
 * Suspending function object that returns the stored value on every call.
 */
package unnamed

class ConstantStringLambda(
    val kind: Int,
    val value: String,
) : suspend () -> String {
    override suspend operator fun invoke(): String = value
}
