package unnamed

// Resolves each argument of the wrapped function from the scope, in order.
class ReifiedCall3(private val function: (Any?, Any?, Any?) -> Any?) :
    Function2<DependencyScope, ScopeBase, Any?> {
    /**
     * Three arguments are resolved as Any, left to right, with no qualifier; parameters is never
     * read.
     */
    override fun invoke(scope: DependencyScope, parameters: ScopeBase): Any? {
        val first = scope.resolve(Any::class, null, null)
        val second = scope.resolve(Any::class, null, null)
        val third = scope.resolve(Any::class, null, null)
        return function.invoke(first, second, third)
    }
}
