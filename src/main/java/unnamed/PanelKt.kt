/*
 * Top-level padding values, a presenter key and composables that build panel and sheet surfaces.
 * BottomSheetLayout folds its title, body, header and content into one SheetContent lambda and
 * hands it to ActionRow, which presents it through the PanelPresenter read from defaultCache. Each
 * composable records its inputs as change bits, skips when nothing changed and registers a restart
 * lambda holding its own arguments.
 */
package unnamed

val defaultSize = InsetValues(24f, 24f, 24f, 24f)

/**
 * Both calls build the same padding; the block yields only the second one.
 */
val compactSize = run {
    LayoutHelpers.paddingValues(0f, 0f, 0f, 16f, 7)
    LayoutHelpers.paddingValues(0f, 0f, 0f, 16f, 7)
}

val regularSize = LayoutHelpers.paddingValues(0f, 0f, 0f, 24f, 7)

/**
 * Read by ActionRow through consume and cast to PanelPresenter.
 */
val defaultCache = Scheduler2(LocalDefaults(20))

fun DrawBox(
    content: ComposableLambda, modifier: UiModifier, onClick: (Composer, Int) -> Unit, onLongClick: (Composer, Int) -> Unit,
    shape: RumItemKey, color: Long,
    contentColor: Long, borderColor: Long, elevation: Long, ripple: Long,
    composer: Composer, changed: Int
) {
    val ho = composer as ComposerImpl
    ho.startRestartGroup(1378716401)
    // Change flags of the parameters, two bits per parameter
    val dirty = changed or 0x30 or (if (ho.changedInstance(null)) 256 else 128) or
        (if (ho.changedInstance(onClick)) 2048 else 1024) or (if (ho.changedInstance(onLongClick)) 16384 else 8192) or
        (if (ho.changed(shape)) 131072 else 65536) or (if (ho.changed(color)) 1048576 else 524288) or
        (if (ho.changed(0.0f)) 8388608 else 4194304) or
        (if (ho.changed(contentColor)) 67108864 else 33554432) or (if (ho.changed(borderColor)) 536870912 else 268435456)
    val elevationFlags = if (ho.changed(elevation)) 4 else 2
    val dirty1 = (if (ho.changed(ripple)) 32 else 16) or elevationFlags
    val currentModifier: UiModifier
    // Mask 0x12492493 keeps bit 0 and the low bit of each three-bit slot, and the body runs unless
    // every slot holds only its unchanged bit. For example, a changed contentColor sets bit 26
    // instead of bit 25, so the masked value no longer equals 306783378.
    if (ho.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18)) {
        val body = ComposableLambdaFactory.create(
            -652798794,
            DrawBoxContent(onClick, onLongClick, borderColor, elevation, ripple, contentColor, content),
            ho
        )
        // Shifting by 12 moves shape's slot from bits 16 to 18 down to bits 4 to 6, and color's
        // slot from bits 19 to 21 down to bits 7 to 9. dirty shr 9 moves the 0.0f slot from bits
        // 22 to 24 down to bits 13 to 15.
        val shifted = dirty shr 12
        val base = EmptyModifier.instance
        Surfaces.surface(
            base, shape, color, 0L, 0.0f, 0.0f, null, body, ho,
            (shifted and 0x380) or ((shifted and 0x70) or 0xc00006) or ((dirty shr 9) and 0xe000), 104
        )
        // After a run the restart lambda receives EmptyModifier rather than the caller's modifier;
        // after a skip it keeps the caller's.
        currentModifier = base
    } else {
        ho.skipToGroupEnd()
        currentModifier = modifier
    }
    val scope = ho.endRestartGroup()
    if (scope != null) {
        scope.block = DrawBoxRestart(
            content, currentModifier, onClick, onLongClick, shape, color, contentColor, borderColor, elevation, ripple,
            changed
        )
    }
}

