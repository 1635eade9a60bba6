/*
 * Builds a bottom sheet section and remembers its swipe state against a UiComposer. Objects are
 * cached in remembered slots and rebuilt only when their inputs change or the slot is still empty.
 * SectionContent sets up one layout node and passes its content to Fading.show with a remembered
 * gradient holder, label lambda and flow source. rememberSwipeState applies the defaults, caches
 * density-based threshold lambdas and hands a state factory to saved-state storage.
 */
package unnamed

import com.solnoria.R

/**
 * A 300 ms tween with standard easing.
 */
val fadeSpec = tweenSpec(
    durationMillis = 300,
    easing = Easings.Standard
)

fun SectionContent(content: ComposableContent, composer: UiComposer, changedFlags: Int) {
    val impl = composer as UiComposerImpl
    impl.startRestartGroup(1033612924)
    // The body is skipped only when shouldExecute says so. Its second argument is true unless the
    // bits of changedFlags under mask 0x13 equal 18.
    if (!impl.shouldExecute(changedFlags and 1, changedFlags and 0x13 != 18)) {
        impl.skipToGroupEnd()
    } else {
        // The localized pane title goes to the label lambda built below.
        val msg = StringResources.get(impl, R.string.m3c_bottom_sheet_pane_title)

        val alignmentModifier = HorizontalAlignmentHolder(SectionAlignment.horizontal)
        val measurePolicy = ArrangementHelper.measurePolicy(SectionAlignment.content, false)
        val keyHash = CompositionKeys.currentKeyHash(impl)
        val localMap = impl.currentCompositionLocalScope()
        val modifier = ComposeHelpers.materializeModifier(impl, alignmentModifier)

        val nodeFactory = ComposeUiNodeSetters.factory
        impl.startNode()
        // A new node is created only while inserting, on the first composition; later compositions
        // reuse the existing node.
        if (impl.inserting) {
            impl.createNode(nodeFactory)
        } else {
            impl.useNode()
        }
        ComposeUpdater.set(impl, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
        ComposeUpdater.set(impl, localMap, ComposeUiNodeSetters.setLocalMap)
        val keyHashSetter = ComposeUiNodeSetters.setKeyHash
        // The key hash is set again only while inserting or when the remembered value differs from
        // the current hash.
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            KeyHashApplier.apply(keyHash, impl, keyHash, keyHashSetter)
        }
        ComposeUpdater.set(impl, modifier, ComposeUiNodeSetters.setModifier)
        val defaultSize = Dimens.DEFAULT_SIZE
        val defaultStyle = Fading.defaultStyle

        // 4 is converted to whole pixels at the current density. The GradientHolder is rebuilt
        // only when that pixel value changes or nothing has been remembered yet.
        val spacingPx = (impl.consume(CompositionLocals.density) as ScreenDensity).roundToPx(4.0f)
        val spacingChanged = impl.changed(spacingPx)
        var remembered = impl.rememberedValue()
        val empty = ComposerConstants.empty
        if (spacingChanged || remembered === empty) {
            remembered = GradientHolder(spacingPx)
            impl.updateRememberedValue(remembered)
        }
        val holder = remembered as GradientHolder
        val label = ComposableLambdas.remember(2059851063, SectionLambda(msg, 1), impl)

        val initial = FlowSourceDefaults.initial
        // Both inputs are constants, so the FlowSource is normally created once and kept across
        // recompositions.
        val sourceChanged = impl.changed(false) or impl.changed(initial)
        var rememberedSource = impl.rememberedValue()
        if (sourceChanged || rememberedSource === empty) {
            rememberedSource = FlowSource(initial)
            impl.updateRememberedValue(rememberedSource)
        }
        Fading.show(holder, label, rememberedSource as FlowSource, null, false, content, impl, 100663344)
        impl.endNode(true)
    }

    // If a restart scope is returned, it gets a lambda that reruns this function with the same
    // content and flags.
    impl.endRestartGroup()?.updateScope = UpdateScopeUpdateScopeImpl2(content, changedFlags, 4)
}

