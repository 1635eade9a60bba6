/*
 * Implements several unrelated one-argument callbacks in a single class, chosen by kind. The
 * captured first, second and index values are reinterpreted for each kind. Kind 0 forwards to a
 * Room auto-closing database helper. Kind 1 computes a skip sound. Kind 2 prunes observation
 * records for a job listener. Kind 3 places an item shifted by a clamped size. Any other kind
 * places an item under a cursor-driven vertical scroll. The secondary constructors fix the kind at
 * 4 or 1 and reorder their arguments to fit.
 */
package unnamed

import android.content.ContentValues
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.solnoria.notifications.NotificationAlarmManager
import com.solnoria.notifications.SoundQueueItem
import kotlin.math.roundToInt

class TaggedLambda(
    val first: Any?,
    val index: Int,
    val second: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    constructor(holder: VerticalScrollLayout, placeable: PlacedItem, index: Int) :
        this(holder, index, placeable, 4)

    constructor(index: Int, item: SoundQueueItem, manager: NotificationAlarmManager) :
        this(item, index, manager, 1)

    override operator fun invoke(arg: Any?): Any? = when (kind) {
        0 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.b(
            first as String,
            index,
            second as ContentValues,
            arg as SupportSQLiteDatabase,
        )

        1 -> NotificationAlarmManager.computeSkipSound(
            index,
            first as SoundQueueItem,
            second as NotificationAlarmManager,
            arg as String,
        )

        2 -> {
            val ji = first as JobListener
            val bw = second as TokenMap
            val vo = arg as ComposeScopeBase
            // Pruning runs only when index is the listener's current token, the map is its
            // tracked-instances map and the scope is a ChannelSender.
            if (ji.currentToken == index && bw == ji.trackedInstances && vo is ChannelSender) {
                // Walks the occupied slots of the map and drops entries recorded under another token
                val storage = bw.metadata
                val lastIndex = storage.size - 2
                var i = 0
                if (lastIndex >= 0) {
                    while (true) {
                        var bits = storage[i]
                        // A group of eight slots is scanned unless every control byte has its high
                        // bit set and its low bit clear.
                        if ((((bits.inv() shl 7) and bits) and 0x8080808080808080uL.toLong()) != 0x8080808080808080uL.toLong()) {
                            // For groups before the last one this gives 8. When i equals lastIndex
                            // the shift yields 1, so only 7 slots are scanned.
                            val limit = 8 - ((i - lastIndex).inv() ushr 31)
                            for (slot in 0 until limit) {
                                // A control byte below 0x80 marks a slot that holds an entry.
                                if ((bits and 0xFFL) < 0x80L) {
                                    val slotIndex = (i shl 3) + slot
                                    val item = bw.keys[slotIndex]
                                    val keep = bw.values[slotIndex] != this.index
                                    if (keep) {
                                        ScopeMaps.removeEntry(vo.observations, item, ji)
                                        // A derived value also loses its derivedStates scope once
                                        // no observation of it remains. It is also dropped from
                                        // the tracked dependencies.
                                        if (item is DerivedValue) {
                                            if (!vo.observations.contains(item)) {
                                                ScopeMaps.removeScope(vo.derivedStates, item)
                                            }
                                            ji.trackedDependencies?.remove(item)
                                        }
                                    }
                                    if (keep) bw.removeValueAt(slotIndex)
                                }
                                bits = bits shr 8
                            }
                            // A shortened group can only be the last one, so scanning stops there.
                            if (limit != 8) break
                        }
                        if (i == lastIndex) break
                        i++
                    }
                }
            }
            Unit
        }

        3 -> {
            val k = first as ScrollingLayout
            val placeable = second as PlacedItem
            val scope = arg as PlacementContext
            val width = k.sizeState.valueState.intValue.coerceAtLeast(0)
            // Example: a size of 120 with index 50 shifts the item by -50. A negative size is
            // clamped to 0 first, giving no shift.
            val px = -minOf(width, this.index)
            val dx = if (k.vertical) 0 else px
            val dy = if (k.vertical) px else 0
            // The flag is set only around this call and cleared right after it.
            scope.relativePlacement = true
            PlacementContext.placeRelative(scope, placeable, dx, dy)
            scope.relativePlacement = false
            Unit
        }

        else -> {
            val holder = first as VerticalScrollLayout
            val placeable = second as PlacedItem
            val scope = arg as PlacementContext
            val ss = holder.cursorOffset
            val scroll = holder.scrollPosition
            val state = holder.textTransform
            val factory = holder.layoutResultProvider.invoke() as PageLayoutResult?
            val item = CursorGeometry.cursorRect(
                scope, ss, state, factory?.layoutResult, false, placeable.width,
            )
            scroll.update(Orientation3.Vertical, item, this.index, placeable.height)
            // The item moves up by the rounded scroll offset; for example, an offset of 12.6
            // places it at y = -13.
            PlacementContext.place(scope, placeable, 0, (-scroll.offset.floatValue).roundToInt())
            Unit
        }
    }
}
