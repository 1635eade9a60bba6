package unnamed

import kotlin.reflect.KClass

/**
 * DSL for constructing a new [NavOptions]
 */
@NavOptionsDsl
public class NavOptionsBuilder {
    /**
     * Whether the built [NavOptions] should request restoring previously saved state.
     */
    public var restoreState: Boolean = false

    /**
     * Whether the built [NavOptions] should request a single-top launch.
     */
    public var singleTop: Boolean = false

    /**
     * The id of the destination to pop up to prior to adding the new destination,
     * or -1 when no id is set. Setting it resets the inclusive flag.
     */
    public var popUpToId: Int = -1
        /**
         * Assigning an id resets inclusive, so callers that want a value from PopUpToBuilder must
         * apply it after this assignment.
         */
        internal set(value) {
            field = value
            popUpToInclusive = false
        }

    /**
     * The route of the destination to pop up to prior to adding the new destination.
     * A `null` value is ignored; a blank route is rejected.
     */
    public var popUpToRoute: String? = null
        private set(value) {
            // A null leaves the previous route in place. A blank route throws
            // IllegalArgumentException before anything is stored.
            if (value != null) {
                require(value.isNotBlank()) { "Cannot pop up to an empty route" }
                field = value
                popUpToInclusive = false
            }
        }

    /**
     * The class of the destination to pop up to prior to adding the new destination.
     * A `null` value is ignored.
     */
    public var popUpToClass: KClass<*>? = null
        private set(value) {
            if (value != null) {
                field = value
                popUpToInclusive = false
            }
        }

    /**
     * The route object of the destination to pop up to prior to adding the new destination.
     * A `null` value is ignored.
     */
    public var popUpToRouteObject: Any? = null
        private set(value) {
            if (value != null) {
                field = value
                popUpToInclusive = false
            }
        }

    /**
     * These two flags are shared by every pop-up target. Each popUpTo* call overwrites them with
     * its own PopUpToBuilder values.
     */
    private var popUpToInclusive: Boolean = false
    private var popUpToSaveState: Boolean = false

    @Deprecated("Use the popUpToId property.")
    public var popUpToIdValue: Int
        get() = popUpToId
        @Deprecated("Use the popUpTo function and passing in the id.")
        set(value) {
            // Delegates to popUpToId, so inclusive and saveState are reset to the PopUpToBuilder
            // defaults.
            popUpToId(value)
        }

    private val optionsBuilder = NavOptions.Builder()

    /**
     * Adds navigation enter, exit, or pop animations to the navigation action.
     *
     * @see NavOptions.Builder.setEnterAnim
     * @see NavOptions.Builder.setExitAnim
     * @see NavOptions.Builder.setPopEnterAnim
     * @see NavOptions.Builder.setPopExitAnim
     */
    public fun applyAnim(animBuilder: AnimBuilder.() -> Unit) {
        // All four animations are written, including ones the block left unset, so a later
        // applyAnim call replaces every earlier value.
        val anim = AnimBuilder().apply(animBuilder)
        optionsBuilder.setEnterAnim(anim.enter)
        optionsBuilder.setExitAnim(anim.exit)
        optionsBuilder.setPopEnterAnim(anim.popEnter)
        optionsBuilder.setPopExitAnim(anim.popExit)
    }

