/*
 * Adapts a one-argument function to the (s39, ms7) signature, feeding it what koin.i returns for
 * Any::class.
 */
package unnamed

import androidx.fragment.app.n

class ReifiedFunction1Adapter(private val function: Function1<Any, n>) :
    Function2<s39, ms7, n> {
    override fun invoke(
        koin: s39,
        scopeBase: ms7
    ): n {
        return this.function.invoke(koin.i(Any::class, null, null))
    }
}
