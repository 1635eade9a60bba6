/*
 * Navigation argument type for nullable int lists: a string parses to a one-element list, a bundle
 * stores the list as an int array, and equality compares elements in order.
 */
package unnamed

import android.os.Bundle

class IntListNavType : if1<List<Int>?> {
    constructor() : super(true, 0)

    constructor(isNullableAllowed: Boolean) : super(isNullableAllowed, 0)

    fun emptyList(): List<Int> {
        return kotlin.collections.emptyList()
    }

    override fun c(): String {
        return "List<Int>"
    }

    override fun j(value: String, previousValue: List<Int>?): List<Int> {
        // The parsed element is appended to the previous list; with no previous list, only the
        // parsed one-element list is returned.
        val list = if (previousValue != null) previousValue.plus(i(value)) else null
        return list ?: i(value)
    }

    override fun i(value: String): List<Int> {
        return listOf(r17.d.i(value))
    }

    override fun b(bundle: Bundle, key: String): List<Int>? {
        if (bundle.containsKey(key) && !jg4.E(bundle, key)) {
            // If the key holds no int array, kg4.J(key) supplies the value instead.
            val intArray = bundle.getIntArray(key) ?: kg4.J(key)
            return intArray.toList()
        } else {
            return null
        }
    }

    override fun k(bundle: Bundle, key: String, value: List<Int>?) {
        // A null value leaves the bundle untouched, without removing the key.
        if (value != null) {
            bundle.putIntArray(key, value.toIntArray())
        }
    }

    override fun o(value: List<Int>?): List<String> {
        if (value != null) {
            return value.map { it.toString() }
        } else {
            return kotlin.collections.emptyList()
        }
    }

    override fun m(value: List<Int>?, other: List<Int>?): Boolean {
        // Two nulls count as equal; otherwise the lists must hold the same elements in the same
        // order.
        return value?.toTypedArray().contentDeepEquals(other?.toTypedArray())
    }

    override fun n(): List<Int> {
        return kotlin.collections.emptyList()
    }
}
