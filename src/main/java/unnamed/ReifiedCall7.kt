/*
 * Adapts a seven-argument function to a (scope, parameters) call. The seven values come from
 * identical scope.resolve calls made in sequence, and the function's return value passes straight
 * through.
 */
package unnamed

// Resolves each argument of the wrapped function from the scope, in order.
class ReifiedCall7(private val function: (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?) :
    Function2<DependencyScope, ScopeBase, Any?> {
    override fun invoke(scope: DependencyScope, parameters: ScopeBase): Any? {
        val first = scope.resolve(Any::class, null, null)
        val second = scope.resolve(Any::class, null, null)
        val third = scope.resolve(Any::class, null, null)
        val fourth = scope.resolve(Any::class, null, null)
        val fifth = scope.resolve(Any::class, null, null)
        val sixth = scope.resolve(Any::class, null, null)
        val seventh = scope.resolve(Any::class, null, null)
        return function.invoke(first, second, third, fourth, fifth, sixth, seventh)
    }
}
