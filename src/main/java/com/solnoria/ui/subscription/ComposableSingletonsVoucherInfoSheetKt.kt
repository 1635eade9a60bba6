/*
 * Holds two shared content blocks for the voucher help sheet, each built once when the object is
 * initialised. The column-scope block emits no node of its own. It places three children straight
 * into the caller's column: a header text in captionM style and primary label colour, a spacer of
 * height spacing60, and a description text in labelS style and secondary label colour. The other
 * block simply calls VoucherInfoSheet with null for its first two arguments. Both blocks skip
 * their group when the changed flags and the composer allow it.
 */
package com.solnoria.ui.subscription

import com.solnoria.R
import com.solnoria.design_system.theme.DesignSystemTheme
import unnamed.ColumnContentScope
import unnamed.ContentRenderer
import unnamed.LayoutRequester
import unnamed.MiscHelpers
import unnamed.ModifierCompanion
import unnamed.RestartableLambda
import unnamed.SerializationKt
import unnamed.TextComposables
import unnamed.UiComposer
import unnamed.UiComposerImpl

internal object `ComposableSingletons$VoucherInfoSheetKt` {
    /**
     * This column-scope block is the one that getLambda$_2079246481$app returns.
     */
    private var `_lambda$_2079246481`: (ColumnContentScope, UiComposer, Int) -> Unit =
        RestartableLambda(-2079246481, { scope: ColumnContentScope, composer: UiComposer, changed: Int ->
            `lambda__2079246481$lambda$0`(scope, composer, changed)
        }, false)

    private var `lambda$1203599210`: (UiComposer, Int) -> Unit =
        RestartableLambda(1203599210, { composer: UiComposer, changed: Int ->
            `lambda_1203599210$lambda$0`(composer, changed)
        }, false)

    private fun `lambda_1203599210$lambda$0`(composer: UiComposer, changed: Int) {
        // The body can be skipped only when changed and 3 equals 2; for example, changed = 1 gives
        // 1, so it runs.
        val shouldRun = (changed and 3) != 2
        val composerImpl = composer as UiComposerImpl
        if (composerImpl.shouldExecute(changed and 1, shouldRun)) {
            // Null is passed for both leading parameters, along with the flag values 0 and 3.
            VoucherInfoSheet(null, null, composerImpl, 0, 3)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    private fun `lambda__2079246481$lambda$0`(scope: ColumnContentScope, composer: UiComposer, changed: Int) {
        // The column-scope mask 0x11 makes changed = 16 skippable, while changed = 1 gives 1 and
        // runs the body.
        val shouldRun = (changed and 0x11) != 16
        val composerImpl = composer as UiComposerImpl
        if (composerImpl.shouldExecute(changed and 1, shouldRun)) {
            val header = ContentRenderer.stringResource(composerImpl, R.string.confirm_voucher_help_sheet_header)
            val theme = DesignSystemTheme
            // The theme object and its stability flag are read once and reused for every
            // typography, colour and spacing lookup that follows.
            val stable = DesignSystemTheme.`$stable`
            val captionM = theme.getTypography(composerImpl, stable).captionM
            TextComposables.text(header, null, MiscHelpers.getPrimaryLabelColor(theme, composerImpl, stable), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, captionM, composerImpl, 0, 0,
                131066)
            val spacing60 = theme.getSpacing(composerImpl, stable).spacing60
            // The spacer's height comes from spacing60, so the gap between header and description
            // follows the theme's spacing.
            SerializationKt.spacer(composerImpl, LayoutRequester.height(ModifierCompanion.INSTANCE, spacing60))
            val description = ContentRenderer.stringResource(composerImpl, R.string.confirm_voucher_help_sheet_description)
            val labelS = theme.getTypography(composerImpl, stable).labelS
            // The description uses the secondary label colour while the header uses the primary
            // one, which keeps the two texts visually distinct.
            TextComposables.text(description, null, MiscHelpers.getSecondaryLabelColor(theme, composerImpl, stable), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, labelS, composerImpl, 0, 0,
                131066)
        } else {
            // When the body is skipped, the three children emitted earlier stay as they are.
            composerImpl.skipToGroupEnd()
        }
    }

    /**
     * Callers must invoke the returned block inside a column scope, because its children are laid
     * out by that column.
     */
    fun `getLambda$_2079246481$app`(): (ColumnContentScope, UiComposer, Int) -> Unit {
        return `_lambda$_2079246481`
    }
}
