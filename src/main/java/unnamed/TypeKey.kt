/*
 * Key for a class whose name is resolved once at construction; equality, hashing and toString all
 * use that name.
 */
package unnamed

import kotlin.reflect.KClass

class TypeKey(
    val type: KClass<*>
) : KeyedValue {
    override val value: String = resolveName(type)

    override fun toString(): String = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeKey) return false
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()
}
