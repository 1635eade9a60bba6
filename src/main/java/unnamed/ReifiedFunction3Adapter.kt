/*
 * Adapts a three-argument function to the (s39, ms7) signature by way of koin.i.
 */
package unnamed

import androidx.fragment.app.n

class ReifiedFunction3Adapter(private val function: Function3<Any, Any, Any, n>) :
    Function2<s39, ms7, n> {
    override fun invoke(
        koin: s39,
        scopeBase: ms7
    ): n {
        // Three identical koin.i(Any::class, null, null) calls run in argument order before the
        // function is invoked.
        return this.function.invoke(
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null),
            koin.i(Any::class, null, null)
        )
    }
}
