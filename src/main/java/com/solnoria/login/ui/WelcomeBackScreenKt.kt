@file:JvmName("WelcomeBackScreenKt")

package com.solnoria.login.ui

import com.solnoria.R
import com.solnoria.components.SnackbarActionType
import com.solnoria.components.SnackbarKt
import com.solnoria.components.SnackbarType
import com.solnoria.design_system.DesignSystemModifiersKt
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.ThemeKt
import com.solnoria.login.WelcomeBackViewModel
import kotlin.Unit
import unnamed.Alignments
import unnamed.Arrangements
import unnamed.BackgroundModifiers
import unnamed.BoxLayout
import unnamed.BoxScopeInstance
import unnamed.ChangedFlags
import unnamed.ClipModifiers
import unnamed.Colors
import unnamed.ColumnLayout
import unnamed.ComposableLambdas
import unnamed.ComposeUiNodes
import unnamed.ComposedModifiers
import androidx.compose.runtime.Composer
import unnamed.ComposerCompanion
import unnamed.ComposerImpl
import unnamed.ContentScales
import kotlinx.coroutines.CoroutineScope
import unnamed.Delays
import unnamed.EffectComposables
import unnamed.IconComposables
import unnamed.LayoutDirection
import unnamed.ModifierCompanion
import unnamed.NodeUpdates
import unnamed.PaddingModifiers
import androidx.compose.foundation.layout.PaddingValues
import unnamed.PaintModifiers
import unnamed.PreconditionErrors
import unnamed.ProgressIndicatorComposables
import unnamed.ResourceComposables
import unnamed.RoundedShapes
import unnamed.RowLayout
import unnamed.ScaffoldComposables
import unnamed.ShapeConstants
import unnamed.SizeModifiers
import unnamed.StringResources
import androidx.compose.ui.text.style.TextAlign
import unnamed.TextComposables
import unnamed.ThemeColorAccessors
import unnamed.ThemeComposeHelpers
import unnamed.Updater
import unnamed.WeightModifier

/**
 * This draws the placeholder caption centred in the theme's content colour.
 */
fun PlaceholderText(composer: Composer, changed: Int) {
    val composer = composer as ComposerImpl
    composer.startRestartGroup(1450654450)
    if (composer.shouldExecute(changed and 1, changed != 0)) {
        val placeholderText = StringResources.stringResource(composer, R.string.placeholder_image_text)
        val designSystemTheme = DesignSystemTheme
        val stable = DesignSystemTheme.`$stable`
        val headerSBold = designSystemTheme.getTypography(composer, stable).headerSBold
        TextComposables.Text(
            placeholderText, null, ThemeColorAccessors.contentColor(designSystemTheme, composer, stable), 0L, null, 0L,
            TextAlign(3), 0L, 0, false, 0, 0, null, headerSBold, composer, 0, 0, 130042
        )
    } else {
        composer.skipToGroupEnd()
    }
    val endRestartGroup = composer.endRestartGroup()
    // Re-run by the runtime when this scope has to recompose.
    if (endRestartGroup != null) endRestartGroup.updateBlock = {
        composer2: Composer, _: Int ->
        PlaceholderText(composer2, ChangedFlags.updateChangedFlags(changed or 1))
        Unit
    }
}

/**
 * This wraps the screen in DesignSystemTheme. The whole body is skipped when all seven arguments
 * are reported unchanged.
 */
