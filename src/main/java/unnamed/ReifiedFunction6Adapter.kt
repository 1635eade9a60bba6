/*
 * Adapts a six-argument function to the (s39, ms7) signature, taking every argument from koin.i.
 */
package unnamed

import androidx.fragment.app.n

class ReifiedFunction6Adapter(private val function: Function6<Any, Any, Any, Any, Any, Any, n>) :
    Function2<s39, ms7, n> {
    override fun invoke(
        koin: s39,
        scopeBase: ms7
    ): n {
        // Six identical lookups run in order; an exception from the third skips the remaining
        // three and the call to the function.
        return this.function.invoke(
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null)
        )
    }
}
