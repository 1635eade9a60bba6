/*
 * Holds four shared content blocks of success-screen sample content, each built once when the
 * object is initialised. One calls SuccessContent for the Premium+ tier. Two others emit a box:
 * one sized to 400 on a themed background that holds a DeviceGraphic, and one filled with the
 * grouped-elevated primary colour that holds ObsContent for an activated "Pro" device. The fourth
 * runs in a column scope and stacks two ObsContentInfoItem rows that describe what happens next
 * and the delivery. Every block starts with the same changed-flag check. Each node-emitting block
 * follows the same order: compute the modifier and policy, create or reuse the node, apply the
 * setters, emit the children, then end the node.
 */
package com.solnoria.ui.subscription

import com.solnoria.R
import com.solnoria.communication.Tier
import com.solnoria.design_system.theme.DesignSystemTheme
import unnamed.Alignments
import unnamed.Arrangements
import unnamed.Backgrounds
import unnamed.BoxPolicies
import unnamed.ColumnContentScope
import unnamed.ColumnPolicies
import unnamed.ContentRenderer
import unnamed.LayoutRequester
import unnamed.MiscHelpers
import unnamed.ModifierCompanion
import unnamed.ModifierMaterializer
import unnamed.NodeSetters
import unnamed.NodeUpdater
import unnamed.RestartableLambda
import androidx.compose.ui.graphics.RectangleShape
import unnamed.SizeModifiers
import unnamed.UiComposer
import unnamed.UiComposerImpl

internal object `ComposableSingletons$SuccessScreenKt` {
    private var `_lambda$_1099753677`: (UiComposer, Int) -> Unit =
        RestartableLambda(-1099753677, { composer: UiComposer, changed: Int ->
            `lambda__1099753677$lambda$0`(composer, changed)
        }, false)

    private var `_lambda$_2077873322`: (UiComposer, Int) -> Unit =
        RestartableLambda(-2077873322, { composer: UiComposer, changed: Int ->
            `lambda__2077873322$lambda$0`(composer, changed)
        }, false)

    /**
     * Unlike the other blocks here, this one takes a ColumnContentScope as its first argument, so
     * it is invoked from inside a column; it is the block that getLambda$_231122353$app returns.
     */
    private var `_lambda$_231122353`: (ColumnContentScope, UiComposer, Int) -> Unit =
        RestartableLambda(-231122353, { scope: ColumnContentScope, composer: UiComposer, changed: Int ->
            `lambda__231122353$lambda$0`(scope, composer, changed)
        }, false)

    private var `_lambda$_1015436151`: (UiComposer, Int) -> Unit =
        RestartableLambda(-1015436151, { composer: UiComposer, changed: Int ->
            `lambda__1015436151$lambda$0`(composer, changed)
        }, false)

