package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Construct a nested [NavGraph] using a [NavGraphBuilder].
 *
 * @param [startDestination] route for the start destination
 * @param [route] the graph's unique route
 * @param [typeMap] A mapping of KType to custom NavType<*> in the nested graph. May be empty if
 *   there are no custom NavTypes.
 * @param [builder] the builder used to construct the graph
 *
 * @see [NavGraphBuilder.build]
 */
inline fun NavController.buildGraph(
    startDestination: Any,
    route: KClass<*>? = null,
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap(),
    builder: NavGraphBuilder.() -> Unit
): NavGraph {
    // builder runs on the new NavGraphBuilder before build(), so every destination it adds is part
    // of the returned graph.
    return NavGraphBuilder(navigatorProvider, startDestination, route, typeMap).apply(builder).build()
}

/**
 * String-route variant, which takes no typeMap because the start destination and route are plain
 * strings, not classes.
 */
inline fun NavController.buildGraphByRoute(
    startDestination: String,
    route: String? = null,
    builder: NavGraphBuilder.() -> Unit
): NavGraph {
    return NavGraphBuilder(navigatorProvider, startDestination, route).apply(builder).build()
}

inline fun NavController.buildGraphByClass(
    startDestination: KClass<*>,
    route: KClass<*>? = null,
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap(),
    builder: NavGraphBuilder.() -> Unit
): NavGraph {
    // Same call as buildGraph, but startDestination must be a KClass.
    return NavGraphBuilder(navigatorProvider, startDestination, route, typeMap).apply(builder).build()
}
