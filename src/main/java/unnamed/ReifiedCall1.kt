package unnamed

// Resolves each argument of the wrapped function from the scope, in order.
class ReifiedCall1(private val function: (Any?) -> Any?) :
    Function2<DependencyScope, ScopeBase, Any?> {
    /**
     * Every argument is requested as Any; parameters is never read.
     */
    override fun invoke(scope: DependencyScope, parameters: ScopeBase): Any? {
        val first = scope.resolve(Any::class, null, null)
        return function.invoke(first)
    }
}
