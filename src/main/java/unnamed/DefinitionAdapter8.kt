/*
 * Adapts an eight-argument block into a scope factory. The type parameters only shape block;
 * lookups do not depend on them.
 */
package unnamed

import androidx.fragment.app.n

class DefinitionAdapter8<P1, P2, P3, P4, P5, P6, P7, P8>(
    private val block: (P1, P2, P3, P4, P5, P6, P7, P8) -> n
) : (InstanceScope, ParametersHolder) -> n {

    /**
     * Makes eight scope.get(Any::class, null, null) calls, one per parameter from first to last,
     * passes them to block and never reads params.
     */
    override fun invoke(scope: InstanceScope, params: ParametersHolder): n =
        block(
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
        )
}
