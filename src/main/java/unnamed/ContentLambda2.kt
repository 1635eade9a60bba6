/*
 * Renders a header content lambda in one of two modes chosen by kind. Kind 0 reads the body style
 * from the typography local and provides it around a remembered kind-1 instance of this same
 * class, so kind 1 runs inside that style. Kind 1 emits a padded row node, vertically centered
 * with start arrangement, and invokes content inside it as the row's children.
 */
package unnamed

class ContentLambda2(
    private val theme: LayoutScope,
    private val content: Function3<Any?, Any?, Any?, Any?>,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        val changed = p2 as Int
        when (kind) {
            0 -> {
                // Bits 0 and 1 of changed decide skipping: for example changed 2 gives skip1
                // false, while changed 3 gives true with changed and 1 equal to 1; when shouldRun
                // declines, the group is skipped.
                val skip1 = (changed and 3) != 2
                val composer = p1 as ComposerState
                if (composer.shouldRun(changed and 1, skip1)) {
                    StyleProvider.provide(
                        (composer.consume(ThemeLocals.typography) as TextStyles).body,
                        LambdaMemo.remember(165539859, ContentLambda2(theme, content, 1), composer),
                        composer,
                        48
                    )
                } else {
                    composer.skipGroup()
                }
            }
            else -> {
                val skip1 = (changed and 3) != 2
                val composer = p1 as ComposerState
                if (composer.shouldRun(changed and 1, skip1)) {
                    val horizontal = HeaderDimens.horizontal
                    val vertical = HeaderDimens.vertical
                    val modifier = ModifierScopes.applyScope(
                        PaddingModifiers.padding(EmptyModifier.instance, horizontal, vertical),
                        theme
                    )
                    val alignment = Alignments.verticalCenter
                    val measurePolicy = RowPolicies.measurePolicy(Arrangements.start, alignment, composer, 54)
                    val keyHash = CompositeKeys.current(composer)
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeOps.nodeFactory
                    // The node steps must stay in this order: start, create or reuse, set the
                    // policy, locals, key hash and modifier, then run the children, then end.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, NodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    // The key hash is written only for a newly inserted node or when the
                    // remembered value differs from keyHash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, NodeOps.setModifier)
                    content.invoke(RowContentScope.instance, composer, 6)
                    composer.endNode(true)
                } else {
                    composer.skipGroup()
                }
            }
        }
        return Unit
    }
}
