package unnamed

// Resolves each argument of the wrapped function from the scope, in order.
class ReifiedCall2(private val function: (Any?, Any?) -> Any?) :
    Function2<DependencyScope, ScopeBase, Any?> {
    /**
     * Both arguments are requested as Any with no qualifier; parameters is never read.
     */
    override fun invoke(scope: DependencyScope, parameters: ScopeBase): Any? {
        val first = scope.resolve(Any::class, null, null)
        val second = scope.resolve(Any::class, null, null)
        return function.invoke(first, second)
    }
}
