/*
 * Navigator registered under the name "navigation" that uses ComposeNavGraph both for plain
 * destinations and for nested graph destinations, so every node it creates carries optional
 * transition lambdas.
 */
package unnamed

@Navigator.Name("navigation")
class ComposeNavigator(navigatorProvider: NavigatorProvider) :
    NavigatorBase(navigatorProvider) {

    override fun createDestination(): ComposeNavGraph {
        return ComposeNavGraph(this)
    }

    override fun createNavGraphDestination(): NavGraphBase {
        return ComposeNavGraph(this)
    }

    /**
     * Each transition field stays null until set, and each lambda runs with a TransitionScope over
     * NavBackStackEntry to produce its enter, exit, pop or size transition.
     */
    class ComposeNavGraph(
        navGraphNavigator: Navigator<out NavGraphBase>,
    ) : NavGraphBase(navGraphNavigator) {

        var enterTransition: (TransitionScope<NavBackStackEntry>.() -> EnterTransition)? = null
        var exitTransition: (TransitionScope<NavBackStackEntry>.() -> ExitTransition)? = null
        var popEnterTransition: (TransitionScope<NavBackStackEntry>.() -> EnterTransition)? = null
        var popExitTransition: (TransitionScope<NavBackStackEntry>.() -> ExitTransition)? = null
        var sizeTransform: (TransitionScope<NavBackStackEntry>.() -> SizeTransform)? = null
    }
}
