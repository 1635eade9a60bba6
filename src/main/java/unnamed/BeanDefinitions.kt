/*
 * Builds lookup keys and definition records for a dependency container. buildDefinitionKey hands
 * the class name, the type qualifier's value and the scope qualifier, with ':' as separator, to
 * StringAndStyleUtils. The two inline factories capture the reified class and wrap it with the
 * qualifiers, kind and secondary types in an ObserverSource. createSingleDefinition installs
 * UnsupportedDefinition as the factory, so invoking that record's factory fails.
 */
package unnamed

import kotlin.reflect.KClass

object BeanDefinitions {
    @JvmStatic
    fun buildDefinitionKey(
        clazz: KClass<*>,
        typeQualifier: KeyedValue?,
        scopeQualifier: KeyedValue
    ): String {
        val s = StringBuilder()
        StringAndStyleUtils.appendClassName(clazz, s, ':')
        // A missing type qualifier is passed on as an empty value, not left out.
        val b = typeQualifier?.value ?: ""
        return (
                StringAndStyleUtils.appendMixed(
                    s,
                    b,
                    ':',
                    scopeQualifier
                )
                )
    }

    @JvmStatic
    inline fun <reified T : Any> createFactoryDefinition(
        kind: InstanceScope = InstanceScope.Singleton,
        qualifier: KeyedValue? = null,
        noinline definition: Function2<DefinitionScope, ScopeParameters, T>,
        secondaryTypes: List<KClass<*>> = emptyList<KClass<*>>(),
        scopeQualifier: KeyedValue
    ): ObserverSource<T> {
        // T::class works only because these functions are inline with a reified T, so each call
        // site fixes the class at compile time.
        val clazz = T::class
        val subscriberObject =
            ObserverSource(scopeQualifier, clazz, qualifier, definition,
                kind, secondaryTypes
            )
            return subscriberObject
    }

    @JvmStatic
    inline fun <reified T : Any> createSingleDefinition(
        kind: InstanceScope = InstanceScope.Singleton,
        qualifier: KeyedValue? = null,
        secondaryTypes: List<KClass<*>> = emptyList<KClass<*>>(),
        scopeQualifier: KeyedValue
    ): ObserverSource<T> {
        val clazz = T::class
        val subscriberObject =
            ObserverSource<T>(
                scopeQualifier,
                clazz,
                qualifier,
                UnsupportedDefinition,
                kind,
                secondaryTypes
            )
        return subscriberObject
    }

    /**
     * Factory that can never produce an instance: every invoke throws IllegalStateException, so
     * any lookup that reaches it fails.
     */
    object UnsupportedDefinition : Function2<DefinitionScope, ScopeParameters, Nothing> {

        fun throwDeclaredInstanceError(scope: DefinitionScope, parameters: ScopeParameters): Nothing =
            throw IllegalStateException("declared instance error ")

        override fun invoke(arg0: DefinitionScope, arg1: ScopeParameters): Nothing {
            return throwDeclaredInstanceError(arg0, arg1)
        }
    }
}
