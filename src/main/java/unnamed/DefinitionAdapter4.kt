/*
 * Adapts a four-argument block into a scope factory. invoke makes four scope.get(Any::class, null,
 * null) calls, one per parameter and in order, and the params holder is never read.
 */
package unnamed

import androidx.fragment.app.n

class DefinitionAdapter4<P1, P2, P3, P4>(private val block: (P1, P2, P3, P4) -> n) :
    (InstanceScope, ParametersHolder) -> n {

    override fun invoke(scope: InstanceScope, params: ParametersHolder): n =
        block(
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
        )
}
