/*
 * Adapts a one-argument block into a scope factory; its argument comes from scope.get with
 * Any::class, and params is unused.
 */
package unnamed

import androidx.fragment.app.n

class DefinitionAdapter1<P1>(private val block: (P1) -> n) : (InstanceScope, ParametersHolder) -> n {
    override fun invoke(scope: InstanceScope, params: ParametersHolder): n =
        block(scope.get(Any::class, null, null))
}
