/*
 * Presents a live window onto the slice of another mutable list between start and end: reads add
 * start to the view index, and each add or remove goes to the backing list at the shifted position
 * and then moves end, so size stays end minus start. start never changes, and end follows only the
 * edits made through this view; edits made to the backing list directly do not move it. Index
 * checks and iterators get kind reduced to 0 or 1. Sub-lists are views over this view, so their
 * edits pass through its methods and update its end too.
 */
package unnamed

/**
 * Mutable view over the range [start, end) of [backing]; [kind] selects which index checks are used
 * and is passed on to iterators and sub-lists.
 */
class BoundedListView(
    @JvmField val backing: MutableList<Any?>,
    @JvmField val start: Int,
    @JvmField var end: Int,
    @JvmField val kind: Int
) : MutableList<Any?> {

    /**
     * Picks one of the two check helpers by kind; both are given this view rather than the backing
     * list.
     */
    private fun checkElementIndex(index: Int) {
        if (kind == 0) {
            ListIndexChecks.checkElementIndex(index, this)
        } else {
            ListIndexChecksKt.checkElementIndex(index, this)
        }
    }

    private fun checkRange(fromIndex: Int, toIndex: Int) {
        if (kind == 0) {
            ListIndexChecks.checkRangeIndexes(fromIndex, toIndex, this)
        } else {
            ListIndexChecksKt.checkRangeIndexes(fromIndex, toIndex, this)
        }
    }

    /**
     * Example: start 2 and end 5 give size 3, covering backing indexes 2, 3 and 4.
     */
    override val size: Int get() = end - start
    override fun isEmpty(): Boolean = end == start

    override fun contains(element: Any?): Boolean {
        for (d in start until end) if (backing[d] == element) return true
        return false
    }

    override fun containsAll(elements: Collection<Any?>): Boolean = elements.all { contains(it) }

    override fun get(index: Int): Any? {
        checkElementIndex(index)
        // With start 2, get(1) reads backing[3].
        return backing[index + start]
    }

    override fun indexOf(element: Any?): Int {
        // Matches are returned relative to start: a match at backing index 4 with start 2 gives 2.
        for (d in start until end) if (backing[d] == element) return d - start
        return -1
    }

    override fun lastIndexOf(element: Any?): Int {
        for (d in (end - 1) downTo start) if (backing[d] == element) return d - start
        return -1
    }

    override fun iterator(): MutableIterator<Any?> = listIterator(0)
    override fun listIterator(): MutableListIterator<Any?> = listIterator(0)

    override fun listIterator(index: Int): MutableListIterator<Any?> =
        BoundedListIterator(this, index, if (kind == 0) 0 else 1)

    override fun add(element: Any?): Boolean {
        // Inserts at the old end and then increments it, so the element goes right after the
        // view's last one.
        backing.add(end++, element)
        return true
    }

    override fun add(index: Int, element: Any?) {
        // add(0, x) with start 2 inserts at backing index 2 and moves the old first element one
        // place right.
        backing.add(index + start, element)
        end++
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        backing.addAll(end, elements)
        val size = elements.size
        end += size
        // True only for a non-empty collection; end has already grown by its size.
        return size > 0
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        backing.addAll(index + start, elements)
        val size = elements.size
        end += size
        return size > 0
    }

    override fun removeAt(index: Int): Any? {
        checkElementIndex(index)
        val res = backing.removeAt(index + start)
        end--
        return res
    }

    override fun remove(element: Any?): Boolean {
        for (d in start until end) {
            if (backing[d] == element) {
                backing.removeAt(d)
                end--
                return true
            }
        }
        return false
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        val size = end
        // Each element removes at most one matching occurrence, so a value repeated in the view
        // keeps its other copies unless elements repeats it too.
        elements.forEach { remove(it) }
        return size != end
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        val size = end
        // Walks backwards so that removing at d only shifts indexes already visited.
        for (d in (end - 1) downTo start) {
            if (!elements.contains(backing[d])) {
                backing.removeAt(d)
                end--
            }
        }
        return size != end
    }

    override fun clear() {
        for (d in (end - 1) downTo start) backing.removeAt(d)
        // The view is left empty but still anchored at start, so later adds land there.
        end = start
    }

    override fun set(index: Int, element: Any?): Any? {
        checkElementIndex(index)
        return backing.set(index + start, element)
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        checkRange(fromIndex, toIndex)
        // The sub-view's backing is this view, so its adds and removes also move this view's end.
        return BoundedListView(this, fromIndex, toIndex, if (kind == 0) 0 else 1)
    }
}
