// Stand-in for Mapbox bindgen (com.mapbox.bindgen: Expected, Value, None; not served): the result and
// value carriers the map API hands back.
package com.mapbox.bindgen

/** Either an error or a value. */
class Expected<E, V> private constructor(val error: E?, val value: V?, private val hasValue: Boolean) {
    fun isValue(): Boolean = hasValue

    fun isError(): Boolean = !hasValue

    companion object {
        @JvmStatic
        fun <E, V> success(value: V): Expected<E, V> = Expected(null, value, true)

        @JvmStatic
        fun <E, V> failure(error: E): Expected<E, V> = Expected(error, null, false)
    }

    override fun toString(): String = if (hasValue) "Expected(value=$value)" else "Expected(error=$error)"
}

/** A style value: a string, number, boolean, list or map, or nothing. */
class Value(val contents: Any?) {
    override fun equals(other: Any?): Boolean = other is Value && other.contents == contents

    override fun hashCode(): Int = contents?.hashCode() ?: 0

    override fun toString(): String = contents.toString()

    companion object {
        @JvmStatic fun valueOf(value: String): Value = Value(value)
        @JvmStatic fun valueOf(value: Boolean): Value = Value(value)
        @JvmStatic fun valueOf(value: Long): Value = Value(value)
        @JvmStatic fun valueOf(value: Double): Value = Value(value)
    }
}

/** The empty result of an operation that succeeds with nothing. */
class None private constructor() {
    companion object {
        private val instance = None()

        @JvmStatic
        fun getInstance(): None = instance
    }
}