    private fun `lambda__1015436151$lambda$0`(composer: UiComposer, changed: Int) {
        // Same test as the other two-argument blocks: the body can be skipped only when the low
        // two bits of changed equal 2.
        val shouldRun = (changed and 3) != 2
        val composerImpl = composer as UiComposerImpl
        if (composerImpl.shouldExecute(changed and 1, shouldRun)) {
            // The size is applied first and the themed background wraps the sized modifier, so the
            // background covers the 400-size area.
            val sizedModifier = SizeModifiers.size(ModifierCompanion.INSTANCE, 400.0f)
            val modifier = MiscHelpers.themedBackground(DesignSystemTheme, composerImpl, DesignSystemTheme.`$stable`, sizedModifier)
            // The box aligns its children to the top start, and false is passed as the second
            // argument to boxPolicy.
            val measurePolicy = BoxPolicies.boxPolicy(Alignments.topStart, false)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
            val factory = NodeSetters.constructor
            // Emits the box node and applies its measure policy, locals, key hash and modifier.
            composerImpl.startReusableNode()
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
            // DeviceGraphic gets the device label "Pro", the tier label "Premium+" and the
            // drive_pro_half drawable, and it is emitted as the only child of the box.
            DeviceGraphic("Pro", "Premium+", R.drawable.drive_pro_half, composerImpl, 54)
            composerImpl.endNode(true)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    private fun `lambda__1099753677$lambda$0`(composer: UiComposer, changed: Int) {
        val shouldRun = (changed and 3) != 2
        val composerImpl = composer as UiComposerImpl
        if (composerImpl.shouldExecute(changed and 1, shouldRun)) {
            // No node is emitted here; SuccessContent is called directly with a fixed name and
            // Tier.PREMIUM_PLUS.
            SuccessContent("Premium+", Tier.PREMIUM_PLUS, composerImpl, 54)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    private fun `lambda__2077873322$lambda$0`(composer: UiComposer, changed: Int) {
        val shouldRun = (changed and 3) != 2
        val composerImpl = composer as UiComposerImpl
        if (composerImpl.shouldExecute(changed and 1, shouldRun)) {
            // The colour is read from the theme on every run, so the background follows the active
            // theme's grouped elevated primary colour.
            val backgroundColor = DesignSystemTheme.getColors(composerImpl, DesignSystemTheme.`$stable`)
                .backgroundGrouped.backgroundGroupedElevated.primary
            // With RectangleShape the background fills the box's bounds without rounded corners.
            val shape = RectangleShape
            val modifier = Backgrounds.background(ModifierCompanion.INSTANCE, backgroundColor, shape)
            val measurePolicy = BoxPolicies.boxPolicy(Alignments.topStart, false)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
            val factory = NodeSetters.constructor
            // Emits the box node and applies its measure policy, locals, key hash and modifier.
            composerImpl.startReusableNode()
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
            // The ActivatedDevice carries the same "Pro" label and drawable as the DeviceGraphic
            // sample, with its boolean argument set to true.
            ObsContent("Premium+",
                SuccessScreenData.ActivatedDevice("Pro", R.drawable.drive_pro_half, true), composerImpl, 6)
            composerImpl.endNode(true)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    private fun `lambda__231122353$lambda$0`(scope: ColumnContentScope, composer: UiComposer, changed: Int) {
        // Column-scope blocks test bits 0 and 4 together (0x11): changed = 16 gives 16, so
        // shouldRun is false; changed = 17 gives 17, and 0 gives 0, so both run.
        val shouldRun = (changed and 0x11) != 16
        val composerImpl = composer as UiComposerImpl
        if (composerImpl.shouldExecute(changed and 1, shouldRun)) {
            // The inner column stacks its rows from the top and aligns them to the start edge.
            val measurePolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composerImpl, 0)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentLocalMap()
            // The same empty modifier is used twice: as the column's own modifier and as the base
            // for the second row's padding.
            val emptyModifier = ModifierCompanion.INSTANCE
            val materialized = ModifierMaterializer.materialize(composerImpl, emptyModifier)
            val factory = NodeSetters.constructor
            // Emits the column node and applies its measure policy, locals, key hash and modifier.
            composerImpl.startReusableNode()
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
            // The first row passes null for its modifier and true for the boolean argument.
            ObsContentInfoItem(com.solnoria.design_system.R.drawable.clock_countdown_bold,
                ContentRenderer.stringResource(composerImpl, R.string.subscription_success_whats_next_header),
                ContentRenderer.stringResource(composerImpl, R.string.subscription_success_whats_next_text), null, true, composerImpl, 24576, 8)
            // The second row sets the boolean argument to false and passes a padding modifier
            // instead of null.
            ObsContentInfoItem(com.solnoria.design_system.R.drawable.package_bold,
                ContentRenderer.stringResource(composerImpl, R.string.subscription_success_delivered_header),
                ContentRenderer.stringResource(composerImpl, R.string.subscription_success_delivered_text),
                LayoutRequester.paddingWithDefaults(emptyModifier, 0.0f,
                    DesignSystemTheme.getSpacing(composerImpl, DesignSystemTheme.`$stable`).spacing160, 0.0f,
                    0.0f, 13), false, composerImpl, 24576, 0)
            // Ending the node after both rows makes both of them children of this column, in the
            // order they were emitted.
            composerImpl.endNode(true)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    /**
     * This getter exposes the column-scope block, so a caller must invoke it with a
     * ColumnContentScope as well as the composer and flags.
     */
    fun `getLambda$_231122353$app`(): (ColumnContentScope, UiComposer, Int) -> Unit {
        return `_lambda$_231122353`
    }
}
