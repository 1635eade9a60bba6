/*
 * Adapts a four-argument function to the (s39, ms7) signature by way of koin.i.
 */
package unnamed

import androidx.fragment.app.n

class ReifiedFunction4Adapter(private val function: Function4<Any, Any, Any, Any, n>) :
    Function2<s39, ms7, n> {
    override fun invoke(
        koin: s39,
        scopeBase: ms7
    ): n {
        // The four lookups run in order; if the second throws, the last two are never made and the
        // function is not called.
        return this.function.invoke(
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null)
        )
    }
}
