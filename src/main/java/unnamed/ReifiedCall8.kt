/*
 * Adapts an eight-argument function to a (scope, parameters) call. Eight identical scope.resolve
 * lookups run in order before the function is invoked, and the parameters argument is not read
 * when building these arguments.
 */
package unnamed

// Resolves each argument of the wrapped function from the scope, in order.
class ReifiedCall8(private val function: (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?) :
    Function2<DependencyScope, ScopeBase, Any?> {
    override fun invoke(scope: DependencyScope, parameters: ScopeBase): Any? {
        val first = scope.resolve(Any::class, null, null)
        val second = scope.resolve(Any::class, null, null)
        val third = scope.resolve(Any::class, null, null)
        val fourth = scope.resolve(Any::class, null, null)
        val fifth = scope.resolve(Any::class, null, null)
        val sixth = scope.resolve(Any::class, null, null)
        val seventh = scope.resolve(Any::class, null, null)
        val eighth = scope.resolve(Any::class, null, null)
        return function.invoke(first, second, third, fourth, fifth, sixth, seventh, eighth)
    }
}
