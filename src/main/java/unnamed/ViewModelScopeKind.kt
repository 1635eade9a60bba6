/*
 * Enum with a single constant, VIEWMODEL_SCOPE_FACTORY.
 */
package unnamed

enum class ViewModelScopeKind {
    VIEWMODEL_SCOPE_FACTORY
}
