/*
 * Walks a StateList in both directions and refuses every change. The cursor lives in a shared
 * Ref.IntRef that holds the index of the last element returned, so -1 means before the first.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal class StateListIterator<T>(
    private val index: Ref.IntRef,
    private val list: StateList<T>
) : MutableListIterator<T> {
    /**
     * True at index 0, since previous returns the element at the cursor itself.
     */
    override fun hasPrevious(): Boolean = index.element >= 0

    /**
     * Returns the element at the cursor and then moves back one, after bounds-checking against the
     * current size.
     */
    override fun previous(): T {
        val previousIndex = index.element
        ListBounds.checkIndex(previousIndex, list.size)
        index.element = previousIndex - 1
        return list[previousIndex]
    }

    /**
     * At index -1 this gives 0, the first element.
     */
    override fun nextIndex(): Int = index.element + 1

    override fun previousIndex(): Int = index.element

    override fun set(element: T) {
        throw IllegalStateException("Cannot modify a state list through an iterator")
    }

    override fun remove() {
        throw IllegalStateException("Cannot modify a state list through an iterator")
    }

    override fun add(element: T) {
        throw IllegalStateException("Cannot modify a state list through an iterator")
    }

    /**
     * For a list of size 3 this is true while the cursor is below 2.
     */
    override fun hasNext(): Boolean = index.element < list.size - 1

    /**
     * Moves forward one and returns that element; ListBounds checks the new index first.
     */
    override fun next(): T {
        val nextIndex = index.element + 1
        ListBounds.checkIndex(nextIndex, list.size)
        index.element = nextIndex
        return list[nextIndex]
    }
}
