/*
 * Works as a two-argument composable function whose kind picks one of two paths. With kind 0 it
 * hands the stored modifier, paddings, arrangement and duration to the draggable renderer. With
 * any other kind it reads the composer and changed flags from the arguments. It then wraps the
 * modifier with an offset, semantics and pointer input, emits a reusable box node, sets that
 * node's policy, locals, key hash and modifier in order, and runs the content inside it.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

// Kind 0 renders the draggable content; any other kind lays out the content inside a box node.
class ComposeContentLambda private constructor(
    val kind: Int,
    val modifier: UiModifier,
    val arrangement: ArrangementSpec,
    val durationMillis: Long,
    val paddingStart: Float,
    val paddingEnd: Float,
    val content: Any,
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes kind to 1, so invoke takes the box-node branch and content must be a ContentLambda.
     */
    constructor(
        modifier: UiModifier,
        arrangement: ArrangementSpec,
        durationMillis: Long,
        paddingStart: Float,
        paddingEnd: Float,
        content: ContentLambda,
    ) : this(1, modifier, arrangement, durationMillis, paddingStart, paddingEnd, content)

    /**
     * Fixes kind to 0, so content must be a DraggableLambda; the arguments come in a different
     * order from the primary constructor.
     */
    constructor(
        content: DraggableLambda,
        modifier: UiModifier,
        paddingStart: Float,
        paddingEnd: Float,
        arrangement: ArrangementSpec,
        durationMillis: Long,
        flags: Int,
    ) : this(0, modifier, arrangement, durationMillis, paddingStart, paddingEnd, content)

    /**
     * p1 must be the composer. p2 is read as the Int changed flags only on the box-node branch.
     * The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val content = this.content
        when (kind) {
            0 -> {
                val draggable = content as DraggableLambda
                val composer = p1 as UiComposer
                // This branch ignores p2 and passes flags built from a fixed constant instead of
                // the caller's.
                val changed = BitUtil.updateChangedFlags(196609)
                draggable.render(
                    modifier, paddingStart, paddingEnd, arrangement, durationMillis,
                    composer, changed
                )
            }

            else -> {
                val contentLambda = content as ContentLambda
                val composer = p1 as UiComposer
                val changed = p2 as Int
                // Composition is needed unless the low two bits equal 2. For example, changed 2
                // gives false and the group may be skipped, while changed 3 gives true.
                val shouldCompose = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as UiComposerImpl
                // When this returns false, the whole group is skipped at the else branch below.
                if (composerImpl.shouldExecute(forceFlag, shouldCompose)) {
                    val density = composerImpl.consume(DensityLocals.localDensity) as ScreenDensity
                    // The offset depends on the duration, the current density and paddingStart.
                    // paddingEnd is applied to it in the next step.
                    val offset = BitUtil.resolveOffset(durationMillis, density, paddingStart, composerImpl)
                    val offsetModifier = BitUtil.offsetModifier(paddingEnd, offset, modifier, arrangement)
                    // Remembered slots are matched by position, so the semantics block must be
                    // read before the pointer handler on every composition; swapping them would
                    // hand each the other's stored value.
                    var semanticsBlock = composerImpl.rememberedValue()
                    val empty = ComposerConstants.empty
                    // The empty sentinel appears only while the slot is first being filled, so the
                    // block is created once and reused on recomposition.
                    if (semanticsBlock === empty) {
                        semanticsBlock = PropertyLambda(19)
                        composerImpl.updateRememberedValue(semanticsBlock)
                    }
                    val semanticsModifier = SemanticsModifiers.semantics(
                        offsetModifier,
                        false,
                        semanticsBlock as Function1<Any?, Unit>
                    )
                    val unit = Unit
                    var pointerHandler = composerImpl.rememberedValue()
                    if (pointerHandler === empty) {
                        pointerHandler = PointerHandlers.defaultHandler
                        composerImpl.updateRememberedValue(pointerHandler)
                    }
                    val pointerModifier = PointerInputModifiers.pointerInput(
                        semanticsModifier,
                        unit,
                        pointerHandler as PointerInputEventHandler
                    )
                    val measurePolicy = BoxFunctions.measurePolicy(SizeProvider.defaultAlignment, true)
                    val keyHash = ComposeKeys.currentCompositeKeyHash(composerImpl)
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ComposeHelpers.materializeModifier(composerImpl, pointerModifier)
                    val factory = ComposeUiNodeSetters.factory
                    // A new node is created from the factory only while inserting; otherwise the
                    // existing node at this position is reused.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeUpdater.set(composerImpl, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUpdater.set(composerImpl, localMap, ComposeUiNodeSetters.setLocalMap)
                    val setKeyHash = ComposeUiNodeSetters.setKeyHash
                    // The key hash is written only on insert or when it differs from the
                    // remembered value, which avoids redundant updates.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        CompositionHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposeUpdater.set(composerImpl, materialized, ComposeUiNodeSetters.setModifier)
                    // The content runs only after the node's properties are set, so it composes as
                    // that node's children.
                    ContentInvoker.invokeContent(0, contentLambda, composerImpl, true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
