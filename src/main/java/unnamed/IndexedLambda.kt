/*
 * Provides one-argument functions selected by caseIndex, with the companion object exposing thirty
 * preallocated instances (indices 0 through 29) for reuse. Each invocation casts the argument to
 * the type its case expects and returns a predicate result, the argument itself, a derived value,
 * or Unit after a side effect. Any unmatched index, including 29, unpacks a PackedPair into a
 * Vector2: the high 32 bits become the first component and the low 32 bits the second, each
 * reinterpreted as float bits. Several cases check or set keys held in SettingsDefaults.
 */
package unnamed

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import kotlin.jvm.internal.Lambda

/**
 * The arity is passed to the Lambda base class; every shared instance uses 1.
 */
class IndexedLambda(arity: Int, val caseIndex: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val o = p1
        when (caseIndex) {
            0 -> return true
            // Cases 1 and 7 both test whether the node's settings contain filterFlag.
            1 -> return if ((o as SettingsNode).settings().values.containsKey(SettingsDefaults.filterFlag)) {
                true
            } else {
                false
            }
            // True only when a snapshot exists and is merging; a null snapshot yields false
            // because the safe call makes the comparison null == true.
            2 -> return ((o as LayoutItem).snapshotOrNull()?.isMerging == true)
            3 -> return (o as LayoutItem).chain.has(8)
            4 -> {
                val snapshot = (o as LayoutItem).snapshotOrNull()
                // All three conditions must hold; a missing snapshot short-circuits to false
                // before the values are read.
                return if (snapshot != null && snapshot.isMerging && snapshot.values.containsKey(SettingsDefaults.mergeFlag)) {
                    true
                } else {
                    false
                }
            }
            5 -> return o
            6 -> {
                val scope = (o as LocalValueScope)
                val local = AndroidCompositionLocals_androidKt.a
                NodeUtils.readLocal(scope, local)
                // Resolves the Context held by the composition local and returns its Resources;
                // the cast fails if that local holds something other than a Context.
                return ((NodeUtils.readLocal(scope, AndroidCompositionLocals_androidKt.b) as Context).resources)
            }
            7 -> return if ((o as SettingsNode).settings().values.containsKey(SettingsDefaults.filterFlag)) {
                true
            } else {
                false
            }
            8 -> {
                (o as SettingsRegistry).set(SettingsDefaults.markerFlag, Unit)
                return Unit
            }
            9 -> return Unit
            10 -> return Unit
            11 -> {
                (o as SettingsRegistry).set(SettingsDefaults.altMarkerFlag, Unit)
                return Unit
            }
            12 -> return Unit
            13 -> {
                (o as HostView).getHandler().post(IndexedRunnable(o.delegate, 4))
                return Unit
            }
            14 -> return Unit
            15 -> return Unit
            16 -> return Unit
            17 -> return (o as Boolean)
            18 -> {
                (o as ObserverNode)
                NodeUtils.updateNode(o)
                return Unit
            }
            19 -> {
                o as ObserverNode
                // Reads are observed only for an active node: trackedItems is cleared first so the
                // new observation pass rebuilds it from scratch, while an inactive node is left
                // untouched.
                if (o.isActive) {
                    o.trackedItems.clear()
                    val snapshotObserver = (NodeLookup.requireOwner(o) as OwnerView).getSnapshotObserver()
                    snapshotObserver.observer.observeReads(o, ObserverCallbacks.onChanged, IndexedNodeAction(o, 4))
                }
                return Unit
            }
            20 -> {
                // Converts the packed color to targetSpace, then rotates the channels so the last
                // comes first: channels (c1, c2, c3, c4) become the vector (c4, c1, c2, c3).
                val converted = ColorValue.convertTo((o as ColorValue).packed, ColorSpaceSet.targetSpace)
                val first = ColorValue.firstChannel(converted)
                val second = ColorValue.secondChannel(converted)
                val third = ColorValue.thirdChannel(converted)
                val last = ColorValue.lastChannel(converted)
                return Vector4(last, first, second, third)
            }
            21 -> {
                (o as ColorSpaceInfo)
                // Pairs the shared colorToVector instance with a function bound to this color
                // space info.
                val fromVector = IndexedFunction(o, 8)
                return (ValueConverter(colorToVector, fromVector))
            }
            22 -> return Unit
            23 -> {
                val node = (o as TreeElement)
                // A deactivated LayoutItem is reported and yields null instead of Unit, so the
                // result tells a skipped apply from a normal one; every other TreeElement yields
                // Unit.
                if (node is LayoutItem && node.isDeactivated) {
                    Log2.reportError(o, "Apply is called on deactivated node ")
                    // a deactivated node yields no result
                    return null
                }
                return Unit
            }
            24 -> return o !is GroupElement
            25 -> return o
            26 -> return Unit
            27 -> return Unit
            28 -> return ResultHelpers.wrap(o)
            else -> return Vector2(
                java.lang.Float.intBitsToFloat(((o as PackedPair).packed shr 32).toInt()),
                java.lang.Float.intBitsToFloat((o.packed and 0xFFFFFFFFL).toInt())
            )
        }
    }

    /**
     * Holds one shared instance per case index from 0 to 29, so callers reuse a single object per
     * behaviour instead of allocating.
     */
    companion object {
        val alwaysTrue = IndexedLambda(1, 0)
        val hasFilterFlag = IndexedLambda(1, 1)
        val isMergingNode = IndexedLambda(1, 2)
        val hasNodeKind = IndexedLambda(1, 3)
        val hasMergeFlag = IndexedLambda(1, 4)
        val passNode = IndexedLambda(1, 5)
        val readResources = IndexedLambda(1, 6)
        val matchesFilterFlag = IndexedLambda(1, 7)
        val setMarkerFlag = IndexedLambda(1, 8)
        val ignoreLong = IndexedLambda(1, 9)
        val ignoreInput = IndexedLambda(1, 10)
        val setAltMarkerFlag = IndexedLambda(1, 11)
        val ignoreUpdate = IndexedLambda(1, 12)
        val postUpdate = IndexedLambda(1, 13)
        val ignoreResult = IndexedLambda(1, 14)
        val ignoreSettings = IndexedLambda(1, 15)
        val ignoreView = IndexedLambda(1, 16)
        val passBoolean = IndexedLambda(1, 17)
        val updateObserverNode = IndexedLambda(1, 18)
        val observeNodeReads = IndexedLambda(1, 19)
        val colorToVector = IndexedLambda(1, 20)
        val vectorConverter = IndexedLambda(1, 21)
        val ignoreLongValue = IndexedLambda(1, 22)
        val checkNodeActive = IndexedLambda(1, 23)
        val isNotGroupElement = IndexedLambda(1, 24)
        val passValue = IndexedLambda(1, 25)
        val resetFloats = IndexedLambda(1, 26)
        val clearFloatArray = IndexedLambda(1, 27)
        val toNullableResult = IndexedLambda(1, 28)
        val createSizeFromPacked = IndexedLambda(1, 29)
    }
}
