/*
 * Adapts a seven-argument block into a scope factory. Each call to invoke makes seven
 * scope.get(Any::class, null, null) calls in parameter order and passes them to block. The params
 * holder is never read, so nothing from the call site reaches block.
 */
package unnamed

import androidx.fragment.app.n

class DefinitionAdapter7<P1, P2, P3, P4, P5, P6, P7>(
    private val block: (P1, P2, P3, P4, P5, P6, P7) -> n
) : (InstanceScope, ParametersHolder) -> n {

    override fun invoke(scope: InstanceScope, params: ParametersHolder): n =
        block(
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
        )
}
