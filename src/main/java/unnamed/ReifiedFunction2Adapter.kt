/*
 * Adapts a two-argument function to the (s39, ms7) signature, filling both arguments from koin.i.
 */
package unnamed

import androidx.fragment.app.n

class ReifiedFunction2Adapter(private val function: Function2<Any, Any, n>) :
    Function2<s39, ms7, n> {
    override fun invoke(
        koin: s39,
        scopeBase: ms7
    ): n {
        // Both lookups are identical calls made left to right.
        return this.function.invoke(
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null)
        )
    }
}
