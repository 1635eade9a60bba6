/*
 * Puts an already built object into the dependency container and then hands it back through normal
 * resolution. Also defines a small function type that always returns a fixed value.
 */
package unnamed

import kotlin.reflect.KClass

/**
 * Registers [instance] as a scoped definition of the root scope, then resolves it from there.
 */
inline fun <reified T : Any> KoinScopeHolder.resolveWithInstance(
    qualifier: KeyedValue? = null,
    instance: () -> T,
): T {
    val koin = KoinContextHolder.current.get()
    // The instance lambda runs once, right away, before anything is registered; every later
    // resolution returns this same object.
    val instanceRef = instance.invoke()
    val secondaryTypes = emptyList<KClass<*>>()
    val registry = koin.instanceRegistry()
    val scopeQualifier = registry.koin().scopeRegistry().rootScope().scopeQualifier()
    val definition = DefinitionEntry(
        scopeQualifier,
        T::class,
        qualifier,
        ConstantFunction(instanceRef),
        DefinitionKind.Scoped,
        secondaryTypes
    )
    // The definition's keys below are built from its primary type, qualifier and scope, joined
    // with ':'.
    val factory = ScopedFactory(definition, 0)

    // The factory is indexed under its primary type and under every secondary type.
    val primaryType = definition.primaryType()
    val definitionQualifier = definition.qualifier()
    val definitionScope = definition.scopeQualifier()
    val builder = StringBuilder()
    KeyBuilder.appendType(primaryType, builder, ':')
    // A definition with no qualifier adds an empty value to the key, so it is keyed by type and
    // scope alone.
    val value = definitionQualifier?.value ?: ""
    registry.saveMapping(true, KeyBuilder.build(builder, value, ':', definitionScope), factory, true)
    for (type in definition.secondaryTypes()) {
        val typeQualifier = definition.qualifier()
        val typeScope = definition.scopeQualifier()
        val typeBuilder = StringBuilder()
        KeyBuilder.appendType(type, typeBuilder, ':')
        val typeValue = typeQualifier?.value ?: ""
        registry.saveMapping(true, KeyBuilder.build(typeBuilder, typeValue, ':', typeScope), factory, true)
    }

    // The lookup uses the same class and qualifier as the definition just saved in the root scope,
    // so it finds that factory.
    return getKoin().scopeRegistry().rootScope().resolve(T::class, qualifier, null) as T
}

/**
 * Ignores both the scope and the parameters and returns the captured value on every call.
 */
class ConstantFunction(private val value: Any?) : (KoinScope, ParameterValues) -> Any? {
    override fun invoke(scope: KoinScope, parameters: ParameterValues): Any? {
        return value
    }
}
