/*
 * Adapts an eight-argument function to the (s39, ms7) signature, taking every argument from
 * koin.i.
 */
package unnamed

import androidx.fragment.app.n

class ReifiedFunction8Adapter(private val function: Function8<Any, Any, Any, Any, Any, Any, Any, Any, n>) :
    Function2<s39, ms7, n> {
    override fun invoke(
        koin: s39,
        scopeBase: ms7
    ): n {
        // Eight lookups run first to last, so if the fifth throws, the last three are skipped and
        // the function is never called.
        return this.function.invoke(
            koin.i(Any::class, null, null),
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
