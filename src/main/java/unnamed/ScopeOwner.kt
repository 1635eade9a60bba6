/*
 * A Koin-aware type that also exposes the KoinScope it works in.
 */
package unnamed

interface ScopeOwner : KoinAware {
    val scope: KoinScope
}
