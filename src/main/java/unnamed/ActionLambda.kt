/*
 * Packs many small callbacks into one Function1: caseId picks a branch, lambda and context are the
 * two captured values, and p1 is the per-call input. Each branch casts all three to the types it
 * expects, so a caseId paired with the wrong values throws ClassCastException only when invoked.
 * The branches fall into groups: database work on a DatabaseConnection (inserts, deletes, a token
 * lookup and a workspec state update), callbacks taking a ConnectionResult2 that return a
 * DisposableAction over the captured pair, some after adding to a list or registry, and UI steps
 * for bounds, text-range outlines and layout placement. Branches with nothing to return give Unit.
 */
package unnamed

import android.net.Uri
import android.view.View
import androidx.room.util.SQLiteConnectionUtil
import androidx.room.util.SQLiteStatementUtil
import com.braze.BrazeUser
import com.braze.ui.UserJavascriptInterfaceBase
import com.solnoria.data.triphistory.TripHistoryManager
import com.solnoria.location.WayNetworkManager
import com.solnoria.poi_detector.map_matching.SolnoriaMapMatchAlgorithm
import com.solnoria.poi_detector.tiles.TileDao_Impl
import com.solnoria.poi_detector.tiles.WayDaoSync_Impl
import com.solnoria.poi_detector.tiles.WayEntity
import com.solnoria.poi_detector.tiles.WayGeoHash
import com.solnoria.utility.Preferences
import kotlin.jvm.internal.Ref
import kotlin.math.min

/**
 * caseId, lambda and context are fixed at construction, so one instance runs the same branch on
 * every call.
 */
class ActionLambda(val caseId: Int, val lambda: Any?, val context: Any?) : Function1<Any?, Any?> {

