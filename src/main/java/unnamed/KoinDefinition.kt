/*
 * Pairs a module definition with the factory producing values of type R.
 */
package unnamed

@DefinitionMarker
public data class KoinDefinition<R>(
    val module: ModuleDefinition,
    val factory: DefinitionFactory<R>
)
