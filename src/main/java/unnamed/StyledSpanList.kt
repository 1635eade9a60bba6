/*
 * Holds an annotated text whose spans are rewritten once at construction, and composes one
 * interactive box for each non-empty annotation. The constructor expands each span through
 * MapperFunction(8) into a list of ranges, which may be empty, and rebuilds the text from them.
 * renderSpans walks the built text's annotations and gives each box a remembered interaction
 * tracker, click launcher and hand pointer icon. For links with a style, it also starts an
 * interaction observer and calls runEffectForKeys. runEffectForKeys computes its own changed flags
 * and registers a disposable effect keyed on the callback and style keys. Both composables
 * register restart blocks so they can recompose on their own.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.ArrayList

class StyledSpanList(tv1: StyledText) {

    @JvmField
    val selectionState: MutableValueState = androidx.compose.runtime.d.j(null)

    @JvmField
    var annotatedText: StyledText

    init {
        val sca1 = MapperFunction(8)
        val rv1 = AnnotatedTextBuilder(tv1)
        // The expanded records are gathered in a separate list and replace c1 only after the loop,
        // because the loop still reads c1 by index.
        val c1 = rv1.spans
        val size = c1.size
        val list = ArrayList<SpanRecord>(size)
        for (index in 0 until c1.size) {
            val a1 = sca1.invoke((c1[index] as SpanRecord).toRange(Int.MIN_VALUE)) as List<*>
            val size1 = a1.size
            val list1 = ArrayList<SpanRecord>(size1)
            // Each returned range becomes a new SpanRecord, so one source span can yield several
            // records or none.
            for (index1: Int in 0 until a1.size) {
                val range = a1[index1] as AnnotatedRange
                val item = range.item
                val start = range.start
                val end = range.end
                val tag = range.tag
                list1.add(SpanRecord(item, tag, start, end))
            }
            list.addAll(list1)
        }
        c1.clear()
        c1.addAll(list)
        this.annotatedText = rv1.build()
    }

    /**
     * Declared after the init block, so this field is not yet set while init runs and must not be
     * read there.
     */
    @JvmField
    val spanStates: SnapshotStateList<Any?> = SnapshotStateList()

    companion object {
        /** Cuts [sv1] at the end of the last laid-out line, or returns null when it starts beyond it. */
        @JvmStatic
        fun clampSpanToText(sv1: AnnotatedRange, nea1: CachedLayout): AnnotatedRange? {
            val layout = nea1.layout
            val lineEnd = layout.getLineEnd(layout.lineCount - 1, false)
            // Example: with the last line ending at 40, a span 35..50 becomes 35..40, while a span
            // starting at 40 or later gives null.
            if (sv1.start < lineEnd) {
                return AnnotatedRange.copyWithEnd(sv1, null, Math.min(sv1.end, lineEnd), 11)
            }
            return null
        }
    }

    fun renderSpans(cme: UiComposer, slot: Int) {
        val ho: UiComposerImpl = cme as UiComposerImpl
        ho.startRestartGroup(1154651354)
        // Adds 4 when this instance changed and 2 otherwise; with slot 0 and no change, slot1 is
        // 2, so shouldExecute receives changed false.
        val slot1 = (if (ho.changedInstance(this)) 4 else 2) or slot
        if (ho.shouldExecute(slot1 and 1, (slot1 and 3) != 2)) {
            val hs1 = ho.consume(CompositionLocals.LOCAL_LINK_OPENER) as LinkOpener
            val annotatedText = this.annotatedText
            // Each annotation in the full text opens one outer replace group, which the endGroup
            // at the bottom of the loop closes.
            val a1 = annotatedText.annotationsUpTo(annotatedText.text.length)
            val size = a1.size
            for (index in 0 until size) {
                val e = a1[index] as AnnotatedRange
                val start = e.start
                val item = e.item
                // Empty ranges still open a replace group, so every iteration closes exactly the
                // groups it opened.
                if (start != e.end) {
                    ho.startReplaceGroup(725478935)
                    var a3 = ho.rememberedValue()
                    val a4 = ComposerDefaults.EMPTY
                    if (a3 === a4) {
                        a3 = InteractionSources.rememberTracker(ho)
                    }
                    val pv = a3 as InteractionTracker
                    val o7a1 = ActionLambda(5, this, e)
                    val hr = ModifierExtensions.withAction(BaseModifier.EMPTY, o7a1)
                    var a7 = ho.rememberedValue()
                    if (a7 === a4) {
                        a7 = MapperFunction(9)
                        ho.updateRememberedValue(a7)
                    }
                    val ja = ModifierOps.hoverable(
                        SemanticsModifiers.semantics(hr, false, a7 as Function1<*, *>)
                            .then(GestureModifier(SpanGestureLambda(1, this, e))),
                        pv
                    )
                    val hr2 = ComposeOps.withPointerIcon(ja, ModifierOps.HAND_ICON)
                    // The launcher is rebuilt when this list, the annotation or the link opener
                    // changed, so a click uses the current ones.
                    val c7 = ho.changedInstance(this) or ho.changed(e) or ho.changedInstance(hs1)
                    var a10 = ho.rememberedValue()
                    if (c7 || a10 === a4) {
                        a10 = SpanLauncher(this, e, hs1)
                        ho.updateRememberedValue(a10)
                    }
                    val function = a10 as Function0<*>
                    BoxLayout.box(hr2.then(ClickModifier(pv, function)), ho, 0)
                    // The item is cast to LinkTarget, so every non-empty annotation must hold a
                    // LinkTarget.
                    val vq = item as LinkTarget
                    val uea1 = vq.styles()
                    // Only links with at least one of the four styles get the observer and
                    // effects; the others open an empty replace group so each branch opens one
                    // inner group.
                    if (uea1 != null && (uea1.style != null || uea1.focusedStyle != null || uea1.hoveredStyle != null || uea1.pressedStyle != null)) {
                        ho.startReplaceGroup(726303039)
                        var observer = ho.rememberedValue()
                        if (observer === a4) {
                            observer = LinkInteractionObserver(pv)
                            ho.updateRememberedValue(observer)
                        }
                        val yq = observer as LinkInteractionObserver
                        val unit = Unit
                        var effect = ho.rememberedValue()
                        // The launched effect is keyed on Unit, so its key never changes between
                        // compositions.
                        if (effect === a4) {
                            effect = CoroutineLambda(yq, null, 22)
                            ho.updateRememberedValue(effect)
                        }
                        Effects.launched(ho, unit, effect as Function2<*, *, *>)
                        val bits2 = yq.stateBits
                        val bits3 = yq.stateBits
                        // Masks 2, 1 and 4 of the observer's bits give three flags, which together
                        // with the four styles form the keys for runEffectForKeys.
                        val booleanValue2 = (bits2.intValue and 2) != 0
                        val booleanValue3 = (bits3.intValue and 1) != 0
                        val booleanValue = (bits3.intValue and 4) != 0
                        val styles1 = vq.styles()
                        val gv = styles1?.style
                        val styles2 = vq.styles()
                        val gv3 = styles2?.focusedStyle
                        val styles3 = vq.styles()
                        val gv4 = styles3?.hoveredStyle
                        val styles4 = vq.styles()
                        val gv5 = styles4?.pressedStyle
                        val o = arrayOf<Any?>(
                            booleanValue2,
                            booleanValue3,
                            booleanValue,
                            gv,
                            gv3,
                            gv4,
                            gv5,
                        )
                        val a13 = ho.changedInstance(this) or ho.changed(e)
                        var o2 = ho.rememberedValue()
                        if (a13 || o2 === a4) {
                            o2 = ActionLambda(this, e, yq)
                            ho.updateRememberedValue(o2)
                        }
                        // slot1 shl 6 and 896 moves the this-changed bits into 0x180: 4 becomes
                        // 256 and 2 becomes 128, which runEffectForKeys then keeps instead of
                        // recomputing.
                        runEffectForKeys(
                            o,
                            o2 as Function1<*, *>,
                            ho,
                            slot1 shl 6 and 896,
                        )
                    } else {
                        ho.startReplaceGroup(716130110)
                    }
                    ho.endGroup(false)
                } else {
                    ho.startReplaceGroup(716130110)
                }
                ho.endGroup(false)
            }
        } else {
            ho.skipToGroupEnd()
        }
        val ji = ho.endRestartGroup()
        if (ji != null) {
            // Lets the composer re-run renderSpans alone, with the same slot, when it recomposes
            // this scope.
            ji.updateBlock = RestartLambda(this, slot, 24)
        }
    }

    fun runEffectForKeys(
        os: Array<Any?>,
        function: Function1<*, *>,
        ao: UiComposer,
        start: Int
    ) {
        val ho: UiComposerImpl = ao as UiComposerImpl
        ho.startRestartGroup(-2083052099)
        // Fills bits 0x30 with 32 if function changed and 16 if not, unless the caller already set
        // them.
        val slot: Int = if (start and 0x30 == 0) {
            (if (ho.changedInstance(function)) 32 else 16) or start
        } else {
            start
        }
        // renderSpans always passes 128 or 256 in this range, so for that call this check keeps
        // the value as given.
        val l = if (start and 0x180 == 0) slot or (if (ho.changedInstance(this)) 256 else 128) else slot
        // A changed key count or any changed key sets bit 4 inside this movable group keyed by the
        // count.
        ho.startMovableGroup(-358306546, os.size)
        val cmp = ho.changedInt(os.size)
        var i3 = l or (if (cmp) 4 else 0)
        for (key in os) {
            i3 = i3 or (if (ho.changedInstance(key)) 4 else 0)
        }
        ho.endGroup(false)
        // When nothing set a bit in 0xe, 2 marks the keys unchanged: seven unchanged keys with the
        // same count leave i3 and 0xe at 0, so 2 is added.
        if (i3 and 0xe == 0) {
            i3 = i3 or 2
        }
        // 147 is bit 1 plus 146, and 146 is 128 + 16 + 2; the changed argument is true when bit 1
        // is set or any of those three markers is missing.
        if (ho.shouldExecute(i3 and 1, (i3 and 147) != 146)) {
            val a3 = arrayOf<Any?>(function, *os)
            // The effect lambda is rebuilt when this changed or bits 0x70 equal 32, which the flag
            // step above sets when function changed.
            val z1 = ho.changedInstance(this) or ((i3 and 0x70) == 32)
            var effect = ho.rememberedValue()
            if (z1 || effect === ComposerDefaults.EMPTY) {
                effect = EffectLambda(this, function, 1)
                ho.updateRememberedValue(effect)
            }
            // The key array puts function first, followed by the seven style keys.
            Effects.disposable(a3, effect as Function1<*, *>, ho)
        } else {
            ho.skipToGroupEnd()
        }
        val ji = ho.endRestartGroup()
        if (ji != null) {
            // Captures the original start flags, so a restart derives its changed bits again.
            ji.updateBlock = RestartEffectLambda(
                this,
                os,
                function,
                start,
                0,
            )
        }
    }

}
