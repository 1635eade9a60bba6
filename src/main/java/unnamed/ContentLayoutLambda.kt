/*
 * Composable body that emits one layout node. The node is a surface with the given shape, an
 * elevation-adjusted colour and a shadow, made clickable with a ripple, laid out as a top-start
 * box with content emitted inside it. All modifiers are built and materialized before the node is
 * created or reused. The node's measure policy, local map, key hash and modifier are then set in
 * that order.
 */
package unnamed

class ContentLayoutLambda(
    val elevation: Float,
    val shadowElevation: Float,
    val color: Long,
    val content: ComposableContent,
    val modifier: UiModifier,
    val interactionSource: InteractionTracker,
    val shape: SurfaceShape,
    val onClick: () -> Unit,
    val enabled: Boolean
) : (UiComposer, Int) -> Unit {

    override operator fun invoke(composer: UiComposer, changed: Int) {
        val composerImpl = composer as UiComposerImpl
        // When the composer reports nothing to run, the whole group is skipped instead of
        // rebuilding the modifiers and the node.
        if (composerImpl.shouldExecute(changed and 1, changed and 3 != 2)) {
            val baseModifier = modifier.then(EmptyModifier.instance)
            val surfaceColor = SurfaceDefaults.elevatedColor(color, elevation, composerImpl)
            val density = composerImpl.consume(UiLocals.density)
            // shadowElevation is converted to pixels through the density read from the composition
            // locals before it reaches the surface modifier.
            val shadowElevationPx = (density as PixelDensity).toPx(shadowElevation)
            val surfaceModifier = SurfaceDefaults.surface(baseModifier, shape, surfaceColor, null, shadowElevationPx)
            val ripple = RippleFactory.create(0.0f, 7, 0L)
            val clickableModifier = ModifierExtensions.wrap(
                ClickableModifiers.clickable(surfaceModifier, interactionSource, ripple, enabled, null, onClick, 24)
            )
            val measurePolicy = BoxLayout.measurePolicy(Alignments.topStart, true)
            val keyHash = CompositeKeys.currentHash(composerImpl)
            val localMap = composerImpl.currentLocalMap()
            val materializedModifier = ModifierMaterializer.materialize(composerImpl, clickableModifier)
            val nodeFactory = UiNodeOps.nodeFactory
            composerImpl.startReusableNode()
            // A new node is created while inserting; on recomposition the existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, measurePolicy, UiNodeOps.setMeasurePolicy)
            NodeUpdater.set(composerImpl, localMap, UiNodeOps.setLocalMap)
            val setKeyHash = UiNodeOps.setCompositeKeyHash
            // The key hash is written only when the node is new or the remembered value differs,
            // which avoids a redundant node update.
            if (composerImpl.inserting || composerImpl.rememberedValue() != Integer.valueOf(keyHash)) {
                KeyHashUpdater.apply(keyHash, composerImpl, keyHash, setKeyHash)
            }
            NodeUpdater.set(composerImpl, materializedModifier, UiNodeOps.setModifier)
            BoxContent.emit(0, content, composerImpl, true)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
