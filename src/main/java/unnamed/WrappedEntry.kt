/*
 * Map entry view that snapshots key and value from the iterator's current entry; setValue writes
 * through to the map only while its modCount still equals the iterator's expected count.
 */
package unnamed

class WrappedEntry(
    private val parent: MapEntryIterator,
) : MutableMap.MutableEntry<Any?, Any?> {
    override val key: Any? = parent.current!!.key
    override var value: Any? = parent.current!!.value
        private set

    override fun setValue(newValue: Any?): Any? {
        if (parent.map.state().modCount == parent.expectedModCount) {
            val previous = value
            val mapRef = parent.map
            mapRef.put(key, newValue)

            value = newValue

            return previous
        }

        ErrorUtil.onConcurrentModification()
        return null
    }
}
