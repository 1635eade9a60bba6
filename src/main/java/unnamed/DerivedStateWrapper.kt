/*
 * Passes a, b and e straight to connection, but answers c and d from two state values built from
 * state by ada with indices 0 and 1.
 */
package unnamed

class DerivedStateWrapper(val connection: f69, state: cda): f69
{
    // The value is cast to Boolean on each read, so ada must yield a Boolean.
    val firstFlag = androidx.compose.runtime.d.e(ada(state, 0))

    val secondFlag = androidx.compose.runtime.d.e(ada(state, 1))

    override suspend fun a(priority: ex6, bounce: Function2<Any?, Any?, Any?>) =
        connection.a(priority, bounce)

    override fun b() = connection.b()

    override fun c() = secondFlag.value as Boolean

    override fun d() = firstFlag.value as Boolean

    override fun e(value: Float) = connection.e(value)
}
