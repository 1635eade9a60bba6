/*
 * Three named scope choices, with no fields or behaviour of their own.
 */
package unnamed

enum class InstanceScope {
    Singleton,
    Factory,
    Scoped,
}
