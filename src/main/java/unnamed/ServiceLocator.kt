/*
 * Resolves instances from the registry returned by ij4.a.get() after turning the Java Class into
 * its Kotlin class: get delegates to the registry's o and find to its E. lazyGet and lazyFind wrap
 * the same calls in Lazy, so the lookup waits for first access.
 */
package unnamed

object ServiceLocator {
    @JvmStatic
    @JvmOverloads
    fun <T> get(clazz: Class<*>, qualifier: kd8? = null, parameters: (() -> ms7)? = null): T {
        val kotlinClass = clazz.kotlin
        return getRegistry().o(kotlinClass, qualifier, parameters)
    }

    @JvmStatic
    fun getRegistry(): pf5 {
        // Fetched again on every call, not cached here.
        return ij4.a.get()
    }

    @JvmStatic
    @JvmOverloads
    fun <T> find(clazz: Class<*>, qualifier: kd8? = null, parameters: (() -> ms7)? = null): T {
        val kotlinClass = clazz.kotlin
        return getRegistry().E(kotlinClass, qualifier, parameters)
    }

    @JvmStatic
    @JvmOverloads
    fun <T> lazyGet(clazz: Class<*>, qualifier: kd8? = null, parameters: (() -> ms7)? = null): Lazy<T> {
        return lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<T>(clazz, qualifier, parameters) }
    }

    @JvmStatic
    @JvmOverloads
    fun <T> lazyFind(clazz: Class<*>, qualifier: kd8? = null, parameters: (() -> ms7)? = null): Lazy<T> {
        return lazy { find<T>(clazz, qualifier, parameters) }
    }
}
