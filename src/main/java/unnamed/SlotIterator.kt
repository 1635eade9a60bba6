/*
 * Lazily yields the values of occupied slots in a set's backing storage by scanning its control
 * words eight bytes at a time, setting the holder's currentIndex to each slot before yielding it.
 */
package unnamed

import kotlin.sequences.Sequence
import kotlin.sequences.sequence

class SlotIterator(
    private val sourceTable: SetWrapper,
    private val sourceHolder: IndexTracker,
) {
    fun iterate(): Sequence<Any?> {
        return sequence {
            val table = sourceTable
            val metadata = table.backingSet
            val group = metadata.controlWords
            val count = group.size
            val endIndex = count - 2
            // Fewer than two control words give an empty sequence.
            if (endIndex < 0) return@sequence
            var base = 0
            val holder = sourceHolder
            while (true) {
                var word = group[base]
                val flipped = word.inv() shl 7
                val mask = -9187201950435737472L
                // occupied check
                if ((flipped and word and mask) != mask) {
                    val delta = base - endIndex
                    // Words before endIndex scan 8 bytes; at base equal to endIndex, delta is 0,
                    // its inverse is -1 and the unsigned shift gives 1, so only 7 bytes are
                    // scanned and the sequence then ends.
                    val limit = 8 - (delta.inv() ushr 31)
                    var i = 0
                    while (i < limit) {
                        if (((0xFFL and word) < 128)) {
                            // Each word covers eight slots, so byte 2 of word 1 is slot 10.
                            val slot = (base shl 3) + i
                            holder.currentIndex = slot
                            val block: Any? = table.backingSet.values[slot]
                            val element: Any? = block
                            val tmp: Any? = element
                            val tmp2: Any? = tmp
                            val t: Any? = tmp2
                            yield(t)
                        }
                        word = word shr 8
                        i += 1
                    }
                    if (limit != 8) return@sequence
                }
                if (base == endIndex) return@sequence
                base += 1
            }
        }
    }
}