    /**
     * Build the final [NavOptions] object.
     *
     * @return A new [NavOptions] object
     */
    @Suppress("UNCHECKED_CAST")
    internal fun build(): NavOptions {
        optionsBuilder.setRestoreState(restoreState)
        optionsBuilder.setSingleTop(singleTop)
        // Precedence is route, then class, then route object, then id. The setters never clear the
        // other targets, so after popUpToRoute then popUpToClass the route still wins.
        when {
            popUpToRoute != null -> {
                optionsBuilder.setPopUpToRoute(popUpToRoute!!, popUpToInclusive, popUpToSaveState)
            }
            popUpToClass != null -> {
                optionsBuilder.setPopUpToClass(
                    popUpToClass!! as KClass<Any>,
                    popUpToInclusive,
                    popUpToSaveState)
            }
            popUpToRouteObject != null -> {
                optionsBuilder.setPopUpToRouteObject(
                    popUpToRouteObject!!,
                    popUpToInclusive,
                    popUpToSaveState
                )
            }
            else -> {
                // With no target set, popUpToId is -1 here.
                optionsBuilder.setPopUpToId(popUpToId, popUpToInclusive, popUpToSaveState)
            }
        }
        // The same NavOptions.Builder is reused, so anything set through applyAnim carries into
        // every build() result.
        return optionsBuilder.build()
    }

    /**
     * Sets the destination id to pop up to before navigating.
     *
     * @param id The id of the destination that should be popped up to
     * @param popUpToBuilder Builder block used to configure popUpTo
     */
    public fun popUpToId(id: Int, popUpToBuilder: PopUpToBuilder.() -> Unit = {}) {
        // The id must be assigned first, because its setter clears inclusive. The builder's values
        // then overwrite that.
        popUpToId = id
        val popUpToBuilderInstance = PopUpToBuilder().apply(popUpToBuilder)
        popUpToInclusive = popUpToBuilderInstance.inclusive
        popUpToSaveState = popUpToBuilderInstance.saveState
    }

    /**
     * Sets the route object of the destination to pop up to before navigating.
     *
     * @param route The route object of the destination that should be popped up to
     * @param popUpToBuilder Builder block used to configure popUpTo
     */
    public fun <T : Any> popUpToRouteObject(
        route: T,
        popUpToBuilder: PopUpToBuilder.() -> Unit = {}
    ) {
        popUpToRouteObject = route
        // Clears any earlier id. This also resets inclusive before the builder's values are
        // applied.
        popUpToId = -1
        val popUpToBuilderInstance = PopUpToBuilder().apply(popUpToBuilder)
        popUpToInclusive = popUpToBuilderInstance.inclusive
        popUpToSaveState = popUpToBuilderInstance.saveState
    }

    /**
     * Sets the route of the destination to pop up to before navigating.
     *
     * @param route The route of the destination that should be popped up to
     * @param popUpToBuilder Builder block used to configure popUpTo
     * @throws IllegalArgumentException if the given route is blank
     */
    public fun popUpToRoute(
        route: String,
        popUpToBuilder: PopUpToBuilder.() -> Unit = {}
    ) {
        popUpToRoute = route
        popUpToId = -1
        val popUpToBuilderInstance = PopUpToBuilder().apply(popUpToBuilder)
        popUpToInclusive = popUpToBuilderInstance.inclusive
        popUpToSaveState = popUpToBuilderInstance.saveState
    }

    /**
     * Sets the destination to pop up to before navigating, identified by the route type [T].
     *
     * @param T The type of `route` used to construct the destination route
     * @param popUpToBuilder Builder block used to configure popUpTo
     */
    public inline fun <reified T : Any> popUpTo(noinline popUpToBuilder: PopUpToBuilder.() -> Unit =
                                                    {}) {
        // The reified T captures the route class at the call site.
        popUpToClass(T::class, popUpToBuilder)
    }

    /**
     * Sets the route class of the destination to pop up to before navigating.
     *
     * @param route The route class of the destination that should be popped up to
     * @param popUpToBuilder Builder block used to configure popUpTo
     */
    public fun <T : Any> popUpToClass(route: KClass<T>, popUpToBuilder: PopUpToBuilder.() -> Unit =
        {}) {
        popUpToClass = route
        popUpToId = -1
        val popUpToBuilderInstance = PopUpToBuilder().apply(popUpToBuilder)
        popUpToInclusive = popUpToBuilderInstance.inclusive
        popUpToSaveState = popUpToBuilderInstance.saveState
    }
}