fun WelcomeBackScreen(
    userName: String?,
    email: String?,
    option: RecoverLoginOption,
    operationResult: WelcomeBackViewModel.OperationResult?,
    dismissOperationResult: () -> Unit,
    onContinue: () -> Unit,
    onNotYou: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val composer = composer as ComposerImpl
    composer.startRestartGroup(248926803)
    // Each parameter has a three-bit slot in changed. When the caller leaves a slot at zero, the
    // value is compared with the stored one: 4 means it changed and 2 means it is the same. The
    // same pattern repeats for the next slots at 32/16, 256/128, and so on.
    val changedFlag = if (changed and 6 == 0) {
        (if (composer.changed(userName)) 4 else 2) or changed
    } else changed
    val finalChanged = if (changed and 48 == 0) {
        changedFlag or (if (composer.changed(email)) 32 else 16)
    } else changedFlag
    val finalChanged2 = if (changed and 384 == 0) {
        // option is compared by its ordinal, so only a switch to a different enum value counts as
        // a change.
        finalChanged or (if (composer.changedInt(option.ordinal)) 256 else 128)
    } else finalChanged
    val finalChanged3 = if (changed and 3072 == 0) {
        finalChanged2 or (if (composer.changed(operationResult)) 2048 else 1024)
    } else finalChanged2
    val finalChanged4 = if (changed and 24576 == 0) {
        // Lambdas are compared by instance. Passing a freshly created lambda on each call forces
        // this body to run.
        finalChanged3 or (if (composer.changedInstance(dismissOperationResult)) 16384 else 8192)
    } else finalChanged3
    val finalChanged5 = if (changed and 196608 == 0) {
        finalChanged4 or (if (composer.changedInstance(onContinue)) 131072 else 65536)
    } else finalChanged4
    val finalChanged6 = if (changed and 1572864 == 0) {
        finalChanged5 or (if (composer.changedInstance(onNotYou)) 1048576 else 524288)
    } else finalChanged5
    val groupSkippable = finalChanged6 and 1
    // The body is skipped only when bit 0 is clear and every one of the seven parameters has its
    // "same" bit set. All seven unchanged gives 2+16+128+1024+8192+65536+524288 = 599186, which is
    // exactly the skip value.
    if (composer.shouldExecute(groupSkippable, finalChanged6 and 599187 != 599186)) {
        ThemeKt.DesignSystemTheme(
            false, null, null, null, null, null, null, false,
            ComposableLambdas.rememberComposableLambda(836805034, { composer2: Composer, changed2: Int ->
                WelcomeBackScreenContent(operationResult, dismissOperationResult, onContinue, onNotYou, option, userName, email, composer2, changed2)
                Unit
            }, composer),
            composer, 100663296, 255
        )
    } else {
        composer.skipToGroupEnd()
    }
    val endRestartGroup = composer.endRestartGroup()
    // Bit 0 is set on the restarted call so the body runs instead of being skipped.
    if (endRestartGroup != null) endRestartGroup.updateBlock = {
        composer2: Composer, _: Int ->
        WelcomeBackScreen(userName, email, option, operationResult, dismissOperationResult, onContinue, onNotYou, composer2, ChangedFlags.updateChangedFlags(changed or 1))
        Unit
    }
}

/**
 * This function opens no restart group of its own, so it re-runs only when its caller does.
 */
private fun WelcomeBackScreenContent(
    operationResult: WelcomeBackViewModel.OperationResult?,
    dismissOperationResult: () -> Unit,
    onContinue: () -> Unit,
    onNotYou: () -> Unit,
    option: RecoverLoginOption,
    userName: String?,
    email: String?,
    composer: Composer,
    changed: Int
) {
    val composer = composer as ComposerImpl
    // The body is skipped only when the low two bits equal 2: no forced bit and the flags reported
    // unchanged.
    val groupSkippable = changed and 3 != 2
    if (composer.shouldExecute(changed and 1, groupSkippable)) {
        ScaffoldComposables.Scaffold(
            null, null, null, null, null, 0,
            ThemeColorAccessors.backgroundColor(DesignSystemTheme, composer, DesignSystemTheme.`$stable`),
            0L, null,
            ComposableLambdas.rememberComposableLambda(-1130234183, { padding: PaddingValues, innerComposer: Composer, changed2: Int ->
                WelcomeBackColumn(operationResult, dismissOperationResult, onContinue, onNotYou, option, userName, email, padding, innerComposer, changed2)
                Unit
            }, composer),
            composer, 805306368, 447
        )
    } else {
        composer.skipToGroupEnd()
    }
}

/**
 * This builds the whole screen. A root box holds the image column and the bottom-aligned sheet,
 * and the snackbar is also aligned to the bottom of that box. It has no restart group of its own.
 */
