/*
 * Extends r17 with abstract hooks for a default value and a value's string list.
 */
package unnamed

abstract class NullableValueAdapter<T : Any?>(isNullableAllowed: Boolean) : r17<T>(isNullableAllowed) {
    abstract fun defaultValue(): T
    abstract fun toStrings(value: T): List<String>

    constructor(isNullableAllowed: Boolean, flags: Int) : this(isNullableAllowed)
}
