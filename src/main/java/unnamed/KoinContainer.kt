/*
 * Declares the Koin holder contract: starting from a builder, attaching an existing application,
 * stopping, and loading or unloading module definitions; startKoin and attachApplication declare
 * AlreadyStartedException.
 */
package unnamed

/**
 * Holds the Koin instance and loads or unloads its modules.
 */
interface KoinContainer {
    val koin: Koin

    fun stopKoin()
    fun get(): Koin
    fun loadModules(modules: List<ModuleDefinition>)
    @Throws(AlreadyStartedException::class)
    fun startKoin(appDeclaration: Builder2.() -> Unit): Builder2
    fun loadKoinModules(module: ModuleDefinition, createEagerInstances: Boolean = false)
    fun unloadModule(module: ModuleDefinition)
    fun loadKoinModules(modules: List<ModuleDefinition>, createEagerInstances: Boolean = false)
    @Throws(AlreadyStartedException::class)
    fun attachApplication(koinApplication: Builder2): Builder2
}
