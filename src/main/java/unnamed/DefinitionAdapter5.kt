/*
 * Adapts a five-argument block into a scope factory. invoke makes five scope.get(Any::class, null,
 * null) calls, one for each parameter in declaration order, passes them to block and ignores the
 * params holder.
 */
package unnamed

import androidx.fragment.app.n

class DefinitionAdapter5<P1, P2, P3, P4, P5>(private val block: (P1, P2, P3, P4, P5) -> n) :
    (InstanceScope, ParametersHolder) -> n {

    override fun invoke(scope: InstanceScope, params: ParametersHolder): n =
        block(
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
            scope.get(Any::class, null, null),
        )
}
