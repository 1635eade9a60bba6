/*
 * Adapts a five-argument function to the (s39, ms7) signature, taking every argument from koin.i.
 */
package unnamed

import androidx.fragment.app.n

class ReifiedFunction5Adapter(private val function: Function5<Any, Any, Any, Any, Any, n>) :
    Function2<s39, ms7, n> {
    override fun invoke(
        koin: s39,
        scopeBase: ms7
    ): n {
        // Five identical lookups run first to last, and the function only runs once all five have
        // returned.
        return this.function.invoke(
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null)
        )
    }
}
