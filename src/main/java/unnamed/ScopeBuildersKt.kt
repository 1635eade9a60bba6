package unnamed

/**
 * Main scope builder.
 *
 * @param module Module.
 * @param scopeSet Scope set.
 */
fun buildMainScope(
    module: ModuleDefinition,
    scopeSet: (DefinitionBinder) -> Unit,
) {
    val qualifier = ScopeQualifiers.main()
    // Every definition that scopeSet registers through this binder is tied to the main qualifier.
    // The io and default builders differ only in the qualifier.
    scopeSet(DefinitionBinder(qualifier, module))
}

/**
 * IO scope builder.
 *
 * @param module Module.
 * @param scopeSet Scope set.
 */
fun buildIoScope(
    module: ModuleDefinition,
    scopeSet: (DefinitionBinder) -> Unit,
) {
    val qualifier = ScopeQualifiers.io()
    scopeSet(DefinitionBinder(qualifier, module))
}

/**
 * Default scope builder.
 *
 * @param module Module.
 * @param scopeSet Scope set.
 */
fun buildDefaultScope(
    module: ModuleDefinition,
    scopeSet: (DefinitionBinder) -> Unit,
) {
    val qualifier = ScopeQualifiers.defaultQualifier()
    scopeSet(DefinitionBinder(qualifier, module))
}