fun ScreenScaffold(body: ComposableLambda, composer: Composer, changed: Int) {
    val ho = composer as ComposerImpl
    ho.startRestartGroup(-917637668)
    // The group runs when forced through bit 0 or when the masked bits differ from 146, the
    // unchanged pattern.
    if (ho.shouldExecute(changed and 1, (changed and 0x93) != 146)) {
        // The measure policy is created on the first composition, when the slot still holds EMPTY,
        // and the same instance is reused afterwards.
        var remembered = ho.rememberedValue()
        if (remembered === Composers.EMPTY) {
            remembered = ContentMeasurePolicy()
            ho.updateRememberedValue(remembered)
        }
        val policy = remembered as LayoutPolicy
        val keyHash = ComposeRuntime.currentKeyHash(ho)
        val locals = ho.currentLocalMap()
        val nodeModifier = Modifiers.materialize(ho, EmptyModifier.instance)
        val factory = UiNodeOps.constructor
        // A new node is created only while inserting; on recomposition the existing node is reused
        // and updated by the setters below.
        ho.startReusableNode()
        if (ho.inserting) {
            ho.createNode(factory)
        } else {
            ho.useNode()
        }
        Updaters.set(ho, policy, UiNodeOps.setMeasurePolicy)
        Updaters.set(ho, locals, UiNodeOps.setLocals)
        val setKeyHash = UiNodeOps.setKeyHash
        // The key hash is written only on insertion or when it differs from the remembered value,
        // which avoids a redundant node update.
        if (ho.inserting || ho.rememberedValue() != keyHash) {
            NodeUpdates.updateKeyHash(keyHash, ho, keyHash, setKeyHash)
        }
        Updaters.set(ho, nodeModifier, UiNodeOps.setModifier)
        NodeContent.emit(6, body, ho, true)
    } else {
        ho.skipToGroupEnd()
    }
    val scope = ho.endRestartGroup()
    if (scope != null) {
        scope.block = ContentRestarts(body, changed, 0)
    }
}

fun BottomSheetLayout(
    onClose: () -> Unit, content: ComposableLambda, modifier: UiModifier,
    header: (Composer, Int) -> Unit, title: (Composer, Int) -> Unit, body: (Composer, Int) -> Unit,
    shape: RumItemKey, color: Long, contentColor: Long, titleColor: Long, textColor: Long,
    options: NotificationChannelOptions, composer: Composer, changed: Int, changed1: Int
) {
    val ho = composer as ComposerImpl
    ho.startRestartGroup(-867616355)
    // Bits the caller already supplied in changed are kept, and each slot is probed only when its
    // caller bits are zero.
    var dirty = if ((changed and 6) == 0) (if (ho.changedInstance(onClose)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (ho.changedInstance(content)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (ho.changed(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (ho.changedInstance(header)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (ho.changedInstance(null)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (ho.changedInstance(title)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (ho.changedInstance(body)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (ho.changed(shape)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (ho.changed(color)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (ho.changed(contentColor)) 536870912 else 268435456)
    }
    var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (ho.changed(titleColor)) 4 else 2) else changed1
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (ho.changed(textColor)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (ho.changed(0.0f)) 256 else 128)
    }
    // dirty2 is the second flag word, covering title color, text color, the 0.0f slot and options.
    val dirty2 = if ((changed1 and 0xc00) == 0) dirty1 or (if (ho.changed(options)) 2048 else 1024) else dirty1
    if (ho.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty2 and 0x493) != 1170)) {
        // Flags for ActionRow: onClose keeps slot 0, and the modifier bits move from 7 to 9 down
        // to 4 to 6. The options bits move from the second word's bits 10 to 12 to bits 7 to 9,
        // and 0xc00 marks the wrapped lambda's slot.
        ActionRow(
            onClose, modifier, options,
            ComposableLambdaFactory.create(
                527420759,
                SheetContent(title, body, shape, color, contentColor, titleColor, textColor, header, content),
                ho
            ),
            ho, (dirty and 0xe) or 0xc00 or ((dirty shr 3) and 0x70) or ((dirty2 shr 3) and 0x380)
        )
    } else {
        ho.skipToGroupEnd()
    }
    val scope = ho.endRestartGroup()
    if (scope != null) {
        scope.block = SheetRestarts(
            onClose, content, modifier, header, title, body, shape, color, contentColor, titleColor, textColor, options,
            changed, changed1, 0
        )
    }
}

fun ActionRow(
    onClick: () -> Unit, style: UiModifier, textStyle: NotificationChannelOptions,
    modifier: ComposableLambda, composer: Composer, changed: Int
) {
    val ho = composer as ComposerImpl
    ho.startRestartGroup(24925658)
    var dirty = if ((changed and 6) == 0) (if (ho.changedInstance(onClick)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (ho.changed(style)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (ho.changed(textStyle)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (ho.changedInstance(modifier)) 2048 else 1024)
    }
    // Mask 0x493 checks bit 0 and the four parameter slots against 1170, the all-unchanged
    // pattern. When the body runs, the presenter read from defaultCache receives all four
    // arguments captured in one lambda.
    if (ho.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        (ho.consume(defaultCache) as PanelPresenter).present(
            ComposeLambdas(5, onClick, style, textStyle, modifier), ho, 0
        )
    } else {
        ho.skipToGroupEnd()
    }
    val scope = ho.endRestartGroup()
    if (scope != null) {
        scope.block = PanelRestarts(onClick, style, textStyle, modifier, changed, 1)
    }
}
