/*
 * Adapts a seven-argument function to the (s39, ms7) signature, taking every argument from koin.i.
 */
package unnamed

import androidx.fragment.app.n

class ReifiedFunction7Adapter(private val function: Function7<Any, Any, Any, Any, Any, Any, Any, n>) :
    Function2<s39, ms7, n> {
    override fun invoke(
        koin: s39,
        scopeBase: ms7
    ): n {
        // Seven identical koin.i(Any::class, null, null) calls run left to right; the function
        // gets their results in that same order.
        return this.function.invoke(
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null)
        )
    }
}
