package unnamed

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import kotlin.reflect.KType

/**
 * Adds a [Fragment] destination to this graph builder.
 *
 * @param id the destination's id
 */
@Deprecated(
    message = "Use routes to create your FragmentDestination instead",
    replaceWith = ReplaceWith(
        expression = "fragment<F>(route = id.toString())"
    )
)
/**
 * Deprecated id-based form. The destination is added right after it is built, with no extra
 * configuration.
 */
inline fun <reified F : Fragment> NavGraphBuilder.fragmentById(id: Int) {
    FragmentNavigatorDestinationBuilder(navigatorProvider.getNavigator(FragmentNavigator::class.java), id, F::class)
        .also { destination(it) }
}

/**
 * Adds a [Fragment] destination to this graph builder.
 *
 * @param id the destination's id
 */
@Deprecated(
    message = "Use routes to create your FragmentDestination instead",
    replaceWith = ReplaceWith(
        expression = "fragment<F>(route = id.toString()) { builder.invoke() }"
    )
)
inline fun <reified F : Fragment> NavGraphBuilder.fragmentByIdWithBuilder(
    id: Int,
    builder: (FragmentNavigatorDestinationBuilder) -> Unit
) {
    FragmentNavigatorDestinationBuilder(navigatorProvider.getNavigator(FragmentNavigator::class.java), id, F::class)
        .also {
            // The builder runs before destination(), so anything it sets is part of the
            // destination that gets added.
            builder.invoke(it)
            destination(it)
        }
}

/**
 * Adds a [Fragment] destination to this graph builder.
 */
inline fun <reified F : Fragment> NavGraphBuilder.fragmentByRoute(route: String) {
    // Route-based form with no configuration. The route string identifies the destination.
    FragmentNavigatorDestinationBuilder(navigatorProvider.getNavigator(FragmentNavigator::class.java), route, F::class)
        .also { destination(it) }
}

/**
 * Adds a [Fragment] destination to this graph builder.
 */
inline fun <reified F : Fragment> NavGraphBuilder.fragmentByRouteWithBuilder(
    route: String,
    builder: (FragmentNavigatorDestinationBuilder) -> Unit
) {
    FragmentNavigatorDestinationBuilder(navigatorProvider.getNavigator(FragmentNavigator::class.java), route, F::class)
        .also {
            // Configure first and add second. If these were swapped, the added destination would
            // miss the builder's settings.
            builder.invoke(it)
            destination(it)
        }
}

/**
 * Adds a [Fragment] destination to this graph builder.
 */
inline fun <reified F : Fragment, reified T : Any> NavGraphBuilder.fragmentWithTypeMap(
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap()
) {
    // T's class becomes the destination's route type. typeMap gives NavTypes for its argument
    // types and is empty by default.
    val provider = navigatorProvider
    destination(
        FragmentNavigatorDestinationBuilder(
            provider.getNavigator(FragmentNavigator::class.java),
            T::class,
            typeMap,
            F::class
        )
    )
}

/**
 * Adds a [Fragment] destination to this graph builder.
 */
inline fun <reified F : Fragment, reified T : Any> NavGraphBuilder.fragmentWithTypeMapAndBuilder(
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap(),
    builder: (FragmentNavigatorDestinationBuilder) -> Unit
) {
    val provider = navigatorProvider
    val destination = FragmentNavigatorDestinationBuilder(
        provider.getNavigator(FragmentNavigator::class.java),
        T::class,
        typeMap,
        F::class
    )
    // The builder has to finish before the destination is added, the same as in the route and id
    // variants.
    builder.invoke(destination)
    destination(destination)
}
