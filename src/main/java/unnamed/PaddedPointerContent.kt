/*
 * Wraps a content lambda as a (Composer, Int) -> Unit that builds a styled surface box around it.
 * When it runs, it derives a background color from color and elevation, converts borderWidth to
 * pixels through the current density, and layers border, semantics and pointer-input modifiers. It
 * then emits a top-left box node and sets the node's measure policy, composition locals, key hash
 * and modifier before running content inside it. Two remembered slots keep the semantics block and
 * the pointer handler across recompositions.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler

class PaddedPointerContent(
    val modifier: ComposeModifier,
    val shape: Shape,
    val color: Long,
    val elevation: Float,
    val border: BorderStroke?,
    val borderWidth: Float,
    val content: Function2<Composer, Int, Unit>
) : Function2<Composer, Int, Unit> {

    // Emits a box node with the styled, semantic and pointer-aware modifier and places the content in it.
    override fun invoke(composer: Composer, changed: Int): Unit {
        // False only when the two low bits of changed equal 2: with changed = 6, 6 and 3 is 2, so
        // the flag is false and the group may be skipped.
        val parametersChanged = (changed and 3) != 2
        val runtimeComposer = composer as RuntimeComposer

        // Runs the body if the force bit (changed and 1) is set or parameters changed; otherwise
        // control goes to the skip branch below.
        if (runtimeComposer.shouldExecute(changed and 1, parametersChanged)) {
            val elevatedColor = SurfaceStyling.elevatedColor(
                color,
                elevation,
                runtimeComposer
            )
            val currentDensity = runtimeComposer.consume(LocalValues.DENSITY)
            // The border width is converted to pixels through the density read from the
            // composition locals, so the same width gives more pixels on a denser screen.
            val pxResult = (currentDensity as PixelDensity).toPx(borderWidth)
            val paddedModifier = SurfaceStyling.applyBorder(
                modifier,
                shape,
                elevatedColor,
                border,
                pxResult
            )
            // The EMPTY sentinel appears only on the first composition, so the semantics block is
            // created once and reused after that; the two rememberedValue reads must stay in this
            // order because slots are read in sequence.
            var accessibilityProps = runtimeComposer.rememberedValue()
            val empty = ComposeUiNodeFactory.EMPTY

            if (accessibilityProps === empty) {
                accessibilityProps = ParametersHolderSemantics(20)
                runtimeComposer.updateRememberedValue(accessibilityProps)
            }

            @Suppress("UNCHECKED_CAST")
            val accessibilityLabel = SemanticsModifiers.semantics(
                paddedModifier,
                false,
                accessibilityProps as (Any?) -> Unit
            )
            // A constant Unit key means the pointer input is never restarted because its key
            // changed.
            val recompositionKey = Unit
            var pointerEventHandler = runtimeComposer.rememberedValue()

            if (pointerEventHandler === empty) {
                pointerEventHandler = PointerInputHandlers.DEFAULT
                runtimeComposer.updateRememberedValue(pointerEventHandler)
            }

            val accessibilityWithPointer = PointerInputModifiers.pointerInput(
                accessibilityLabel,
                recompositionKey,
                pointerEventHandler as PointerInputEventHandler
            )
            val measurePolicy = BoxMeasurePolicies.measurePolicyFor(Alignments.TOP_LEFT, true)
            val keyHash = CompositionKeys.currentKeyHash(runtimeComposer)
            val currentCompositionLocalMap = runtimeComposer.currentCompositionLocalScope()
            val contentDescriptorModifier = ModifierMaterializer.materialize(runtimeComposer, accessibilityWithPointer)
            val nodeFactory = ComposeUiNodeCallbacks.CONSTRUCTOR
            // While inserting, a new node is created from the factory; on recomposition the
            // existing node is reused and only the setters below touch it.
            runtimeComposer.startReusableNode()

            if (runtimeComposer.inserting) {
                runtimeComposer.createNode(nodeFactory)
            } else {
                runtimeComposer.useNode()
            }

            NodeUpdater.set(
                runtimeComposer,
                measurePolicy,
                ComposeUiNodeCallbacks.SET_MEASURE_POLICY
            )
            NodeUpdater.set(
                runtimeComposer,
                currentCompositionLocalMap,
                ComposeUiNodeCallbacks.SET_COMPOSITION_LOCALS
            )
            val keyHashSetter = ComposeUiNodeCallbacks.SET_COMPOSITE_KEY_HASH
            // The key hash is written on insert, or when the remembered hash differs from the
            // current one, which avoids needless node updates.
            if (runtimeComposer.inserting || runtimeComposer.rememberedValue() != keyHash) {
                SharedHelpers.updateCompositeKeyHash(
                    keyHash,
                    runtimeComposer,
                    keyHash,
                    keyHashSetter
                )
            }

            NodeUpdater.set(
                runtimeComposer,
                contentDescriptorModifier,
                ComposeUiNodeCallbacks.SET_MODIFIER
            )
            // Runs content with changed set to 0 inside the node just configured.
            SharedHelpers.invokeContentAndEndNode(0, content, runtimeComposer, true)
        } else {
            // When skipping, the node and content emitted earlier stay as they are.
            runtimeComposer.skipToGroupEnd()
        }

        return Unit
    }
}