private fun WelcomeBackColumn(
    operationResult: WelcomeBackViewModel.OperationResult?,
    dismissOperationResult: () -> Unit,
    onContinue: () -> Unit,
    onNotYou: () -> Unit,
    option: RecoverLoginOption,
    userName: String?,
    email: String?,
    padding: PaddingValues,
    composer: Composer,
    changed: Int
) {
    val composer = composer as ComposerImpl
    val finalChanged = if (changed and 6 == 0) {
        changed or (if (composer.changed(padding)) 4 else 2)
    } else changed
    // padding is compared only when the caller leaves its slot at zero. The body is skipped only
    // when the masked flags equal 18.
    val groupSkippable = finalChanged and 19 != 18
    if (composer.shouldExecute(finalChanged and 1, groupSkippable)) {
        // Start and end insets are always resolved as left-to-right here, whatever the layout
        // direction in effect.
        val layoutDirection = LayoutDirection.Ltr
        val startPadding = PaddingModifiers.calculateStartPadding(padding, layoutDirection)
        val endPadding = PaddingModifiers.calculateEndPadding(padding, layoutDirection)
        val modifier = ModifierCompanion.INSTANCE
        // Only the start and end insets are applied here, with top and bottom left at 0. The
        // bottom inset is added to the sheet instead.
        val rootModifier = PaddingModifiers.paddingDefault(modifier, startPadding, 0.0f, endPadding, 0.0f, 10)
        val rootPolicy = BoxLayout.boxMeasurePolicy(Alignments.topStart, false)
        val rootKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
        val rootLocals = composer.currentCompositionLocalMap()
        val rootMaterialized = ComposedModifiers.materializeModifier(composer, rootModifier)
        val nodeConstructor = ComposeUiNodes.nodeConstructor
        composer.startReusableNode()
        // A node is created on first composition and the existing node is reused afterwards. The
        // setters below then apply this pass's values to it.
        if (composer.inserting) composer.createNode(nodeConstructor) else composer.useNode()
        val setMeasurePolicy = ComposeUiNodes.setMeasurePolicy
        Updater.set(composer, rootPolicy, setMeasurePolicy)
        val setCompositionLocals = ComposeUiNodes.setResolvedCompositionLocals
        Updater.set(composer, rootLocals, setCompositionLocals)
        val setCompositeKeyHash = ComposeUiNodes.setCompositeKeyHash
        Updater.setCompositeKeyHash(composer, rootKeyHash, setCompositeKeyHash)
        val reconcileNode = ComposeUiNodes.reconcileNode
        Updater.reconcile(composer, reconcileNode)
        val setModifier = ComposeUiNodes.setModifier
        Updater.set(composer, rootMaterialized, setModifier)
        val screenColumnModifier = SizeModifiers.fillMaxSize(modifier, 1.0f)
        val alignStart = Alignments.start
        val screenColumnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.spaceBetween, alignStart, composer, 6)
        val screenColumnKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
        val screenColumnLocals = composer.currentCompositionLocalMap()
        val screenColumnMaterialized = ComposedModifiers.materializeModifier(composer, screenColumnModifier)
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(nodeConstructor) else composer.useNode()
        Updater.set(composer, screenColumnPolicy, setMeasurePolicy)
        Updater.set(composer, screenColumnLocals, setCompositionLocals)
        NodeUpdates.updateCompositeKeyHash(screenColumnKeyHash, composer, setCompositeKeyHash, composer, reconcileNode)
        Updater.set(composer, screenColumnMaterialized, setModifier)
        val arrangeTop = Arrangements.top
        val topColumnPolicy = ColumnLayout.columnMeasurePolicy(arrangeTop, alignStart, composer, 0)
        val topColumnKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
        val topColumnLocals = composer.currentCompositionLocalMap()
        val topColumnMaterialized = ComposedModifiers.materializeModifier(composer, modifier)
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(nodeConstructor) else composer.useNode()
        Updater.set(composer, topColumnPolicy, setMeasurePolicy)
        Updater.set(composer, topColumnLocals, setCompositionLocals)
        NodeUpdates.updateCompositeKeyHash(topColumnKeyHash, composer, setCompositeKeyHash, composer, reconcileNode)
        Updater.set(composer, topColumnMaterialized, setModifier)
        val imageModifier = PaintModifiers.paint(SizeModifiers.fillMaxWidth(modifier, 1.0f), ResourceComposables.painterResource(R.drawable.placeholder_background, composer, 0), null, ContentScales.crop, 0.0f, null, 54)
        val alignCenter = Alignments.center
        val imagePolicy = BoxLayout.boxMeasurePolicy(alignCenter, false)
        val imageKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
        val imageLocals = composer.currentCompositionLocalMap()
        val imageMaterialized = ComposedModifiers.materializeModifier(composer, imageModifier)
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(nodeConstructor) else composer.useNode()
        Updater.set(composer, imagePolicy, setMeasurePolicy)
        Updater.set(composer, imageLocals, setCompositionLocals)
        NodeUpdates.updateCompositeKeyHash(imageKeyHash, composer, setCompositeKeyHash, composer, reconcileNode)
        Updater.set(composer, imageMaterialized, setModifier)
        val alignCenterHorizontally = Alignments.centerHorizontally
        val imageColumnPolicy = ColumnLayout.columnMeasurePolicy(arrangeTop, alignCenterHorizontally, composer, 48)
        val imageColumnKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
        val imageColumnLocals = composer.currentCompositionLocalMap()
        val imageColumnMaterialized = ComposedModifiers.materializeModifier(composer, modifier)
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(nodeConstructor) else composer.useNode()
        Updater.set(composer, imageColumnPolicy, setMeasurePolicy)
        Updater.set(composer, imageColumnLocals, setCompositionLocals)
        NodeUpdates.updateCompositeKeyHash(imageColumnKeyHash, composer, setCompositeKeyHash, composer, reconcileNode)
        Updater.set(composer, imageColumnMaterialized, setModifier)
        val designSystemTheme = DesignSystemTheme
        val stable = DesignSystemTheme.`$stable`
        // The pill is padded by spacing240, clipped to the full radius and filled with the overlay
        // colour, then padded inside horizontally by spacing200 and vertically by spacing120.
        val pillClipped = ClipModifiers.clip(PaddingModifiers.padding(modifier, designSystemTheme.getSpacing(composer, stable).spacing240_D9Ej5fM), RoundedShapes.rounded(designSystemTheme.getRadius(composer, stable).full_D9Ej5fM))
        val overlayColor = designSystemTheme.getColors(composer, stable).overlays.overlay_0d7_KjU
        val rectangleShape = ShapeConstants.rectangle
        val pillBackground = BackgroundModifiers.background(pillClipped, overlayColor, rectangleShape)
        val pillVerticalPadding = designSystemTheme.getSpacing(composer, stable).spacing120_D9Ej5fM
        val pillModifier = PaddingModifiers.paddingSymmetric(pillBackground, designSystemTheme.getSpacing(composer, stable).spacing200_D9Ej5fM, pillVerticalPadding)
        val alignCenterVertically = Alignments.centerVertically
        val arrangeStart = Arrangements.start
        val pillPolicy = RowLayout.rowMeasurePolicy(arrangeStart, alignCenterVertically, composer, 48)
        val pillKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
        val pillLocals = composer.currentCompositionLocalMap()
        val pillMaterialized = ComposedModifiers.materializeModifier(composer, pillModifier)
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(nodeConstructor) else composer.useNode()
        Updater.set(composer, pillPolicy, setMeasurePolicy)
        Updater.set(composer, pillLocals, setCompositionLocals)
        NodeUpdates.updateCompositeKeyHash(pillKeyHash, composer, setCompositeKeyHash, composer, reconcileNode)
        Updater.set(composer, pillMaterialized, setModifier)
        PlaceholderText(composer, 0)
        // These five ends close the pill row, image column, image box, top column and screen
        // column, in that order. The root box stays open, so the sheet that follows is its child
        // and can use BoxScope.align.
        composer.end(true)
        composer.end(true)
        composer.end(true)
        composer.end(true)
        composer.end(true)
        // The sheet fills the width, has rounded top corners of radius m and square bottom
        // corners, and takes the Scaffold's bottom inset as padding.
        val sheetModifier = PaddingModifiers.paddingDefault(BackgroundModifiers.background(SizeModifiers.fillMaxWidth(modifier, 1.0f), ThemeColorAccessors.backgroundColor(designSystemTheme, composer, stable), RoundedShapes.roundedDefault(designSystemTheme.getRadius(composer, stable).m_D9Ej5fM, designSystemTheme.getRadius(composer, stable).m_D9Ej5fM, 0.0f, 0.0f, 12)), 0.0f, 0.0f, 0.0f, padding.calculateBottomPadding(), 7)
        val alignBottomCenter = Alignments.bottomCenter
        val boxScope = BoxScopeInstance.INSTANCE
        val sheetAligned = boxScope.align(sheetModifier, alignBottomCenter)
        val sheetPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.center, alignCenterHorizontally, composer, 54)
        val sheetKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
        val sheetLocals = composer.currentCompositionLocalMap()
        val sheetMaterialized = ComposedModifiers.materializeModifier(composer, sheetAligned)
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(nodeConstructor) else composer.useNode()
        Updater.set(composer, sheetPolicy, setMeasurePolicy)
        Updater.set(composer, sheetLocals, setCompositionLocals)
        NodeUpdates.updateCompositeKeyHash(sheetKeyHash, composer, setCompositeKeyHash, composer, reconcileNode)
        Updater.set(composer, sheetMaterialized, setModifier)
        val welcomeBackText = StringResources.stringResource(composer, R.string.welcome_back)
        val headerSBold = designSystemTheme.getTypography(composer, stable).headerSBold
        val welcomeBackColor = ThemeComposeHelpers.labelColor(designSystemTheme, composer, stable)
        TextComposables.Text(welcomeBackText, PaddingModifiers.paddingDefault(modifier, 0.0f, designSystemTheme.getSpacing(composer, stable).spacing240_D9Ej5fM, 0.0f, 0.0f, 13), welcomeBackColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, headerSBold, composer, 0, 0, 131064)
        ResourceComposables.Spacer(composer, SizeModifiers.height(modifier, designSystemTheme.getSpacing(composer, stable).spacing240_D9Ej5fM))
        val cardModifier = ClipModifiers.clip(BackgroundModifiers.background(PaddingModifiers.paddingDefault(modifier, designSystemTheme.getSpacing(composer, stable).spacing80_D9Ej5fM, 0.0f, designSystemTheme.getSpacing(composer, stable).spacing80_D9Ej5fM, 0.0f, 10), ThemeComposeHelpers.surfaceColor(designSystemTheme, composer, stable), RoundedShapes.rounded(designSystemTheme.getRadius(composer, stable).xl3_D9Ej5fM)), RoundedShapes.rounded(designSystemTheme.getRadius(composer, stable).m_D9Ej5fM))
        // Loading disables the card click, so onContinue cannot fire again while a result is
        // pending.
        val isLoading = operationResult is WelcomeBackViewModel.OperationResult.Loading
        val clickableCard = DesignSystemModifiersKt.designSystemClickable_hGBTI10(cardModifier, !isLoading, false, 0.0f, onContinue, composer, 0, 6)
        val cardColumnPolicy = ColumnLayout.columnMeasurePolicy(arrangeTop, alignStart, composer, 0)
        val cardColumnKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
        val cardColumnLocals = composer.currentCompositionLocalMap()
        val cardColumnMaterialized = ComposedModifiers.materializeModifier(composer, clickableCard)
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(nodeConstructor) else composer.useNode()
        Updater.set(composer, cardColumnPolicy, setMeasurePolicy)
        Updater.set(composer, cardColumnLocals, setCompositionLocals)
        NodeUpdates.updateCompositeKeyHash(cardColumnKeyHash, composer, setCompositeKeyHash, composer, reconcileNode)
        Updater.set(composer, cardColumnMaterialized, setModifier)
        val cardRowModifier = PaddingModifiers.padding(modifier, designSystemTheme.getSpacing(composer, stable).spacing160_D9Ej5fM)
        val cardRowPolicy = RowLayout.rowMeasurePolicy(arrangeStart, alignCenterVertically, composer, 48)
        val cardRowKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
        val cardRowLocals = composer.currentCompositionLocalMap()
        val cardRowMaterialized = ComposedModifiers.materializeModifier(composer, cardRowModifier)
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(nodeConstructor) else composer.useNode()
        Updater.set(composer, cardRowPolicy, setMeasurePolicy)
        Updater.set(composer, cardRowLocals, setCompositionLocals)
        NodeUpdates.updateCompositeKeyHash(cardRowKeyHash, composer, setCompositeKeyHash, composer, reconcileNode)
        Updater.set(composer, cardRowMaterialized, setModifier)
        // Each branch reads the theme inside its own replace group with a distinct key. This keeps
        // the slot table consistent when option changes between recompositions.
        val iconBackgroundColor = when (option) {
            RecoverLoginOption.STORED_ACCESS_TOKEN, RecoverLoginOption.EMAIL -> {
                composer.startReplaceGroup(1274021971)
                val redWCAG0d7 = designSystemTheme.getColors(composer, stable).colors.redWCAG_0d7_KjU
                composer.end(false)
                redWCAG0d7
            }
            RecoverLoginOption.APPLE, RecoverLoginOption.GOOGLE -> {
                composer.startReplaceGroup(1274025428)
                val tertiary0d7 = designSystemTheme.getColors(composer, stable).fills.tertiary_0d7_KjU
                composer.end(false)
                tertiary0d7
            }
        }
        val iconTint = when (option) {
            RecoverLoginOption.STORED_ACCESS_TOKEN, RecoverLoginOption.EMAIL -> {
                composer.startReplaceGroup(1274033457)
                val white0d7 = designSystemTheme.getColors(composer, stable).core.neutral.white_0d7_KjU
                composer.end(false)
                white0d7
            }
            RecoverLoginOption.APPLE, RecoverLoginOption.GOOGLE -> {
                composer.startReplaceGroup(1274036631)
                // This group is kept empty so the APPLE and GOOGLE branch matches the group
                // structure of the other branch.
                composer.end(false)
                Colors.unspecified
            }
        }
        // These when expressions must cover every RecoverLoginOption. Adding a value means
        // updating all three, or they stop compiling.
        val iconRes = when (option) {
            RecoverLoginOption.STORED_ACCESS_TOKEN -> com.solnoria.design_system.R.drawable.user_bold
            RecoverLoginOption.EMAIL -> com.solnoria.design_system.R.drawable.envelope_bold
            RecoverLoginOption.APPLE -> com.solnoria.design_system.R.drawable.apple_logo_fill
            RecoverLoginOption.GOOGLE -> com.solnoria.design_system.R.drawable.google_logo
        }
        val iconBoxModifier = BackgroundModifiers.background(ClipModifiers.clip(modifier, RoundedShapes.circle), iconBackgroundColor, rectangleShape)
        val iconBoxPolicy = BoxLayout.boxMeasurePolicy(alignCenter, false)
        val iconBoxKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
        val iconBoxLocals = composer.currentCompositionLocalMap()
        val iconBoxMaterialized = ComposedModifiers.materializeModifier(composer, iconBoxModifier)
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(nodeConstructor) else composer.useNode()
        Updater.set(composer, iconBoxPolicy, setMeasurePolicy)
        Updater.set(composer, iconBoxLocals, setCompositionLocals)
        NodeUpdates.updateCompositeKeyHash(iconBoxKeyHash, composer, setCompositeKeyHash, composer, reconcileNode)
        Updater.set(composer, iconBoxMaterialized, setModifier)
        // The 24-unit icon is padded by spacing120 on each side inside the circular clip.
        IconComposables.Icon(ResourceComposables.painterResource(iconRes, composer, 0), "Left Icon", SizeModifiers.size(PaddingModifiers.padding(modifier, designSystemTheme.getSpacing(composer, stable).spacing120_D9Ej5fM), 24.0f), iconTint, composer, 56, 0)
        composer.end(true)
        val textRowPadding = PaddingModifiers.paddingDefault(modifier, designSystemTheme.getSpacing(composer, stable).spacing160_D9Ej5fM, 0.0f, designSystemTheme.getSpacing(composer, stable).spacing160_D9Ej5fM, 0.0f, 10)
        // The weight must be greater than zero, or an IllegalArgumentException is thrown. A
        // constant 1.0f always passes.
        if (!(1.0f > 0.0)) PreconditionErrors.throwIllegalArgumentException("invalid weight; must be greater than zero")
        // Weights 1.0 and 0.3 split the leftover row width 1:0.3. For example, 130 dp to spare
        // gives about 100 dp to the text and 30 dp to the trailing slot.
        val textRowModifier = textRowPadding.then(WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true))
        val textRowPolicy = RowLayout.rowMeasurePolicy(arrangeStart, alignCenterVertically, composer, 54)
        val textRowKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
        val textRowLocals = composer.currentCompositionLocalMap()
        val textRowMaterialized = ComposedModifiers.materializeModifier(composer, textRowModifier)
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(nodeConstructor) else composer.useNode()
        Updater.set(composer, textRowPolicy, setMeasurePolicy)
        Updater.set(composer, textRowLocals, setCompositionLocals)
        NodeUpdates.updateCompositeKeyHash(textRowKeyHash, composer, setCompositeKeyHash, composer, reconcileNode)
        Updater.set(composer, textRowMaterialized, setModifier)
        val textColumnPolicy = ColumnLayout.columnMeasurePolicy(arrangeTop, alignStart, composer, 48)
        val textColumnKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
        val textColumnLocals = composer.currentCompositionLocalMap()
        val textColumnMaterialized = ComposedModifiers.materializeModifier(composer, modifier)
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(nodeConstructor) else composer.useNode()
        Updater.set(composer, textColumnPolicy, setMeasurePolicy)
        Updater.set(composer, textColumnLocals, setCompositionLocals)
        NodeUpdates.updateCompositeKeyHash(textColumnKeyHash, composer, setCompositeKeyHash, composer, reconcileNode)
        Updater.set(composer, textColumnMaterialized, setModifier)
        // A null userName or email is shown as empty text.
        val userNameText = userName ?: ""
        val headerXsBold = designSystemTheme.getTypography(composer, stable).headerXsBold
        // While loading, the name and email drop to the dimmer tertiary and quaternary label
        // colours.
        val userNameColor = if (isLoading) {
            composer.startReplaceGroup(161683610)
            val tertiary0d7 = designSystemTheme.getColors(composer, stable).labels.tertiary_0d7_KjU
            composer.end(false)
            tertiary0d7
        } else {
            composer.startReplaceGroup(161684505)
            val primary0d7 = designSystemTheme.getColors(composer, stable).labels.primary_0d7_KjU
            composer.end(false)
            primary0d7
        }
        TextComposables.Text(userNameText, null, userNameColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, headerXsBold, composer, 0, 0, 131066)
        ResourceComposables.Spacer(composer, SizeModifiers.height(modifier, designSystemTheme.getSpacing(composer, stable).spacing80_D9Ej5fM))
        val emailText = email ?: ""
        val paragraphS = designSystemTheme.getTypography(composer, stable).paragraphS
        val emailColor = if (isLoading) {
            composer.startReplaceGroup(161698588)
            val quaternary0d7 = designSystemTheme.getColors(composer, stable).labels.quaternary_0d7_KjU
            composer.end(false)
            quaternary0d7
        } else {
            composer.startReplaceGroup(161699547)
            val secondary0d7 = designSystemTheme.getColors(composer, stable).labels.secondary_0d7_KjU
            composer.end(false)
            secondary0d7
        }
        TextComposables.Text(emailText, null, emailColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, paragraphS, composer, 0, 0, 131066)
        composer.end(true)
        composer.end(true)
        if (!(0.3f > 0.0)) PreconditionErrors.throwIllegalArgumentException("invalid weight; must be greater than zero")
        val trailingWeight = WeightModifier(0.3f.coerceAtMost(Float.MAX_VALUE), true)
        val trailingRowPolicy = RowLayout.rowMeasurePolicy(Arrangements.end, alignCenterVertically, composer, 54)
        val trailingRowKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
        val trailingRowLocals = composer.currentCompositionLocalMap()
        val trailingRowMaterialized = ComposedModifiers.materializeModifier(composer, trailingWeight)
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(nodeConstructor) else composer.useNode()
        Updater.set(composer, trailingRowPolicy, setMeasurePolicy)
        Updater.set(composer, trailingRowLocals, setCompositionLocals)
        NodeUpdates.updateCompositeKeyHash(trailingRowKeyHash, composer, setCompositeKeyHash, composer, reconcileNode)
        Updater.set(composer, trailingRowMaterialized, setModifier)
        // While loading, a spinner takes the place of the caret.
        if (isLoading) {
            composer.startReplaceGroup(-382018545)
            // The spinner is 16 by 16, the same size as the caret, so the trailing slot keeps its
            // size when loading starts or ends.
            ProgressIndicatorComposables.CircularProgressIndicator(SizeModifiers.size(modifier, 16.0f), designSystemTheme.getColors(composer, stable).labels.tertiary_0d7_KjU, 2.0f, 0L, 0, 0.0f, composer, 390, 56)
            composer.end(false)
        } else {
            composer.startReplaceGroup(-381590776)
            val caretPainter = ResourceComposables.painterResource(com.solnoria.design_system.R.drawable.caret_right, composer, 0)
            val caretTint = ThemeComposeHelpers.labelColor(designSystemTheme, composer, stable)
            IconComposables.Icon(caretPainter, "Right Icon", SizeModifiers.size(modifier, 16.0f), caretTint, composer, 440, 0)
            composer.end(false)
        }
        // This closes the trailing row, card row and card column, leaving the sheet column open
        // for the text below.
        ThemeComposeHelpers.endNodes(composer, true, true, true)
        ResourceComposables.Spacer(composer, SizeModifiers.height(modifier, designSystemTheme.getSpacing(composer, stable).spacing240_D9Ej5fM))
        val existingAccountText = StringResources.stringResource(composer, R.string.it_looks_like_you_already_have)
        val existingAccountStyle = designSystemTheme.getTypography(composer, stable).paragraphS
        val existingAccountColor = ThemeComposeHelpers.labelColor(designSystemTheme, composer, stable)
        TextComposables.Text(existingAccountText, PaddingModifiers.paddingSymmetricDefault(modifier, designSystemTheme.getSpacing(composer, stable).spacing320_D9Ej5fM, 0.0f, 2), existingAccountColor, 0L, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, null, existingAccountStyle, composer, 0, 0, 130040)
        val notYouModifier = DesignSystemModifiersKt.designSystemClickable_hGBTI10(SizeModifiers.fillMaxWidth(modifier, 1.0f), false, false, 0.0f, onNotYou, composer, 6, 7)
        val notYouPolicy = ColumnLayout.columnMeasurePolicy(arrangeTop, alignCenterHorizontally, composer, 48)
        val notYouKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
        val notYouLocals = composer.currentCompositionLocalMap()
        val notYouMaterialized = ComposedModifiers.materializeModifier(composer, notYouModifier)
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(nodeConstructor) else composer.useNode()
        Updater.set(composer, notYouPolicy, setMeasurePolicy)
        Updater.set(composer, notYouLocals, setCompositionLocals)
        NodeUpdates.updateCompositeKeyHash(notYouKeyHash, composer, setCompositeKeyHash, composer, reconcileNode)
        Updater.set(composer, notYouMaterialized, setModifier)
        val notYouText = StringResources.stringResource(composer, R.string.not_you)
        val notYouStyle = designSystemTheme.getTypography(composer, stable).paragraphS
        val notYouColor = ThemeComposeHelpers.labelColor(designSystemTheme, composer, stable)
        TextComposables.Text(notYouText, PaddingModifiers.padding(modifier, designSystemTheme.getSpacing(composer, stable).spacing240_D9Ej5fM), notYouColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, notYouStyle, composer, 0, 0, 131064)
        // This closes the "not you" column and then the sheet column. Only the root box remains
        // open, and the snackbar goes into it.
        composer.end(true)
        composer.end(true)
        // The block is rebuilt only when operationResult or dismissOperationResult changes, or on
        // first composition. The LaunchedEffect below is keyed on operationResult alone, so a new
        // result cancels any pending ten-second wait and starts a fresh one.
        val effectKey = composer.changed(operationResult) or composer.changed(dismissOperationResult)
        var rememberedValue = composer.rememberedValue()
        if (effectKey || rememberedValue == ComposerCompanion.empty) {
            // A failure message dismisses itself after ten seconds.
            val dismissFailureLater: suspend CoroutineScope.() -> Unit = {
                if (operationResult is WelcomeBackViewModel.OperationResult.Failure) {
                    // The delay can be cancelled. If operationResult changes within the 10000 ms,
                    // this coroutine is cancelled first, so a stale failure never calls
                    // dismissOperationResult.
                    Delays.delay(10000L)
                    dismissOperationResult()
                }
            }
            rememberedValue = dismissFailureLater
            composer.updateRememberedValue(rememberedValue)
        }
        @Suppress("UNCHECKED_CAST")
        EffectComposables.LaunchedEffect(composer, operationResult, rememberedValue as suspend CoroutineScope.() -> Unit)
        // The snackbar sits at the bottom centre of the root box, is lifted by spacing400, is
        // inset by spacing80 on each side, and draws the medium down shadow.
        val snackbarModifier = SizeModifiers.fillMaxWidth(DesignSystemModifiersKt.solnoriaShadow(PaddingModifiers.paddingDefault(boxScope.align(modifier, alignBottomCenter), designSystemTheme.getSpacing(composer, stable).spacing80_D9Ej5fM, 0.0f, designSystemTheme.getSpacing(composer, stable).spacing80_D9Ej5fM, designSystemTheme.getSpacing(composer, stable).spacing400_D9Ej5fM, 2), designSystemTheme.getColors(composer, stable).shadows.down.medium, composer, 0), 1.0f)
        val isFailure = operationResult is WelcomeBackViewModel.OperationResult.Failure
        // With no result, the snackbar gets empty status and description strings.
        val status = operationResult?.status ?: ""
        val description = operationResult?.description ?: ""
        val actionType = SnackbarActionType.CLOSE
        // Only Failure maps to ERROR. Loading, any other result and null all map to INFO.
        val snackbarType = if (isFailure) SnackbarType.ERROR else SnackbarType.INFO
        // The dismiss wrapper is remembered and rebuilt only when dismissOperationResult changes.
        // The Snackbar then receives the same instance across recompositions.
        val effectKey2 = composer.changed(dismissOperationResult)
        var rememberedValue2 = composer.rememberedValue()
        if (effectKey2 || rememberedValue2 == ComposerCompanion.empty) {
            rememberedValue2 = { dismissOperationResult() }
            composer.updateRememberedValue(rememberedValue2)
        }
        @Suppress("UNCHECKED_CAST")
        SnackbarKt.Snackbar(isFailure, status, snackbarModifier, description, snackbarType, rememberedValue2 as () -> Unit, actionType, null, composer, 1572864, 128)
        // This closes the root box opened at the start. Every startReusableNode above must be
        // matched by exactly one end(true).
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }
}
