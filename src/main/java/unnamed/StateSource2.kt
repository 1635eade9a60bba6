/*
 * Exposes a single method that returns the current SourceState.
 */
package unnamed

interface StateSource2 {
    fun getState(): SourceState
}
