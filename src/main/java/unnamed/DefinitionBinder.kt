/*
 * Registers definitions into one module under a fixed scope qualifier. Both builders wrap the
 * lambda in an ObserverSource keyed by the reified type T, the optional qualifier and the scope
 * qualifier, with no secondary types. factory hands that source and the module to
 * createIndexedFactory, while scoped wraps it in a ScopedFactory and registers it on the module
 * directly. Each returns a KoinDefinition pairing the module with the factory it created.
 */
package unnamed

@DefinitionDsl
class DefinitionBinder(val scopeQualifier: KeyedValue, val module: ModuleDefinition) {

    /**
     * Create a factory instance definition
     */
    inline fun <reified T : Any> factory(
        qualifier: KeyedValue? = null,
        noinline definition: Definition<T>
    ): KoinDefinition<T> {
        val beanDefinition = ObserverSource(
            scopeQualifier = scopeQualifier,
            primaryType = T::class,
            qualifier = qualifier,
            definition = definition,
            kind = InstanceScope.Factory,
            secondaryTypes = emptyList()
        )

        val factory = createIndexedFactory(
            beanDefinition = beanDefinition,
            module = module
        )
        return KoinDefinition(module, factory)
    }

    /**
     * Create a scoped instance definition
     */
    inline fun <reified T : Any> scoped(
        qualifier: KeyedValue? = null,
        noinline definition: Definition<T>
    ): KoinDefinition<T> {
        val beanDefinition = ObserverSource(
            scopeQualifier = scopeQualifier,
            primaryType = T::class,
            qualifier = qualifier,
            definition = definition,
            kind = InstanceScope.Scoped,
            secondaryTypes = emptyList()
        )

        val factory = ScopedFactory(beanDefinition)
        module.register(factory)
        return KoinDefinition(module, factory)
    }
}
