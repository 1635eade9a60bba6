/*
 * Holds one shared content block that fills the available width with a column and puts a single
 * centred text line in it. The text comes from the string resource
 * feature_not_in_plan_alert_description and uses the design system's paragraphS style and primary
 * label colour. The block is built once, when the object is initialised, and the getter returns
 * that same instance every time. On each call it first checks the changed flags and the composer
 * to decide whether to run. It then either emits and configures the column with its text, or skips
 * to the end of its group.
 */
package com.solnoria.ui.subscription

import com.solnoria.R
import com.solnoria.design_system.theme.DesignSystemTheme
import unnamed.Alignments
import unnamed.Arrangements
import unnamed.ColumnPolicies
import unnamed.ContentRenderer
import unnamed.MiscHelpers
import unnamed.ModifierCompanion
import unnamed.ModifierMaterializer
import unnamed.NodeSetters
import unnamed.NodeUpdater
import unnamed.RestartableLambda
import unnamed.SizeModifiers
import unnamed.TextComposables
import unnamed.UiComposer
import unnamed.UiComposerImpl

internal object `ComposableSingletons$SubscriptionTierCarouselKt` {
    /**
     * The id passed to RestartableLambda is the negated number in the field name, so the field,
     * its body method and its getter can be matched to each other by that number.
     */
    private var `_lambda$_178746521`: (UiComposer, Int) -> Unit =
        RestartableLambda(-178746521, { composer: UiComposer, changed: Int ->
            `lambda__178746521$lambda$0`(composer, changed)
        }, false)

    private fun `lambda__178746521$lambda$0`(composer: UiComposer, changed: Int) {
        // Only the low two bits of changed are tested: changed = 2 gives 2 and 3 = 2, so shouldRun
        // is false; changed = 0 or 3 gives true.
        val shouldRun = (changed and 3) != 2
        val composerImpl = composer as UiComposerImpl
        // Bit 0 of changed goes to the composer along with shouldRun, and the composer decides
        // whether the body runs or the group is skipped.
        if (composerImpl.shouldExecute(changed and 1, shouldRun)) {
            val modifier = SizeModifiers.fillWidth(ModifierCompanion.INSTANCE, 1.0f)
            val measurePolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.centerHorizontally, composerImpl, 48)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
            val factory = NodeSetters.constructor
            // Emits the column node and applies its measure policy, locals, key hash and modifier.
            composerImpl.startReusableNode()
            // A node is created only while the composer is inserting; otherwise the existing node
            // is reused, so that later setters update it in place.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
            NodeUpdater.set(composerImpl, localMap, NodeSetters.setLocalMap)
            NodeUpdater.setInt(composerImpl, keyHash, NodeSetters.setKeyHash)
            NodeUpdater.update(composerImpl, NodeSetters.updateNode)
            NodeUpdater.set(composerImpl, materialized, NodeSetters.setModifier)
            val description = ContentRenderer.stringResource(composerImpl, R.string.feature_not_in_plan_alert_description)
            val theme = DesignSystemTheme
            val stable = DesignSystemTheme.`$stable`
            val paragraphS = theme.getTypography(composerImpl, stable).paragraphS
            TextComposables.text(description, null, MiscHelpers.getPrimaryLabelColor(theme, composerImpl, stable), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, paragraphS, composerImpl, 0, 0,
                131066)
            // Closing the node after the text is emitted makes the text a child of the column.
            composerImpl.endNode(true)
        } else {
            // Skipping leaves the content emitted earlier untouched when nothing relevant has
            // changed.
            composerImpl.skipToGroupEnd()
        }
    }

    /**
     * Callers get the shared block from here rather than building a new lambda each time.
     */
    fun `getLambda$_178746521$app`(): (UiComposer, Int) -> Unit {
        return `_lambda$_178746521`
    }
}
