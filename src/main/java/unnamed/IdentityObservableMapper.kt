/*
 * Same identity cast to m56, used by flattenSingle on jb7 streams.
 */
package unnamed

internal object IdentityObservableMapper : ze4<Any, e86<out Any>> {

    override fun apply(m: Any): e86<out Any> {
        return m as m56<out Any>
    }
}
