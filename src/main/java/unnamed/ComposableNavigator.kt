/*
 * Navigator registered under the name "composable" that sends each navigation call on to the
 * object returned by d() and keeps one shared isPopping flag. g passes each entry on and then
 * clears the flag, while n passes the pop on and then sets it, so isPoppingState tells whether the
 * later of those two calls was a pop. The public members read from or forward to that same object.
 * Destination holds the composable content plus optional transition lambdas that callers set and
 * read back.
 */
package unnamed

/**
 * Navigator whose destinations show composable content.
 */
@j37.b("composable")
public class ComposableNavigator : j37<ComposableNavigator.Destination>(
    "composable"
) {

    /**
     * Starts false, so before any g or n call the navigator reports no pop, and isPoppingState
     * hands out this same object rather than a copy of its value.
     */
    private val isPopping: vw6 = androidx.compose.runtime.d.j(false)

    override fun g(
        entries: List<bz6>,
        navOptions: n17?,
        navigatorExtras: j37.a?
    ) {
        // Entries are passed on one at a time in list order, and the flag is cleared only after
        // all of them. An empty list just clears the flag.
        entries.forEach { entry ->
            d().m(entry)
        }
        isPopping.value = false
    }

    override fun b() = Destination(this) { _, _, _, _ -> }

    override fun n(popUpTo: bz6, savedState: Boolean) {
        // The flag is set only after d().j returns for popUpTo and savedState.
        d().j(popUpTo, savedState)
        isPopping.value = true
    }

    public val backStack: hy9 get() = d().c()

    public val transitionsInProgress: hy9 get() = d().d()

    public fun push(entry: bz6) {
        d().f(entry)
    }

    public fun markTransitionComplete(entry: bz6) {
        d().k(entry)
    }

    public val isPoppingState: vw6 get() = isPopping

    /**
     * Destination used by [ComposableNavigator].
     */
    public class Destination(
        navigator: ComposableNavigator,
        content: (ut, bz6, ao1, Int) -> Unit
    ) : d07(navigator) {

        private var enterTransition: (
            (@JvmSuppressWildcards
            wt.() -> ic3?)
        )? = null

        private var exitTransition:
            (@JvmSuppressWildcards
            (wt.() -> cf3?)
        )? =
            null

        /**
         * Property initializers run top to bottom, so enterTransition is still null here.
         * popEnterTransition starts null, and later setEnterTransition calls leave it unchanged;
         * the same holds for popExitTransition and exitTransition.
         */
        private var popEnterTransition:
            (@JvmSuppressWildcards
            (wt.() -> ic3?)
        )? =
            enterTransition

        private var popExitTransition:
            (@JvmSuppressWildcards
            (wt.() -> cf3?)
        )? =
            exitTransition

        private var sizeTransform:
            (@JvmSuppressWildcards
            (wt.() -> ap9?)
        )? =
            null

        private val content: (ut, bz6, ao1, Int) -> Unit = content

        @Deprecated(
            level = DeprecationLevel.HIDDEN,
            message = "Deprecated in favor of Destination that supports AnimatedContent"
        )
        /**
         * Wraps three-argument content into the four-argument form, dropping the first argument
         * and shifting changed. For changed = 86, 86 shr 3 = 10 and 10 and 0xe = 10 is passed on.
         */
        public constructor(
            navigator: ComposableNavigator,
            a: (bz6, ao1, Int) -> Unit
        ) : this(
            navigator,
            zl1(1587956030, { _: ut, entry: bz6, composer: ao1, changed: Int ->
                a(entry, composer, changed shr 3 and 0xe)
            }, true) as (ut, bz6, ao1, Int) -> Unit
        )

        public fun setEnterTransition(
            enterTransition: (@JvmSuppressWildcards
                wt
                .() -> ic3?)?
        ) {
            this.enterTransition = enterTransition
        }

        public fun setExitTransition(
            exitTransition: (@JvmSuppressWildcards
                wt
                .() -> cf3?)?
        ) {
            this.exitTransition = exitTransition
        }

        public fun setPopEnterTransition(
            popEnterTransition: (@JvmSuppressWildcards
                wt
                .() -> ic3?)?
        ) {
            this.popEnterTransition = popEnterTransition
        }

        public fun setPopExitTransition(
            popExitTransition: (@JvmSuppressWildcards
                wt
                .() -> cf3?)?
        ) {
            this.popExitTransition = popExitTransition
        }

        public fun setSizeTransform(
            sizeTransform: (@JvmSuppressWildcards(enabled = true)
            (wt
            .() -> ap9?))?
        ) {
            this.sizeTransform = sizeTransform
        }

        public fun getEnterTransition():
                (wt.() -> ic3?)? =
            enterTransition

        public fun getExitTransition():
                (wt.() -> cf3?)? =
            exitTransition

        public fun getPopEnterTransition():
                (wt.() -> ic3?)? =
            popEnterTransition

        public fun getPopExitTransition():
                (wt.() -> cf3?)? =
            popExitTransition

        public fun getSizeTransform():
                (wt.() -> ap9?)? =
            sizeTransform

        public fun getContent(): (ut, bz6, ao1, Int) -> Unit = content
    }

    public companion object {
        public const val NAME: String = "composable"
    }
}