    /**
     * Builds a case-4 callback from a range and a counter; spans is not stored, so only range and
     * counter reach invoke.
     */
    constructor(spans: StyledSpanList, range: AnnotatedRange, counter: CounterState) : this(4, range, counter)

    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val consumer = lambda as FloatConsumer
                val last = context as Ref.FloatRef
                val holder = p1 as ValueHolder3
                // Sends the change since the previous call, then makes the current value the new
                // baseline; with last at 2.0 and a current value of 5.5 the consumer gets 3.5 and
                // last becomes 5.5.
                consumer.accept((holder.current() as Number).toFloat() - last.element)
                last.element = (holder.current() as Number).toFloat()
                return Unit
            }
            1 -> {
                val writer = lambda as EntityWriter
                val entry = context as SystemIdEntry
                val connection = p1 as DatabaseConnection
                writer.insertAdapter.insert(connection, entry)
                return Unit
            }
            2 -> {
                val state = lambda as ActionCallback2
                val source = context as ValueStream
                // p1 is cast only to check its type; nothing from it reaches the returned
                // DisposableAction.
                p1 as ConnectionResult2
                return DisposableAction(8, state, source)
            }
            3 -> {
                val action = lambda as Function0<Any?>
                val condition = context as Function0<Boolean>?
                val handle = p1 as ResourceHandle
                action.invoke()
                // The handle is closed after action runs unless condition exists and returns
                // false; a null condition always closes it.
                if (condition?.invoke() ?: true) handle.close()
                return Unit
            }
            4 -> {
                val range = lambda as AnnotatedRange
                // Bits of the count choose bounds: 1 adds first, 2 adds second, 4 adds third, and
                // base is used whenever it is non-null.
                val flags = (context as CounterState).count
                val emitter = p1 as DebouncedEmitter
                val provider = range.item as BoundsProvider
                val baseBounds: Bounds? = provider.bounds()?.base
                // Parts are combined in the order base, first, second, third, and a null result so
                // far is skipped rather than combined; with flags 5 and all parts present the
                // result is base.combine(first).combine(null).combine(third).
                var merged: Bounds? = if ((1 and flags.getIntValue()) != 0) provider.bounds()?.first else null
                if (baseBounds != null) merged = baseBounds.combine(merged)
                var combined: Bounds? = if ((flags.getIntValue() and 2) != 0) provider.bounds()?.second else null
                if (merged != null) combined = merged.combine(combined)
                var last: Bounds? = null
                if ((flags.getIntValue() and 4) != 0) {
                    val bounds = provider.bounds()
                    if (bounds != null) last = bounds.third
                }
                val result = if (combined != null) combined.combine(last) else last

                val ref = Ref.BooleanRef()
                // A fresh BooleanRef is shared only with the scheduled action, and the handle from
                // schedule replaces emitter.pending.
                emitter.pending = emitter.scheduler.schedule(MultiActionFunction2(ref, 13, range, result))
                return Unit
            }
            5 -> {
                val spans = lambda as StyledSpanList
                val range = context as AnnotatedRange
                val target = p1 as ShapeTarget
                var path: Result2? = null
                val text = spans.text
                val layoutState = spans.layoutState
                val currentText = (layoutState.getValue() as CachedLayout?)?.input?.text
                // Only a cached layout built from the current text is used; if it is missing or
                // was built from other text, the target is left unchanged.
                if (text == currentText) {
                    path = (layoutState.getValue() as CachedLayout?)?.let { layout ->
                        val lines = layout.lines
                        // A null from clampSpanToText means the range has no place in this layout,
                        // which also leaves the target unchanged.
                        val clamped = StyledSpanList.clampSpanToText(range, layout)
                        if (clamped != null) {
                            val end = clamped.end
                            val start = clamped.start
                            val rangePath = layout.pathForRange(start, end)
                            val startBox = layout.boundingBox(start)
                            // end is exclusive, so end - 1 is the last character of the range.
                            val endBox = layout.boundingBox(end - 1)
                            // When the first and last characters share a line, the horizontal
                            // shift is the smaller of their left edges; across lines it is 0.
                            val f = if (lines.lineForOffset(start) == lines.lineForOffset(end - 1)) min(endBox.left, startBox.left) else 0.0f
                            val top = startBox.top
                            // f fills the high 32 bits and top the low 32 as raw float bits; the
                            // xor flips the sign bit of each half, so the path is translated by
                            // (-f, -top).
                            rangePath.translate(((f.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFFL)) xor -0x7FFFFFFF80000000L)
                            rangePath
                        } else null
                    }
                }
                // The target is enabled only when a path was built.
                if (path != null) {
                    val outline = PathOutline(path)
                    target.updateShape(outline)
                    target.setEnabled(true)
                }
                return Unit
            }
            6 -> {
                val placements = lambda as List<Pair<*, *>>?
                val lazyPlacements = context as List<Pair<*, *>>?
                val placer = p1 as LayoutPlacer
                // Fixed offsets are placed first, then lazy ones.
                placements?.forEach {
                    LayoutPlacer.place(placer, it.first as PlaceableItem, (it.second as PackedOffset).packed)
                }
                lazyPlacements?.forEach {
                    val item = it.first as PlaceableItem
                    val offset = it.second as Function0<*>?
                    LayoutPlacer.place(placer, item, (if (offset != null) (offset.invoke() as PackedOffset).packed else 0L))
                }
                return Unit
            }
            7 -> {
                val submitter = lambda as LayoutBackoffProvider
                val state = context as ContentState
                val text = p1 as String
                // The text goes in as TEXT with false, along with a config parsed from the
                // selected value of the state's content list.
                submitter.submit(text, TextType.TEXT, false, ItemConfig.Companion.parse((state.config.source as ContentList).selected.getValue()))
                return Unit
            }
            8 -> {
                return TileDao_Impl.runGetTilesByIds(lambda as String, context as List<String>, p1 as DatabaseConnection)
            }
            9 -> {
                val id = lambda as String
                val dao = context as BiometricModeDao
                val converters = dao.converters
                val connection = p1 as DatabaseConnection
                // step is called once, so at most one row is read and a missing id returns null.
                val statement = connection.prepare("SELECT * FROM TokenEntity WHERE id = ?")
                return try {
                    statement.bindText(1, id)
                    val columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id")
                    val columnIndexOrThrow1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "encryptedToken")
                    val columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tags")
                    val columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "payloadData")
                    val columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "keyAlias")
                    val columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tokenEncryptionType")
                    val columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "biometricTimeout")
                    val columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "encryptionExtras")
                    if (statement.step()) {
                        val text = statement.getText(columnIndexOrThrow)
                        val blob = statement.getBlob(columnIndexOrThrow1)
                        // tags and encryptionExtras must convert to a map or an
                        // IllegalStateException is thrown; payloadData is decoded as JSON only
                        // when it is not null.
                        val map = converters.toStringMap(if (statement.isNull(columnIndexOrThrow2)) null else statement.getText(columnIndexOrThrow2))
                            ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
                        val payloadText = if (statement.isNull(columnIndexOrThrow3)) null else statement.getText(columnIndexOrThrow3)
                        val payload = if (payloadText != null) JsonCodec.get().decode(TokenPayload.Companion.serializer() as Codec<TokenPayload>, payloadText) as TokenPayload else null
                        val keyAlias = statement.getText(columnIndexOrThrow4)
                        val encryptionType = BiometricModeDao.parseMode(statement.getText(columnIndexOrThrow5))
                        // biometricTimeout is read as a Long and narrowed with toInt, which keeps
                        // only the low 32 bits.
                        val integer = if (statement.isNull(columnIndexOrThrow6)) null else statement.getLong(columnIndexOrThrow6).toInt()
                        val extrasText = if (statement.isNull(columnIndexOrThrow7)) null else statement.getText(columnIndexOrThrow7)
                        val map1 = converters.toStringMap(extrasText)
                            ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
                        TokenRecord(text, blob, map, payload, keyAlias, encryptionType, integer, map1)
                    } else null
                } finally {
                    // The statement is closed even when binding, a column lookup, a conversion or
                    // the decode throws.
                    statement.close()
                }
            }
            10 -> {
                val dao = lambda as BiometricModeDao
                val tokens = context as Array<TokenRecord>
                val connection = p1 as DatabaseConnection
                // All tokens go to one handleMultiple call on the same connection.
                dao.deleteAdapter.handleMultiple(connection, tokens)
                return Unit
            }
            11 -> {
                val holder = lambda as MutableValue<Any?>
                val transform = context as Function1<Any?, Any?>
                // The holder keeps only the latest transformed argument.
                holder.value = transform.invoke(p1)
                return Unit
            }
            12 -> {
                val scope = lambda as TaskScope
                val queue = context as CommandQueue
                p1 as ConnectionResult2
                // Starts ActionSuspendFn for the queue with StartMode.UNDISPATCHED, then returns
                // Marker2(2) instead of a DisposableAction.
                TaskLaunchers.start(scope, null, StartMode.UNDISPATCHED, ActionSuspendFn(queue, null), 1)
                return Marker2(2)
            }
            13 -> {
                val parent = lambda as CommandQueue
                val child = context as CommandQueue
                p1 as ConnectionResult2
                // The child is in childQueues before the caller receives the DisposableAction.
                parent.childQueues.add(child)
                return DisposableAction(10, parent, child)
            }
            14 -> {
                val queue = lambda as CommandQueue
                val observer = context as StateObserver
                p1 as ConnectionResult2
                return DisposableAction(11, queue, observer)
            }
            15 -> {
                val queue = lambda as CommandQueue
                val listener = context as Listener
                p1 as ConnectionResult2
                // The listener is in listeners before the caller receives the DisposableAction.
                queue.listeners.add(listener)
                return DisposableAction(12, queue, listener)
            }
            16 -> {
                return TripHistoryManager.onEndAddressFound(lambda as TripHistoryManager, context as Preferences, p1 as List<*>)
            }
            17 -> {
                return TripHistoryManager.onEndPlacesFound(lambda as TripHistoryManager, context as Pair<*, *>, p1 as List<*>)
            }
            18 -> {
                val cache = lambda as CacheLock
                val key = context as CacheKey
                val entry = p1 as CacheEntry
                val lock = cache.lock as Lock2
                // Both the put and the remove run under the cache's lock; a pinned entry is stored
                // under key, while an unpinned one drops key.
                synchronized(lock) {
                    if (entry.isPinned()) (cache.entries as CacheMap).put(key, entry) else (cache.entries as CacheMap).remove(key)
                }
                return Unit
            }
            19 -> {
                val uri = lambda as String
                val info = context as MarkerInfo
                val result = p1 as MarkerResult
                val builder = Builder(19)
                val options = result.options
                builder.value = options
                // The loaded marker replaces options in builder.value; it is built from the parsed
                // uri at info's icon size with MarkerShape.CIRCLE.
                builder.value = MapLoader.load(options, Uri.parse(uri), info.config.iconSize, MarkerShape.CIRCLE)
                return MarkerResult(builder)
            }
            20 -> {
                val state = lambda as DragState
                val callback = context as Function1<Float, Unit>
                p1 as Long
                // The pending delta is read and zeroed before the callback runs, so each
                // accumulated amount is delivered once; the Long argument is only type-checked.
                val delta = state.pendingDelta
                state.pendingDelta = 0.0f
                callback.invoke(delta)
                return Unit
            }
            21 -> {
                return UserJavascriptInterfaceBase.F(lambda as String, context as Int?, p1 as BrazeUser)
            }
            22 -> {
                return UserJavascriptInterfaceBase.v(lambda as String, context as Array<String>, p1 as BrazeUser)
            }
            23 -> {
                return WayDaoSync_Impl.insertWaysTx(lambda as WayDaoSync_Impl, context as Array<WayEntity>, p1 as DatabaseConnection)
            }
            24 -> {
                return WayDaoSync_Impl.insertGeoHashTx(lambda as WayDaoSync_Impl, context as Array<WayGeoHash>, p1 as DatabaseConnection)
            }
            25 -> {
                return WayDaoSync_Impl.getWaysInGeoHashTx(lambda as String, context as IntArray, p1 as DatabaseConnection)
            }
            26 -> {
                return WayNetworkManager.onLocationPair(lambda as WayNetworkManager, context as SolnoriaMapMatchAlgorithm, p1 as Pair<*, *>)
            }
            27 -> {
                val registry = lambda as ViewRegistry
                val view = context as View
                p1 as ConnectionResult2
                // The view is registered before the DisposableAction is returned.
                registry.register(view)
                return DisposableAction(13, registry, view)
            }
            28 -> {
                val writer = lambda as WorkWriter
                val work = context as WorkEntity
                val connection = p1 as DatabaseConnection
                writer.insertAdapter.insert(connection, work)
                return Unit
            }
            else -> {
                val state = lambda as WorkState
                val id = context as String
                val connection = p1 as DatabaseConnection
                val statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?")
                return try {
                    statement.bindLong(1, StateCodec.encode(state))
                    statement.bindText(2, id)
                    statement.step()
                    SQLiteConnectionUtil.getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
        }
    }
}
