/*
 * Adapts a two-argument block into a scope factory, fetching each argument in order by a separate
 * scope.get call; params is unused.
 */
package unnamed

import androidx.fragment.app.n

class DefinitionAdapter2<P1, P2>(private val block: (P1, P2) -> n) :
    (InstanceScope, ParametersHolder) -> n {

    override fun invoke(scope: InstanceScope, params: ParametersHolder): n =
        block(scope.get(Any::class, null, null), scope.get(Any::class, null, null))
}
