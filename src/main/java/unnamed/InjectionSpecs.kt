/*
 * Builders for InjectionDescriptor that pair the reified type T with its injected parameter types,
 * given as a list or varargs; injectionList gathers descriptors.
 */
package unnamed

import kotlin.reflect.KClass

@InjectionApi
inline fun <reified T> injectionOfTypes(injectedParameterTypes: List<KClass<*>>): InjectionDescriptor =
    InjectionDescriptor(T::class, injectedParameterTypes)

@InjectionApi
inline fun <reified T> injectionOf(vararg injectedParameterTypes: KClass<*>): InjectionDescriptor =
    InjectionDescriptor(T::class, injectedParameterTypes.toList())

@InjectionApi
fun injectionList(vararg injectionType: InjectionDescriptor): List<InjectionDescriptor> {
    return injectionType.toList()
}