fun rememberSwipeState(
    primaryOption: Boolean,
    confirmChange: Function1<*, *>,
    initialValue: SheetPosition,
    secondaryOption: Boolean,
    composer: UiComposer,
    changedFlags: Int,
    defaultMask: Int
): BottomSheetSwipeState {
    // Bits of defaultMask mark arguments left at their default values.
    var primary = primaryOption
    // Bit 1 of defaultMask resets primary to false, and bit 8 does the same for secondary.
    if (defaultMask and 1 != 0) {
        primary = false
    }
    var secondary = secondaryOption
    if (defaultMask and 8 != 0) {
        secondary = false
    }
    val positionalThreshold = SwipeThresholds.positionalThreshold
    val velocityThreshold = SwipeThresholds.velocityThreshold
    val densityLocal = CompositionLocals.density
    val impl = composer as UiComposerImpl
    val density = impl.consume(densityLocal) as ScreenDensity

    // Each threshold lambda is rebuilt only when the density or its threshold changes, so the
    // state keeps receiving the same function objects.
    val positionalChanged = impl.changed(density) or impl.changed(positionalThreshold)
    var rememberedValue = impl.rememberedValue()
    val empty = ComposerConstants.empty
    if (positionalChanged || rememberedValue === empty) {
        rememberedValue = DensityLambda(density, positionalThreshold, 0)
        impl.updateRememberedValue(rememberedValue)
    }
    val positionalThresholdForState = rememberedValue as Function0<*>

    val velocityChanged = impl.changed(density) or impl.changed(velocityThreshold)
    var rememberedValue2 = impl.rememberedValue()
    if (velocityChanged || rememberedValue2 === empty) {
        rememberedValue2 = DensityLambda(density, velocityThreshold, 1)
        impl.updateRememberedValue(rememberedValue2)
    }
    val velocityThresholdForState = rememberedValue2 as Function0<*>

    // These values are the keys passed to saved-state storage, together with the saver built from
    // the transform and the builder.
    val objects = arrayOf<Any?>(primary, confirmChange, secondary)
    val transform = ObjectTransform(25)
    val builder = SwipeStateBuilder(
        primary,
        positionalThresholdForState,
        velocityThresholdForState,
        confirmChange,
        secondary
    )
    val saver = HandlerSetSource(21, transform, builder)

    // Each parameter has a bit field in changedFlags. For primary (mask 0xe): with changedFlags 0,
    // 0 xor 6 = 6 > 4, so the composer is asked; with 4, 4 xor 6 = 2, so it is not asked, but (4
    // and 6) == 4 counts as changed; with 6, neither test holds. initialValue is compared by its
    // ordinal.
    val inputsChanged =
        (((changedFlags and 0xe) xor 6 > 4 && impl.changed(primary)) || (changedFlags and 6) == 4) or
            impl.changed(positionalThresholdForState) or
            impl.changed(velocityThresholdForState) or
            (((changedFlags and 0x380) xor 0x180 > 256 && impl.changed(initialValue.ordinal)) ||
                (changedFlags and 0x180) == 256) or
            (((changedFlags and 0x70) xor 0x30 > 32 && impl.changed(confirmChange)) ||
                (changedFlags and 0x30) == 32) or
            (((changedFlags and 0x1c00) xor 0xc00 > 2048 && impl.changed(secondary)) ||
                (changedFlags and 0xc00) == 2048)
    var rememberedFactory = impl.rememberedValue()
    if (inputsChanged || rememberedFactory === empty) {
        val primaryValue = primary
        val secondaryValue = secondary
        // The factory captures the values after defaults were applied, so a new state is built
        // with those values rather than the raw arguments.
        val factory: Function0<BottomSheetSwipeState> = {
            BottomSheetSwipeState(
                primaryValue,
                positionalThresholdForState,
                velocityThresholdForState,
                initialValue,
                confirmChange,
                secondaryValue
            )
        }
        impl.updateRememberedValue(factory)
        rememberedFactory = factory
    }

    return SaveableState.rememberSaved(
        objects,
        saver,
        rememberedFactory as Function0<*>,
        impl,
        0
    ) as BottomSheetSwipeState
}
