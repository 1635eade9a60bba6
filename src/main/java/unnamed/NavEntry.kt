/*
 * Wraps one destination in a RaceAwareLifecycleOwner and forwards the lifecycle, saved-state
 * registry, view-model store, arguments and maximum lifecycle to that owner. Entries come from
 * create or from the copy constructor, which keeps the source entry's id, destination and
 * lifecycle limits. Equality and hashing combine the id, destination, lifecycle objects, registry
 * and argument values.
 */
package unnamed

import android.app.Application
import android.os.Bundle

/**
 * An entry that pairs a [destination] with its arguments, lifecycle and saved state.
 *
 * @property id Identifier of this [NavEntry].
 * @property destination The [Destination] of this [NavEntry].
 * @property context The [ComponentAdapter], if any.
 * @property immutableArgs Arguments given when this entry was created.
 * @property hostLifecycleState The [LifecycleState] of the host.
 * @property viewModelStoreProvider The [ViewModelStoreProvider], if any.
 * @property savedState Previously saved state, if any.
 */
public class NavEntry private constructor(
    public val context: ComponentAdapter?,
    public var destination: Destination,
    public val immutableArgs: Bundle? = null,
    public var hostLifecycleState: LifecycleState = LifecycleState.CREATED,
    public val viewModelStoreProvider: ViewModelStoreProvider? = null,
    public val id: String = defaultId,
    public val savedState: Bundle? = null,
) : LifecycleProvider, ViewModelStoreOwner, HasDefaultViewModelProviderFactory,
    LifecycleOwnerHolder {

    /**
     * Built with this entry, so every forwarded query reads state that this single owner keeps.
     */
    private val navLifecycleOwner = RaceAwareLifecycleOwner(this)
    /**
     * Lazy, so the owner's handle is read on first access and then reused.
     */
    public val sharedScope: SavedStateHandleWrapper by lazy { navLifecycleOwner.savedStateHandle }
    public val arguments: Bundle?
        get() = navLifecycleOwner.arguments

    override val defaultViewModelProviderFactory: ViewModelFactory
        get() = navLifecycleOwner.defaultViewModelProviderFactory
    override val lifecycle: Lifecycle
        get() = navLifecycleOwner.lifecycle
    override val savedStateRegistry: SavedStateRegistry
        get() = navLifecycleOwner.savedStateRegistry
    override val viewModelStore: ViewModelStore
        get() = navLifecycleOwner.viewModelStore

    /**
     * The maximum lifecycle state held by [navLifecycleOwner].
     */
    public var lifecycleState: LifecycleState
        get() = navLifecycleOwner.maxLifecycle
        set(value) {
            // The owner holds the limit, so a change here shows up in later reads of
            // lifecycleState.
            navLifecycleOwner.maxLifecycle = value
        }

    public companion object {
        /**
         * Every argument goes to the private constructor unchanged; leaving id out gives a new id
         * on each call.
         */
        public fun create(context: ComponentAdapter?, destination: Destination, immutableArgs: Bundle? = null, lifecycleState: LifecycleState = LifecycleState.CREATED, viewModelStoreProvider: ViewModelStoreProvider? = null, id: String = defaultId, savedState: Bundle? = null): NavEntry {
            return NavEntry(context, destination, immutableArgs, lifecycleState, viewModelStoreProvider, id, savedState)
        }

        /**
         * A getter, not a stored value: each read calls IdFactory.newId(), and because default
         * arguments are evaluated per call, each entry created without an id gets its own.
         */
        public val defaultId: String
            get() = IdFactory.newId()
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() {
            // The Application is added only when the context yields one, so a null or
            // non-Application context leaves the owner's extras as they are.
            val extras = navLifecycleOwner.defaultViewModelCreationExtras
            (context?.getContext() as? Application)?.let { application ->
                extras.map.put(ViewModelWrapTest.APPLICATION_KEY, application)
            }
            return extras
        }

    override fun equals(other: Any?): Boolean {
        // Arguments match when both bundles are equal, or when each key of this entry's bundle
        // maps to an equal value in the other's.
        return other is NavEntry &&
            id == other.id &&
            destination == other.destination &&
            lifecycle == other.lifecycle &&
            savedStateRegistry == other.savedStateRegistry &&
            (immutableArgs == other.immutableArgs ||
                immutableArgs?.keySet()?.all {
                    immutableArgs.get(it) == other.immutableArgs?.get(it)
                } == true)
    }

    /**
     * Folds in each argument value in keySet order, with 31 as the multiplier, as equals also
     * looks at the values.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + destination.hashCode()
        immutableArgs?.keySet()?.forEach {
            result = 31 * result + immutableArgs.get(it).hashCode()
        }
        result = 31 * result + lifecycle.hashCode()
        result = 31 * result + savedStateRegistry.hashCode()
        return result
    }

    public fun handleLifecycleEvent(event: LifecycleEvent) {
        navLifecycleOwner.handleLifecycleEvent(event)
    }

    public fun saveState(outBundle: Bundle) {
        navLifecycleOwner.saveState(outBundle)
    }

    /**
     * Tearing down goes through the owner's refreshState.
     */
    public fun destroy() { navLifecycleOwner.refreshState() }
    /**
     * By default the arguments come from entry.arguments, the owner's view, not
     * entry.immutableArgs.
     */
    public constructor(entry: NavEntry, arguments: Bundle? = entry.arguments) : this(entry.context, entry.destination, arguments, entry.hostLifecycleState, entry.viewModelStoreProvider, entry.id, entry.savedState) {
        // take over the host lifecycle state of the given entry
        navLifecycleOwner.hostLifecycleState = entry.hostLifecycleState
        // and its maximum lifecycle state
        navLifecycleOwner.maxLifecycle = entry.navLifecycleOwner.maxLifecycle
    }

    override fun toString(): String = navLifecycleOwner.toString()
}
