/*
 * Mapper that casts each input to m56 and returns it unchanged.
 */
package unnamed

internal object IdentityFlowableMapper : ze4<Any, e86<out Any>> {

    override fun apply(m: Any): e86<out Any> {
        return m as m56<out Any>
    }
}
