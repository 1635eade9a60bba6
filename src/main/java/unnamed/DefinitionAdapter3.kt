/*
 * Adapts a three-argument block into a scope factory. Each argument comes from its own
 * scope.get(Any::class, null, null) call, made left to right, and params is never read.
 */
package unnamed

import androidx.fragment.app.n

class DefinitionAdapter3<P1, P2, P3>(private val block: (P1, P2, P3) -> n) :
    (InstanceScope, ParametersHolder) -> n {

    override fun invoke(scope: InstanceScope, params: ParametersHolder): n =
        block(
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
        )
}
