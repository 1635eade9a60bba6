/*
 * Renders a layout node whose graphics layer follows a 0-to-1 float animation, then draws the
 * content inside it. The current transition value is read first: directly while seeking, otherwise
 * remembered without a snapshot read. The start value is 1 when that current value equals
 * targetValue. The end value comes the same way from a remembered derived state. Both feed
 * LockRegistry.createAnimation. The resulting transition is wrapped in a remembered LayerBlock and
 * applied through graphicsLayer. The node is then emitted with a top-start measure policy from
 * BoxFunctions before content runs.
 */
package unnamed

import androidx.compose.runtime.derivedStateOf
import kotlin.jvm.internal.Lambda

class AnimatedProgressLambda(
    val state: CommandQueue,
    val spec: AnimSpec,
    val targetValue: Any?,
    val content: ComposableContent,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * The changed argument carries the recomposition flags. The body runs only when the composer
     * agrees; otherwise the whole group is skipped at the else branch.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val flags = (changed as Number).toInt()
        val integer = 0
        val ho = composer as ComposeContextImpl
        // The second argument is false only when the low two flag bits equal 2. That is the single
        // case where the composer may choose to skip.
        if (ho.shouldExecute(
                flags and 1,
                flags and 3 != 2,
            )
        ) {
            val transitionSpec = ConstantSpecLambda(spec, 1)
            val typeConverter = GraphicsSupport.floatConverter
            val seeking = state.isSeeking()
            val holder = state.transitionState
            val empty = ComposerCompanion.EMPTY
            // While seeking, the value is read on every composition. Otherwise it is cached in the
            // slot table and refreshed only when state changes or the slot is still empty.
            val target3 = if (seeking) {
                ho.startGroup(1666827533)
                ho.end(false)
                holder.current()
            } else {
                ho.startGroup(1666573488)
                val traceable = ho.changed(state)
                var remembered = ho.rememberedValue()
                if (traceable || remembered === empty) {
                    // Reads the current state without registering a snapshot read
                    val snapshot = SnapshotSupport.currentOrNull()
                    val observer = snapshot?.readObserver()
                    val previous = SnapshotSupport.enterNonObservable(snapshot)
                    try {
                        remembered = holder.current()
                    } finally {
                        SnapshotSupport.restoreAfterRead(snapshot, previous, observer)
                    }
                    // The stored value is what later compositions get back while state stays the
                    // same.
                    ho.updateRememberedValue(remembered)
                }
                ho.end(false)
                remembered
            }
            ho.startGroup(1378811975)
            val start =
                if (target3 == targetValue) 1.0f else 0.0f
            ho.end(false)
            val startChanged = ho.changed(state)
            var startState = ho.rememberedValue()
            // The derived state is keyed on state. A new state object gets a fresh derived state
            // instead of reusing the one remembered for the old object.
            if (startChanged || startState === empty) {
                startState = derivedStateOf(TransitionStateReader(state, 0))
                ho.updateRememberedValue(startState)
            }
            val current = (startState as ComposeState).value
            ho.startGroup(1378811975)
            // Reading value here subscribes this composition to the derived state. A change in it
            // therefore triggers recomposition with a new end value.
            val end = if (current == targetValue) 1.0f else 0.0f
            ho.end(false)
            val endChanged = ho.changed(state)
            var targetState = ho.rememberedValue()
            if (endChanged || targetState === empty) {
                targetState = derivedStateOf(TransitionStateReader(state, 1))
                ho.updateRememberedValue(targetState)
            }
            // The animation spec comes from applying transitionSpec to the second derived state's
            // value, so it is recomputed on every execution of this body.
            val transition = LockRegistry.createAnimation(
                state,
                start,
                end,
                transitionSpec.invoke((targetState as ComposeState).value, ho, integer) as AnimSpec,
                typeConverter,
                ho,
                0,
            )
            val layerChanged = ho.changed(transition)
            var layerBlock = ho.rememberedValue()
            // The layer block is rebuilt only when createAnimation returns a different transition
            // object. Otherwise the cached block keeps the modifier stable.
            if (layerChanged || layerBlock === empty) {
                layerBlock = LayerBlock(transition, 11)
                ho.updateRememberedValue(layerBlock)
            }
            val modifier = GraphicsSupport.graphicsLayer(
                ModifierCompanion.INSTANCE,
                layerBlock as Function1<Any?, Any?>,
            )
            val measurePolicy =
                BoxFunctions.measurePolicy(StrategyHolder.topStart, false)
            // The key hash, the composition locals and the materialized modifier are all taken
            // before startNode opens the node.
            val keyHash = ho.compoundKeyHash.hashCode()
            val constraintReference = ho.currentLocals()
            val modifier2 = ComposeHelpers.materialize(ho, modifier)
            val factory = ComposeUiNodeSetters.create
            ho.startNode()
            // On first composition a node is created from the factory. On later passes the
            // existing node is reused and only its properties are updated below.
            if (ho.inserting) {
                ho.createNode(factory)
            } else {
                ho.useNode()
            }
            ComposeUpdater.set(
                ho,
                measurePolicy,
                ComposeUiNodeSetters.setMeasurePolicy,
            )
            ComposeUpdater.set(
                ho,
                constraintReference,
                ComposeUiNodeSetters.setLocals,
            )
            ComposeUpdater.updateHash(
                ho,
                keyHash,
                ComposeUiNodeSetters.setKeyHash,
            )
            ComposeUpdater.runUpdate(
                ho,
                ComposeUiNodeSetters.applyUpdate,
            )
            // The modifier is set after the update step, so the node receives the graphics layer
            // built above.
            ComposeUpdater.set(
                ho,
                modifier2,
                ComposeUiNodeSetters.setModifier,
            )
            // The content runs inside the open node, so whatever it emits becomes the node's
            // children. end(true) then closes the node.
            content.invoke(targetValue, ho, integer)
            ho.end(true)
        } else {
            ho.skipToGroupEnd()
        }
        return Unit
    }
}
