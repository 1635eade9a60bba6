/*
 * Adapts a six-argument block into a scope factory. Each call to invoke makes six
 * scope.get(Any::class, null, null) calls, one per parameter from first to last, and hands the
 * results to block; params is not used.
 */
package unnamed

import androidx.fragment.app.n

class DefinitionAdapter6<P1, P2, P3, P4, P5, P6>(
    private val block: (P1, P2, P3, P4, P5, P6) -> n
) : (InstanceScope, ParametersHolder) -> n {

    override fun invoke(scope: InstanceScope, params: ParametersHolder): n =
        block(
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
        )
}
