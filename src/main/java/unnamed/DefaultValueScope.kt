/*
 * Scope that answers lookups from a map of supplied values and falls back to zero-like values for
 * a few basic types.
 */
package unnamed

import kotlin.reflect.KClass

class DefaultValueScope(
    private val scope: Koin,
    private val defaultValues: Map<String, Any?>
) : ScopeBase(ArrayList()) {
    /**
     * Returns the first map value, in iteration order, that is an instance of clazz, or otherwise
     * the basic-type default or null.
     */
    override fun <T : Any> findInstance(clazz: KClass<*>): T? {
        return defaultValues.values.firstOrNull { clazz.isInstance(it) }
            ?.let { value -> @Suppress("UNCHECKED_CAST") value as T }
            ?: createDefaultValue<T>(clazz)
    }

    /**
     * Looks up by resolved class name, then tries the basic-type default, then DefaultFallback; a
     * key that maps to null also falls through.
     */
    override fun <T : Any> resolve(i: Int, clazz: KClass<*>): T {
        return (defaultValues[ClassNameResolver.getName(clazz)]
            ?: createDefaultValue<T>(clazz) ?: DefaultFallback.createFallback<T>(clazz)) as T
    }

    private fun <T : Any> createDefaultValue(clazz: KClass<*>): T? {
        val name = ClassNameResolver.getName(clazz)
        return when (name) {
            ClassNameResolver.getName(String::class) -> "" as T
            ClassNameResolver.getName(Int::class) -> 0 as T
            ClassNameResolver.getName(Double::class) -> 0.0 as T
            ClassNameResolver.getName(Float::class) -> 0f as T
            else -> null
        }
    }
}
