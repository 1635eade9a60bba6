/*
 * Builds four text-entry layouts from DesignSystemTheme colors, spacing, radii and typography.
 * InputField is a String field with a label, a status icon and a hint; InputFieldOTP is one fixed
 * 48 by 48 cell for digits; InputFieldText_Ctnh6Sc and InputFieldTextFieldValue_cTzpE40 take a pda
 * value and add a character counter and a maxLength filter. Each function runs in the same order:
 * it packs every argument into a three-bit slot of an Int flag word, resolves the defaulted
 * arguments, emits a column that holds a bordered box with a row containing the text field, and
 * finally hands a lambda that calls the function again with the resolved values to the object
 * returned by comp.u(). Border and text colors come from the InputFieldVariants or InputFieldState
 * value. One n04 object is shared by the box's click lambda and the field's modifier.
 */
package com.solnoria.components

import com.solnoria.design_system.R
import com.solnoria.design_system.theme.DesignSystemTheme
import unnamed.ao1
import unnamed.bb1
import unnamed.c34
import unnamed.c64
import unnamed.de5
import unnamed.du4
import unnamed.ee5
import unnamed.er6
import unnamed.et8
import unnamed.ge5
import unnamed.gu9
import unnamed.hj5
import unnamed.ho1
import unnamed.hr6
import unnamed.i6b
import unnamed.iea
import unnamed.ja2
import unnamed.jg4
import unnamed.js0
import unnamed.ke1
import unnamed.kg1
import unnamed.kr0
import unnamed.lf1
import unnamed.m10
import unnamed.n04
import unnamed.n90
import unnamed.nf0
import unnamed.ofa
import unnamed.oi0
import unnamed.ou0
import unnamed.pda
import unnamed.pv6
import unnamed.q30
import unnamed.r2b
import unnamed.sx0
import unnamed.uab
import unnamed.ut8
import unnamed.v03
import unnamed.vr0
import unnamed.wc1
import unnamed.wn1
import unnamed.xi2
import unnamed.xo9
import unnamed.ynb
import unnamed.zn1

/**
 * Draws the label when it is non-null, then a rounded, bordered box holding a row with the text
 * field and a status icon, then the hint below the box. Defaulted arguments resolve as follows:
 * modifier becomes er6.a, label and hint become null, trailing comes from comp.S() or bb1.d,
 * leading becomes ge5(119), and bottom becomes an ee5 built around a no-op lambda. The text itself
 * is owned by the caller, and every edit reaches onValueChange unfiltered.
 */
@Suppress("UNCHECKED_CAST")
fun InputField(
    text: String,
    modifier: hr6?,
    label: String?,
    hint: String?,
    variants: InputFieldVariants,
    onValueChange: (String) -> Unit,
    placeholder: String,
    trailing: pv6?,
    leading: ge5?,
    bottom: ee5?,
    composer: ao1,
    changed: Int,
    defaults: Int
) {
    val comp = composer as ho1
    comp.h0(-1915035818)
    // changed/defaults carry the composer's per-argument change and default flags.
    var dirty: Int
    // Bit 0 is copied from changed, and argument i owns bits 3i+1 to 3i+3: text owns bits 1-3,
    // modifier 4-6 (0x30), label 7-9, hint 10-12, variants 13-15, onValueChange 16-18, placeholder
    // 19-21, trailing 22-24, leading 25-27 and bottom 28-30. A slot is filled only when the caller
    // left it at zero. For example, changed = 0 with comp.g(text) returning true gives dirty = 4.
    if ((changed and 6) == 0) {
        dirty = (if (comp.g(text)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // For a defaulted argument, the slot gets both of its bits (0x30 here) without calling comp.g,
    // because the caller's value is replaced by the default further down.
    val modifierDefault = defaults and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 32 else 16)
    }
    val labelDefault = defaults and 4
    var labelValue = label
    if (labelDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.g(label)) 256 else 128)
    }
    val hintDefault = defaults and 8
    var hintValue = hint
    if (hintDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.g(hint)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        // variants goes into the slot as its ordinal through comp.e, and the onValueChange lambda
        // goes through comp.i instead of comp.g.
        dirty = dirty or (if (comp.e(variants.ordinal)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (comp.i(onValueChange)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (comp.g(placeholder)) 1048576 else 524288)
    }
    val trailingDefault = defaults and 0x80
    var trailingValue = trailing
    if (trailingDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (comp.g(trailing)) 8388608 else 4194304)
    }
    val leadingDefault = defaults and 0x100
    if (leadingDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (comp.g(leading)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        // bottom checks its default bit inline: a defaulted bottom always gets 0x10000000 and is
        // never passed to comp.g. The value 0x20000000 appears only when bottom is not defaulted
        // and comp.g(bottom) returns true.
        dirty = dirty or (if ((defaults and 0x200) == 0 && comp.g(bottom)) 536870912 else 268435456)
    }
    var modifierValue = modifier
    var leadingValue = leading
    var bottomValue = bottom
    // The mask 0x12492493 keeps bit 0 plus the lower bit of each of the ten slots, and 306783378
    // is 0x12492492. The second argument is therefore false only when bit 0 is clear and every
    // slot has its 2-bit set, as with slots holding 2 or 6. A single slot holding 4, such as text
    // after comp.g(text) returned true, makes it true. When comp.V returns false, the else branch
    // calls comp.Y() and emits nothing.
    if (comp.V(dirty and 1, (dirty and 0x12492493) != 306783378)) {
        comp.a0()
        val emptyModifier = er6.a
        val emptyMarker = zn1.a
        // The first branch keeps the values as passed and is taken when bit 0 of changed is set
        // and comp.D() is false, which is how the restart lambda calls this function. The else
        // branch substitutes defaults only for arguments whose bit in defaults is set.
        if ((changed and 1) != 0 && !comp.D()) {
            comp.Y()
            if ((defaults and 0x200) != 0) {
                // 0x70000000 covers all three bits of the bottom slot (28-30), so a defaulted
                // bottom leaves 0 there instead of the 0x10000000 written above. The else branch
                // clears the same slot after building its own ee5.
                dirty = dirty and 0x70000000.inv()
            }
        } else {
            if (modifierDefault != 0) {
                modifierValue = emptyModifier
            }
            if (labelDefault != 0) {
                labelValue = null
            }
            if (hintDefault != 0) {
                hintValue = null
            }
            if (trailingDefault != 0) {
                // A non-marker result from comp.S() is reused as the trailing value. Only when
                // comp.S() returns the zn1.a marker is bb1.d(comp) used instead. Either way the
                // result is cast to pv6, so a stored object of another type would fail here.
                val remembered = comp.S()
                trailingValue = (if (remembered === emptyMarker) bb1.d(comp) else remembered) as pv6
            }
            if (leadingDefault != 0) {
                leadingValue = ge5(119)
            }
            if ((defaults and 0x200) != 0) {
                // The no-op lambda is created and handed to comp.p0 only when comp.S() returns the
                // marker. Later passes reuse it, so the default ee5 is always built around the
                // same function object.
                var remembered = comp.S()
                if (remembered === emptyMarker) {
                    remembered = { _: de5 -> }
                    comp.p0(remembered)
                }
                val onDone = remembered as (de5) -> Unit
                bottomValue = ee5(onDone, null, 62)
                dirty = dirty and 0x70000000.inv()
            }
        }
        comp.r()
        // The n04 is built once, on the first pass that finds the marker. That same instance is
        // captured by the box's click lambda and attached to the field through ynb.o, so both
        // refer to one object for the life of this call site.
        var focusRemembered = comp.S()
        if (focusRemembered === emptyMarker) {
            focusRemembered = n04()
            comp.p0(focusRemembered)
        }
        val focusRequester = focusRemembered as n04
        // This is the first of three node blocks in this function; the box and the row follow with
        // the same j0, then l-or-s0, then c64/bb1 sequence. The three blocks are matched by the
        // three comp.q(true) calls: the two after the status icons (row, then box) and the last
        // one before the else (column). As a result, the hint is emitted inside the column but
        // below the box.
        val columnPolicy = kg1.a(q30.c, sx0.o, comp, 0)
        val columnKeyHash = comp.T.hashCode()
        val columnLocals = comp.m()
        val columnModifier = n90.J(comp, modifierValue)
        val nodeFactory = wn1.b
        comp.j0()
        if (comp.S) {
            comp.l(nodeFactory)
        } else {
            comp.s0()
        }
        val setPolicy = wn1.g
        c64.b0(comp, columnPolicy, setPolicy)
        val setLocals = wn1.f
        c64.b0(comp, columnLocals, setLocals)
        val setKeyHash = wn1.j
        c64.G(comp, columnKeyHash, setKeyHash)
        val applyKeyHash = wn1.k
        c64.W(comp, applyKeyHash)
        val setModifier = wn1.d
        c64.b0(comp, columnModifier, setModifier)
        val theme = DesignSystemTheme
        val stable = DesignSystemTheme.`$stable`
        // Only null skips the label. An empty label string still takes the second branch and emits
        // an iea.b call, unlike the hint, which is also skipped when empty.
        if (labelValue == null) {
            comp.f0(343298190)
            comp.q(false)
        } else {
            comp.f0(343298191)
            val labelStyle = theme.getTypography(comp, stable).getParagraphS()
            val labelColor = m10.B(theme, comp, stable)
            // (dirty shr 6) and 0xe moves the label slot (bits 7-9) into bits 1-3, the first
            // argument's slot of iea.b. For example, a label slot of 0x100 becomes 4.
            iea.b(labelValue, xi2.k0(emptyModifier, 0.0f, 0.0f, 0.0f, theme.getSpacing(comp, stable).getSpacing40_D9Ej5fM(), 7),
                labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, comp, (dirty shr 6) and 0xe, 0, 131064)
            comp.q(false)
        }
        val fillWidth = xo9.e(emptyModifier, 1.0f)
        // The rounded shape from et8.a with the M radius is rebuilt for kr0.w just below, so the
        // background and the one-pixel-wide border use the same radius.
        val background = r2b.p(fillWidth, m10.D(theme, comp, stable), et8.a(theme.getRadius(comp, stable).getM_D9Ej5fM()))
        val borderColor: Long
        // INACTIVE and DISABLED share the disabled stroke. FOCUS uses the focus stroke, VALIDATION
        // the success stroke and ERROR the danger stroke. Any other value reaches the else branch,
        // which throws the object returned by ou0.w.
        when (variants) {
            InputFieldVariants.INACTIVE, InputFieldVariants.DISABLED -> {
                comp.f0(-127453848)
                borderColor = theme.getColors(comp, stable).getStroke().getDisabled_0d7_KjU()
                comp.q(false)
            }
            InputFieldVariants.FOCUS -> {
                comp.f0(-127451451)
                borderColor = theme.getColors(comp, stable).getStroke().getFocus_0d7_KjU()
                comp.q(false)
            }
            InputFieldVariants.VALIDATION -> {
                comp.f0(-127448505)
                borderColor = theme.getColors(comp, stable).getStatus().getSuccess().getStroke().getPrimary_0d7_KjU()
                comp.q(false)
            }
            InputFieldVariants.ERROR -> {
                comp.f0(-127445689)
                borderColor = theme.getColors(comp, stable).getStatus().getDanger().getStroke().getPrimary_0d7_KjU()
                comp.q(false)
            }
            else -> throw ou0.w(comp, -127457137, false)
        }
        val bordered = xi2.g0(kr0.w(1.0f, borderColor, background, et8.a(theme.getRadius(comp, stable).getM_D9Ej5fM())), 1.0f)
        // The click lambda is created only when comp.S() returns the marker, and it is never
        // rebuilt. That is enough here because it captures nothing but the n04, which is itself
        // created once above.
        var onClick = comp.S()
        if (onClick === emptyMarker) {
            onClick = { n04.a(focusRequester) }
            comp.p0(onClick)
        }
        // trailingValue goes both to wc1.b here and to oi0.b further down, so one pv6 object is
        // shared by the box and the text field.
        val clickable = wc1.b(bordered, trailingValue, null, false, null, onClick as () -> Unit, 28)
        val boxPolicy = vr0.d(sx0.c, false)
        val boxKeyHash = comp.T.hashCode()
        val boxLocals = comp.m()
        val boxModifier = n90.J(comp, clickable)
        comp.j0()
        if (comp.S) {
            comp.l(nodeFactory)
        } else {
            comp.s0()
        }
        c64.b0(comp, boxPolicy, setPolicy)
        c64.b0(comp, boxLocals, setLocals)
        bb1.q(boxKeyHash, comp, setKeyHash, comp, applyKeyHash)
        c64.b0(comp, boxModifier, setModifier)
        val centerVertically = sx0.m
        val rowPadding = xi2.k0(emptyModifier, theme.getSpacing(comp, stable).getSpacing160_D9Ej5fM(), 0.0f,
            theme.getSpacing(comp, stable).getSpacing160_D9Ej5fM(), 0.0f, 10)
        val rowPolicy = ut8.a(q30.a, centerVertically, comp, 48)
        val rowKeyHash = comp.T.hashCode()
        val rowLocals = comp.m()
        val rowModifier = n90.J(comp, rowPadding)
        comp.j0()
        if (comp.S) {
            comp.l(nodeFactory)
        } else {
            comp.s0()
        }
        c64.b0(comp, rowPolicy, setPolicy)
        c64.b0(comp, rowLocals, setLocals)
        bb1.q(rowKeyHash, comp, setKeyHash, comp, applyKeyHash)
        c64.b0(comp, rowModifier, setModifier)
        val paragraphS = theme.getTypography(comp, stable).getParagraphS()
        val textColor: Long
        // Every variant except INACTIVE and DISABLED draws the text with the primary label color;
        // those two use the secondary color. The placeholder inside the decoration box follows the
        // same rule.
        if (variants != InputFieldVariants.INACTIVE && variants != InputFieldVariants.DISABLED) {
            comp.f0(1001038685)
            textColor = theme.getColors(comp, stable).getLabels().getPrimary_0d7_KjU()
        } else {
            comp.f0(1001037759)
            textColor = theme.getColors(comp, stable).getLabels().getSecondary_0d7_KjU()
        }
        comp.q(false)
        val textStyle = ofa.a(paragraphS, textColor, 0L, null, null, 0L, null, 0, 0L, null, null, 16777214)
        val cursorBrush = gu9(m10.B(theme, comp, stable))
        // 1.0f.coerceAtMost(Float.MAX_VALUE) is always 1.0f, so hj5 receives 1.0f and true. The
        // remembered n04 is chained onto that modifier.
        val weighted = ynb.o(hj5(1.0f.coerceAtMost(Float.MAX_VALUE), true), focusRequester)
        val endPadding = theme.getSpacing(comp, stable).getSpacing80_D9Ej5fM()
        val fieldModifier = xi2.k0(weighted, 0.0f, theme.getSpacing(comp, stable).getSpacing120_D9Ej5fM(), endPadding,
            theme.getSpacing(comp, stable).getSpacing120_D9Ej5fM(), 1)
        // Shows the placeholder behind the text field while the text is empty.
        val decorationBox = nf0.z(-74006375, { innerTextField: (ao1, Int) -> Unit, boxComposer: ao1, boxChanged: Int ->
            var flags = boxChanged
            if ((flags and 6) == 0) {
                flags = flags or (if ((boxComposer as ho1).i(innerTextField)) 4 else 2)
            }
            // flags and 0x13 keeps bits 0, 1 and 4. The test is false only when bit 0 is clear
            // while bits 1 and 4 are both set, for example flags 0x12. In that case the else
            // branch calls boxComp.Y() and neither the placeholder nor the field is emitted.
            val shouldRun = (flags and 0x13) != 18
            val boxComp = boxComposer as ho1
            if (boxComp.V(flags and 1, shouldRun)) {
                // The test reads the text captured from the outer call, not anything held by
                // innerTextField, so the placeholder follows the value the caller passed on the
                // last pass. Its color uses the same INACTIVE/DISABLED rule as the field text.
                if (text.length == 0) {
                    boxComp.f0(-1405590615)
                    val placeholderStyle = theme.getTypography(boxComp, stable).getParagraphS()
                    val placeholderColor: Long
                    if (variants != InputFieldVariants.INACTIVE && variants != InputFieldVariants.DISABLED) {
                        boxComp.f0(1894329760)
                        placeholderColor = theme.getColors(boxComp, stable).getLabels().getPrimary_0d7_KjU()
                    } else {
                        boxComp.f0(1894328834)
                        placeholderColor = theme.getColors(boxComp, stable).getLabels().getSecondary_0d7_KjU()
                    }
                    boxComp.q(false)
                    iea.b(placeholder, null, placeholderColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        placeholderStyle, boxComp, 0, 0, 131066)
                    boxComp.q(false)
                } else {
                    boxComp.f0(-1405257303)
                    boxComp.q(false)
                }
                // innerTextField is invoked after the placeholder in both branches, so the field
                // is always emitted whether the text is empty or not. It receives only its own
                // slot, flags and 0xe.
                innerTextField.invoke(boxComp, flags and 0xe)
            } else {
                boxComp.Y()
            }
        }, comp)
        // (dirty and 0xe) keeps the text slot in bits 1-3. shifted12 and 0x70 moves the
        // onValueChange slot from bits 16-18 down to bits 4-6; for example, 0x20000 becomes 0x20.
        val shifted12 = dirty shr 12
        val shifted6 = dirty shr 6
        oi0.b(text, onValueChange, fieldModifier, false, textStyle, leadingValue, bottomValue, true, 0, 0, null, null,
            trailingValue, cursorBrush, decorationBox, comp,
            (dirty and 0xe) or 0x6000000 or (shifted12 and 0x70) or (shifted6 and 0x380000) or (shifted6 and 0x1c00000),
            (shifted12 and 0x1c00) or 0x30000, 7704)
        // At most one of the two status icons is drawn, because variants holds a single value:
        // check_circle_fill for VALIDATION and x_circle_fill for ERROR. Each icon is sized with
        // 24.0f and tinted with the background color of its status. Both conditions still emit an
        // f0/q(false) pair on their empty side.
        if (variants == InputFieldVariants.VALIDATION) {
            comp.f0(968631740)
            val icon = c34.M(R.drawable.check_circle_fill, comp, 0)
            val iconColor = theme.getColors(comp, stable).getStatus().getSuccess().getBackground().getPrimary_0d7_KjU()
            du4.b(icon, null, xo9.k(emptyModifier, 24.0f), iconColor, comp, 440, 0)
            comp.q(false)
        } else {
            comp.f0(969003244)
            comp.q(false)
        }
        if (variants == InputFieldVariants.ERROR) {
            comp.f0(969093857)
            val icon = c34.M(R.drawable.x_circle_fill, comp, 0)
            val iconColor = theme.getColors(comp, stable).getStatus().getDanger().getBackground().getPrimary_0d7_KjU()
            du4.b(icon, null, xo9.k(emptyModifier, 24.0f), iconColor, comp, 440, 0)
            comp.q(false)
        } else {
            comp.f0(969460556)
            comp.q(false)
        }
        comp.q(true)
        comp.q(true)
        // The hint is drawn below the box only when it is non-null and non-empty, in paragraphXs
        // and the m10.c color. Null and "" both produce nothing, through separate f0 keys.
        if (hintValue == null) {
            comp.f0(347135153)
            comp.q(false)
        } else {
            comp.f0(347135154)
            if (hintValue.length > 0) {
                comp.f0(-264584669)
                val paragraphXs = theme.getTypography(comp, stable).getParagraphXs()
                val hintColor = m10.c(theme, comp, stable)
                iea.b(hintValue, xi2.k0(emptyModifier, 0.0f, theme.getSpacing(comp, stable).getSpacing40_D9Ej5fM(), 0.0f, 0.0f, 13),
                    hintColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, paragraphXs, comp, 0, 0, 131064)
                comp.q(false)
            } else {
                comp.f0(-264332453)
                comp.q(false)
            }
            comp.q(false)
        }
        comp.q(true)
    } else {
        comp.Y()
    }
    // The restart lambda passes the resolved values (modifierValue, labelValue and so on) rather
    // than the raw arguments, and it passes changed with bit 0 set through jg4.d0, with defaults
    // unchanged. With that bit set and comp.D() false, the next call takes the keep-as-passed
    // branch instead of resolving the defaults again.
    val scope = comp.u()
    if (scope != null) {
        // Recompose with the same arguments when the scope is invalidated.
        scope.d = { restartComposer: ao1, _: Int ->
            InputField(text, modifierValue, labelValue, hintValue, variants, onValueChange, placeholder, trailingValue,
                leadingValue, bottomValue, restartComposer, jg4.d0(changed or 1), defaults)
        }
    }
}

/**
 * Builds a single cell whose size is set with 48.0f by xo9.o and again by xo9.g, bordered by
 * variant, with the digits field inside. There is no label, hint, counter, status icon or click
 * lambda. Focus comes only through the caller's n04 passed as state, which is attached to the
 * field with ynb.o. The decoration content is the fixed lambda from the ComposableSingletons
 * object, and the cursor brush is gu9(lf1.f) instead of a theme label color.
 */
@Suppress("UNCHECKED_CAST")
fun InputFieldOTP(
    digits: String,
    modifier: hr6?,
    variants: InputFieldVariants,
    onValueChange: (String) -> Unit,
    trailing: pv6?,
    leading: ge5?,
    bottom: ee5?,
    state: n04,
    composer: ao1,
    changed: Int,
    defaults: Int
) {
    val comp = composer as ho1
    comp.h0(-1641495640)
    // changed/defaults carry the composer's per-argument change and default flags.
    var dirty: Int
    // There are eight slots: digits in bits 1-3, modifier 4-6, variants 7-9, onValueChange 10-12,
    // trailing 13-15, leading 16-18, bottom 19-21 and state 22-24. The default bits are 2, 0x10,
    // 0x20 and 0x40 for modifier, trailing, leading and bottom, matching argument positions 1, 4,
    // 5 and 6.
    if ((changed and 6) == 0) {
        dirty = (if (comp.g(digits)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val modifierDefault = defaults and 2
    var modifierValue = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.e(variants.ordinal)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.i(onValueChange)) 2048 else 1024)
    }
    val trailingDefault = defaults and 0x10
    var trailingValue = trailing
    if (trailingDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (comp.g(trailing)) 16384 else 8192)
    }
    val leadingDefault = defaults and 0x20
    if (leadingDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (comp.g(leading)) 131072 else 65536)
    }
    var bottomValue = bottom
    if ((0x180000 and changed) == 0) {
        // A defaulted bottom always gets 0x80000 and is never passed to comp.g, the same way
        // InputField handles its bottom slot.
        dirty = dirty or (if ((defaults and 0x40) == 0 && comp.g(bottom)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (comp.g(state)) 8388608 else 4194304)
    }
    val leadingValue: ge5?
    if (comp.V(dirty and 1, (0x492493 and dirty) != 4793490)) {
        comp.a0()
        val emptyModifier = er6.a
        // leadingValue is a val, so each path assigns it exactly once: the argument in this
        // branch, ge5(119) or the argument in the else branch, and the argument again in the skip
        // branch at the end.
        if ((changed and 1) != 0 && !comp.D()) {
            comp.Y()
            // 0x380000 clears all three bits of the bottom slot (19-21), so a defaulted bottom
            // leaves 0 there on both paths.
            if ((defaults and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
            }
            leadingValue = leading
        } else {
            if (modifierDefault != 0) {
                modifierValue = emptyModifier
            }
            val emptyMarker = zn1.a
            if (trailingDefault != 0) {
                val remembered = comp.S()
                trailingValue = (if (remembered === emptyMarker) bb1.d(comp) else remembered) as pv6
            }
            leadingValue = if (leadingDefault != 0) ge5(119) else leading
            if ((defaults and 0x40) != 0) {
                var remembered = comp.S()
                if (remembered === emptyMarker) {
                    remembered = { _: de5 -> }
                    comp.p0(remembered)
                }
                val onDone = remembered as (de5) -> Unit
                bottomValue = ee5(onDone, null, 62)
                dirty = dirty and 0x380000.inv()
            }
        }
        comp.r()
        val shifted3 = dirty shr 3
        val columnPolicy = kg1.a(q30.c, sx0.o, comp, 0)
        val columnKeyHash = comp.T.hashCode()
        val columnLocals = comp.m()
        val columnModifier = n90.J(comp, modifierValue)
        val nodeFactory = wn1.b
        comp.j0()
        if (comp.S) {
            comp.l(nodeFactory)
        } else {
            comp.s0()
        }
        val setPolicy = wn1.g
        c64.b0(comp, columnPolicy, setPolicy)
        val setLocals = wn1.f
        c64.b0(comp, columnLocals, setLocals)
        val setKeyHash = wn1.j
        c64.G(comp, columnKeyHash, setKeyHash)
        val applyKeyHash = wn1.k
        c64.W(comp, applyKeyHash)
        val setModifier = wn1.d
        c64.b0(comp, columnModifier, setModifier)
        // The same shape from et8.a with the M radius is passed to r2b.p here and to kr0.w below,
        // so the background and the border match.
        val cellSize = xo9.g(xo9.o(emptyModifier, 48.0f), 48.0f)
        val theme = DesignSystemTheme
        val stable = DesignSystemTheme.`$stable`
        val background = r2b.p(cellSize, m10.D(theme, comp, stable), et8.a(theme.getRadius(comp, stable).getM_D9Ej5fM()))
        val borderColor: Long
        // This is the same variant-to-stroke mapping as in InputField. INACTIVE and DISABLED look
        // identical, and any other value throws the object returned by ou0.w.
        when (variants) {
            InputFieldVariants.INACTIVE, InputFieldVariants.DISABLED -> {
                comp.f0(725232870)
                borderColor = theme.getColors(comp, stable).getStroke().getDisabled_0d7_KjU()
                comp.q(false)
            }
            InputFieldVariants.FOCUS -> {
                comp.f0(725235267)
                borderColor = theme.getColors(comp, stable).getStroke().getFocus_0d7_KjU()
                comp.q(false)
            }
            InputFieldVariants.VALIDATION -> {
                comp.f0(725238213)
                borderColor = theme.getColors(comp, stable).getStatus().getSuccess().getStroke().getPrimary_0d7_KjU()
                comp.q(false)
            }
            InputFieldVariants.ERROR -> {
                comp.f0(725241029)
                borderColor = theme.getColors(comp, stable).getStatus().getDanger().getStroke().getPrimary_0d7_KjU()
                comp.q(false)
            }
            else -> throw ou0.w(comp, 725229581, false)
        }
        val bordered = xi2.g0(kr0.w(1.0f, borderColor, background, et8.a(theme.getRadius(comp, stable).getM_D9Ej5fM())), 1.0f)
        // The box is given only the bordered modifier, with no wc1.b call and no click lambda. Any
        // focusing has to go through the state object that the caller passes.
        val boxPolicy = vr0.d(sx0.c, false)
        val boxKeyHash = comp.T.hashCode()
        val boxLocals = comp.m()
        val boxModifier = n90.J(comp, bordered)
        comp.j0()
        if (comp.S) {
            comp.l(nodeFactory)
        } else {
            comp.s0()
        }
        c64.b0(comp, boxPolicy, setPolicy)
        c64.b0(comp, boxLocals, setLocals)
        bb1.q(boxKeyHash, comp, setKeyHash, comp, applyKeyHash)
        c64.b0(comp, boxModifier, setModifier)
        val centerVertically = sx0.m
        val horizontalPadding = theme.getSpacing(comp, stable).getSpacing160_D9Ej5fM()
        val horizontalPaddingEnd = theme.getSpacing(comp, stable).getSpacing160_D9Ej5fM()
        val rowPadding = xi2.j0(emptyModifier, horizontalPadding, theme.getSpacing(comp, stable).getSpacing120_D9Ej5fM(),
            horizontalPaddingEnd, theme.getSpacing(comp, stable).getSpacing120_D9Ej5fM())
        val rowPolicy = ut8.a(q30.a, centerVertically, comp, 48)
        val rowKeyHash = comp.T.hashCode()
        val rowLocals = comp.m()
        val rowModifier = n90.J(comp, rowPadding)
        comp.j0()
        if (comp.S) {
            comp.l(nodeFactory)
        } else {
            comp.s0()
        }
        c64.b0(comp, rowPolicy, setPolicy)
        c64.b0(comp, rowLocals, setLocals)
        bb1.q(rowKeyHash, comp, setKeyHash, comp, applyKeyHash)
        c64.b0(comp, rowModifier, setModifier)
        val textStyle = ofa.a(theme.getTypography(comp, stable).getParagraphS(), m10.B(theme, comp, stable), 0L, null, null, 0L,
            null, 3, 0L, null, null, 16744446)
        val cursorBrush = gu9(lf1.f)
        val fieldModifier = ynb.o(hj5(1.0f.coerceAtMost(Float.MAX_VALUE), true), state)
        val decorationBox = `ComposableSingletons$InputFieldKt`.INSTANCE.`getLambda$_642047675$components`()
        // (dirty shr 6) and 0x70 moves the onValueChange slot from bits 10-12 down to bits 4-6;
        // for example, 0x800 becomes 0x20.
        val shiftedLeft3 = dirty shl 3
        oi0.b(digits, onValueChange, fieldModifier, false, textStyle, leadingValue, bottomValue, true, 0, 0, null, null,
            trailingValue, cursorBrush, decorationBox, comp,
            (dirty and 0xe) or 0x6000000 or ((dirty shr 6) and 0x70) or (0x380000 and shiftedLeft3) or (shiftedLeft3 and 0x1c00000),
            (shifted3 and 0x1c00) or 0x36000, 7704)
        m10.r(comp, true, true, true)
    } else {
        comp.Y()
        leadingValue = leading
    }
    // The restart lambda reuses the resolved modifier, trailing, leading and bottom values
    // together with the caller's state object, and passes changed with bit 0 set through jg4.d0.
    val scope = comp.u()
    if (scope != null) {
        // Recompose with the same arguments when the scope is invalidated.
        scope.d = { restartComposer: ao1, _: Int ->
            InputFieldOTP(digits, modifierValue, variants, onValueChange, trailingValue, leadingValue, bottomValue, state,
                restartComposer, jg4.d0(changed or 1), defaults)
        }
    }
}

/**
 * InputField Text component for user text input.
 *
 * Supports different visual states (disabled, read-only, enabled, focused, success, error).
 *
 * @param textFieldValue Current text field value.
 * @param modifier Optional modifier for layout customization.
 * @param onValueChange Callback invoked when text value changes within [maxLength].
 * @param maxLength Optional maximum allowed character length.
 * @param state Current visual state of the input (default: ENABLED).
 */
@Suppress("UNCHECKED_CAST")
fun InputFieldText_Ctnh6Sc(
    textFieldValue: pda,
    modifier: hr6?,
    label: String?,
    hint: String?,
    onValueChange: (pda) -> Unit,
    onClear: () -> Unit,
    placeholder: String,
    trailing: pv6?,
    leading: ge5?,
    bottom: ee5?,
    focusRequest: Boolean,
    maxLength: Int?,
    state: InputFieldState?,
    sizeWidth: Long,
    lineLimits: uab?,
    focusRequester: n04?,
    composer: ao1,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    // Compared with InputField, this variant also accepts an onClear lambda, a caller-supplied n04
    // and lineLimits. It draws the hint inside the field while the text is empty, and it draws
    // placeholder below the box as a message with an icon. Colors come from InputFieldState. The
    // defaults are focusRequest false, maxLength null, state ENABLED, sizeWidth from m10.y,
    // lineLimits ke1.u and a remembered n04.
    var dirty = changed
    var dirty1 = changed1
    val centerVertically = sx0.m
    val topAlignment = sx0.l
    val annotatedText = textFieldValue.a
    val comp = composer as ho1
    comp.h0(-1165991420)
    // changed/changed1/defaults carry the composer's per-argument change and default flags.
    if ((changed and 6) == 0) {
        // The first flag word uses the same slot layout as InputField for arguments 0-9, with
        // onValueChange and onClear in bits 13-18. dirty1 holds arguments 10-15: focusRequest in
        // bits 1-3, maxLength 4-6, state 7-9, sizeWidth 10-12, lineLimits 13-15 and focusRequester
        // 16-18. Their default bits run from 0x400 to 0x8000.
        dirty = (if (comp.g(textFieldValue)) 4 else 2) or changed
    }
    val modifierDefault = defaults and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 32 else 16)
    }
    val labelDefault = defaults and 4
    if (labelDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.g(label)) 256 else 128)
    }
    val hintDefault = defaults and 8
    if (hintDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.g(hint)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (comp.i(onValueChange)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (comp.i(onClear)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (comp.g(placeholder)) 1048576 else 524288)
    }
    val trailingDefault = defaults and 0x80
    if (trailingDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (comp.g(trailing)) 8388608 else 4194304)
    }
    val leadingDefault = defaults and 0x100
    if (leadingDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (comp.g(leading)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if ((defaults and 0x200) == 0 && comp.g(bottom)) 536870912 else 268435456)
    }
    val focusRequestDefault = defaults and 0x400
    if (focusRequestDefault != 0) {
        // focusRequest is the first slot of dirty1, so it starts from changed1 directly. As a
        // Boolean, it goes to comp.h rather than comp.g.
        dirty1 = changed1 or 6
    } else if ((changed1 and 6) == 0) {
        dirty1 = changed1 or (if (comp.h(focusRequest)) 4 else 2)
    }
    val maxLengthDefault = defaults and 0x800
    if (maxLengthDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (comp.g(maxLength)) 32 else 16)
    }
    val stateDefault = defaults and 0x1000
    if (stateDefault != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changed1 and 0x180) == 0) {
        // A null state is passed to comp.e as ordinal -1. Unless state is defaulted, that null
        // survives into stateValue, and the border color choice then throws.
        dirty1 = dirty1 or (if (comp.e(if (state == null) -1 else state.ordinal)) 256 else 128)
    }
    if ((changed1 and 0xc00) == 0) {
        // A defaulted sizeWidth always gets 1024 and is never passed to comp.f. The Long goes
        // through comp.f rather than comp.g.
        dirty1 = dirty1 or (if ((defaults and 0x2000) == 0 && comp.f(sizeWidth)) 2048 else 1024)
    }
    val lineLimitsDefault = defaults and 0x4000
    if (lineLimitsDefault != 0) {
        dirty1 = dirty1 or 0x6000
    } else if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (comp.g(lineLimits)) 16384 else 8192)
    }
    val focusRequesterDefault = defaults and 0x8000
    if (focusRequesterDefault != 0) {
        dirty1 = dirty1 or 0x30000
    } else if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (comp.g(focusRequester)) 131072 else 65536)
    }
    val modifierValue: hr6?
    val labelValue: String?
    val hintValue: String?
    val trailingValue: pv6?
    val leadingValue: ge5?
    val bottomValue: ee5?
    val focusRequestValue: Boolean
    val maxLengthValue: Int?
    val stateValue: InputFieldState?
    val sizeWidthValue: Long
    val lineLimitsValue: uab?
    val focusRequesterValue: n04?
    if (comp.V(dirty and 1, (dirty and 0x12492493) != 306783378 || (0x12493 and dirty1) != 74898)) {
        comp.a0()
        val emptyModifier: hr6 = er6.a
        val emptyMarker = zn1.a
        // This branch copies every argument unchanged. The only action taken on defaults here is
        // clearing the slots of a defaulted sizeWidth (0x1c00 in dirty1) and a defaulted bottom
        // (0x70000000 in dirty).
        if ((changed and 1) != 0 && !comp.D()) {
            comp.Y()
            trailingValue = trailing
            leadingValue = leading
            bottomValue = bottom
            maxLengthValue = maxLength
            lineLimitsValue = lineLimits
            if ((defaults and 0x2000) != 0) {
                dirty1 = dirty1 and 0x1c00.inv()
            }
            if ((defaults and 0x200) != 0) {
                dirty = dirty and 0x70000000.inv()
            }
            modifierValue = modifier
            labelValue = label
            stateValue = state
            focusRequesterValue = focusRequester
            hintValue = hint
            focusRequestValue = focusRequest
            sizeWidthValue = sizeWidth
        } else {
            if (modifierDefault != 0) {
                modifierValue = emptyModifier
            } else {
                modifierValue = modifier
            }
            if (labelDefault != 0) {
                labelValue = null
            } else {
                labelValue = label
            }
            if (hintDefault != 0) {
                hintValue = null
            } else {
                hintValue = hint
            }
            if (trailingDefault != 0) {
                val remembered = comp.S()
                trailingValue = (if (remembered === emptyMarker) bb1.d(comp) else remembered) as pv6
            } else {
                trailingValue = trailing
            }
            if (leadingDefault != 0) {
                leadingValue = ge5(119)
            } else {
                leadingValue = leading
            }
            if ((defaults and 0x200) != 0) {
                var remembered = comp.S()
                if (remembered === emptyMarker) {
                    remembered = { _: de5 -> }
                    comp.p0(remembered)
                }
                val onDone = remembered as (de5) -> Unit
                bottomValue = ee5(onDone, null, 62)
                dirty = dirty and 0x70000000.inv()
            } else {
                bottomValue = bottom
            }
            focusRequestValue = if (focusRequestDefault != 0) false else focusRequest
            maxLengthValue = if (maxLengthDefault == 0) maxLength else null
            if (stateDefault != 0) {
                stateValue = InputFieldState.ENABLED
            } else {
                stateValue = state
            }
            if ((defaults and 0x2000) != 0) {
                // The default sizeWidth is read from the theme through m10.y, and its slot (bits
                // 10-12 of dirty1) is cleared afterwards.
                sizeWidthValue = m10.y(DesignSystemTheme, comp, DesignSystemTheme.`$stable`)
                dirty1 = dirty1 and 0x1c00.inv()
            } else {
                sizeWidthValue = sizeWidth
            }
            if (lineLimitsDefault != 0) {
                lineLimitsValue = ke1.u
            } else {
                lineLimitsValue = lineLimits
            }
            // A new n04 is created only when focusRequester is defaulted and comp.S() returns the
            // marker. A caller-supplied n04 is used as is and is never stored.
            if (focusRequesterDefault != 0) {
                var remembered = comp.S()
                if (remembered === emptyMarker) {
                    remembered = n04()
                    comp.p0(remembered)
                }
                focusRequesterValue = remembered as n04
            } else {
                focusRequesterValue = focusRequester
            }
        }
        comp.r()
        val columnPolicy = kg1.a(q30.c, sx0.o, comp, 0)
        val columnKeyHash = comp.T.hashCode()
        val columnLocals = comp.m()
        val columnModifier = n90.J(comp, modifierValue)
        val nodeFactory = wn1.b
        comp.j0()
        if (comp.S) {
            comp.l(nodeFactory)
        } else {
            comp.s0()
        }
        val setPolicy = wn1.g
        c64.b0(comp, columnPolicy, setPolicy)
        val setLocals = wn1.f
        c64.b0(comp, columnLocals, setLocals)
        val setKeyHash = wn1.j
        c64.G(comp, columnKeyHash, setKeyHash)
        val applyKeyHash = wn1.k
        c64.W(comp, applyKeyHash)
        val setModifier = wn1.d
        c64.b0(comp, columnModifier, setModifier)
        val theme = DesignSystemTheme
        val stable = DesignSystemTheme.`$stable`
        val labelColor: Long
        // DISABLED picks ou0.C and every other state picks ou0.a, including a null state. This one
        // color is shared by the label and by the counter.
        if (stateValue == InputFieldState.DISABLED) {
            comp.f0(814763684)
            labelColor = ou0.C(theme, comp, stable, false)
        } else {
            comp.f0(814764641)
            labelColor = ou0.a(theme, comp, stable, false)
        }
        // The label row is drawn only for a non-null label. It uses the q30.g arrangement and puts
        // the counter beside the label when maxLengthValue is set. The label is aligned with
        // i6b(centerVertically) and the counter with i6b(sx0.n).
        if (labelValue == null) {
            comp.f0(-512051699)
            comp.q(false)
        } else {
            comp.f0(-512051698)
            val labelRowPadding = xi2.k0(xo9.e(emptyModifier, 1.0f), 0.0f, 0.0f, 0.0f,
                theme.getSpacing(comp, stable).getSpacing80_D9Ej5fM(), 7)
            val labelRowPolicy = ut8.a(q30.g, topAlignment, comp, 6)
            val labelRowKeyHash = comp.T.hashCode()
            val labelRowLocals = comp.m()
            val labelRowModifier = n90.J(comp, labelRowPadding)
            comp.j0()
            if (comp.S) {
                comp.l(nodeFactory)
            } else {
                comp.s0()
            }
            c64.b0(comp, labelRowPolicy, setPolicy)
            c64.b0(comp, labelRowLocals, setLocals)
            bb1.q(labelRowKeyHash, comp, setKeyHash, comp, applyKeyHash)
            c64.b0(comp, labelRowModifier, setModifier)
            val labelS = theme.getTypography(comp, stable).getLabelS()
            iea.b(labelValue, i6b(centerVertically), labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, labelS, comp,
                (dirty shr 6) and 0xe, 0, 131064)
            if (maxLengthValue != null) {
                comp.f0(-1775061)
                // The counter is the length of annotatedText.b, a slash, then maxLengthValue; for
                // example, 7 characters with maxLength 20 show "7/20". The length comes from the
                // value the caller passed, so a longer value set directly by the caller shows a
                // count above the maximum, such as "25/20".
                val counter = "${annotatedText.b.length}/$maxLengthValue"
                val counterStyle = theme.getTypography(comp, stable).getLabelS()
                val bottomAlignment = sx0.n
                iea.b(counter, i6b(bottomAlignment), labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, counterStyle,
                    comp, 0, 0, 131064)
                comp.q(false)
            } else {
                comp.f0(-1512150)
                comp.q(false)
            }
            comp.q(true)
            comp.q(false)
        }
        // This block and the label row are mutually exclusive. Whenever maxLengthValue is
        // non-null, the counter is drawn exactly once: next to the label when there is one,
        // otherwise alone in a row with the q30.b arrangement.
        if (labelValue == null && maxLengthValue != null) {
            comp.f0(-511195943)
            val counterRowPadding = xi2.k0(xo9.e(emptyModifier, 1.0f), 0.0f, 0.0f, 0.0f,
                theme.getSpacing(comp, stable).getSpacing80_D9Ej5fM(), 7)
            val counterRowPolicy = ut8.a(q30.b, topAlignment, comp, 6)
            val counterRowKeyHash = comp.T.hashCode()
            val counterRowLocals = comp.m()
            val counterRowModifier = n90.J(comp, counterRowPadding)
            comp.j0()
            if (comp.S) {
                comp.l(nodeFactory)
            } else {
                comp.s0()
            }
            c64.b0(comp, counterRowPolicy, setPolicy)
            c64.b0(comp, counterRowLocals, setLocals)
            bb1.q(counterRowKeyHash, comp, setKeyHash, comp, applyKeyHash)
            c64.b0(comp, counterRowModifier, setModifier)
            iea.b("${annotatedText.b.length}/$maxLengthValue", null, labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                theme.getTypography(comp, stable).getLabelS(), comp, 0, 0, 131066)
            comp.q(true)
            comp.q(false)
        } else {
            comp.f0(-510781752)
            comp.q(false)
        }
        val borderColor: Long
        // DISABLED and READ_ONLY share the disabled stroke. ENABLED uses the opaque stroke,
        // FOCUSED the focus stroke, SUCCESS the success stroke and ERROR the danger stroke. A null
        // state reaches the else branch and throws the object returned by ou0.w.
        when (stateValue) {
            InputFieldState.DISABLED, InputFieldState.READ_ONLY -> {
                comp.f0(814812258)
                borderColor = theme.getColors(comp, stable).getStroke().getDisabled_0d7_KjU()
                comp.q(false)
            }
            InputFieldState.ENABLED -> {
                comp.f0(814814240)
                borderColor = theme.getColors(comp, stable).getStroke().getOpaque_0d7_KjU()
                comp.q(false)
            }
            InputFieldState.FOCUSED -> {
                comp.f0(814816159)
                borderColor = theme.getColors(comp, stable).getStroke().getFocus_0d7_KjU()
                comp.q(false)
            }
            InputFieldState.SUCCESS -> {
                comp.f0(814818529)
                borderColor = theme.getColors(comp, stable).getStatus().getSuccess().getStroke().getPrimary_0d7_KjU()
                comp.q(false)
            }
            InputFieldState.ERROR -> {
                comp.f0(814820865)
                borderColor = theme.getColors(comp, stable).getStatus().getDanger().getStroke().getPrimary_0d7_KjU()
                comp.q(false)
            }
            else -> throw ou0.w(comp, 814809188, false)
        }
        val fillWidth = xo9.e(emptyModifier, 1.0f)
        // sizeWidthValue is passed to r2b.p in the same position where InputField passes
        // m10.D(theme, comp, stable).
        val bordered = xi2.g0(kr0.w(1.0f, borderColor,
            r2b.p(fillWidth, sizeWidthValue, et8.a(theme.getRadius(comp, stable).getM_D9Ej5fM())),
            et8.a(theme.getRadius(comp, stable).getM_D9Ej5fM())), 1.0f)
        // 131072 (0x20000) in bits 16-18 of dirty1 is the value written when
        // comp.g(focusRequester) returned true. In that case the click lambda is rebuilt, because
        // it captures focusRequesterValue. A defaulted slot (0x30000) keeps the cached lambda,
        // which holds the remembered n04.
        val focusRequesterChanged = (dirty1 and 0x70000) == 131072
        var onClick = comp.S()
        if (focusRequesterChanged || onClick === emptyMarker) {
            onClick = { n04.a(focusRequesterValue) }
            comp.p0(onClick)
        }
        val clickable = wc1.b(bordered, trailingValue, null, false, null, onClick as () -> Unit, 28)
        val boxPolicy = vr0.d(sx0.c, false)
        val boxKeyHash = comp.T.hashCode()
        val boxLocals = comp.m()
        val boxModifier = n90.J(comp, clickable)
        comp.j0()
        if (comp.S) {
            comp.l(nodeFactory)
        } else {
            comp.s0()
        }
        c64.b0(comp, boxPolicy, setPolicy)
        c64.b0(comp, boxLocals, setLocals)
        bb1.q(boxKeyHash, comp, setKeyHash, comp, applyKeyHash)
        c64.b0(comp, boxModifier, setModifier)
        val horizontalPadding = theme.getSpacing(comp, stable).getSpacing160_D9Ej5fM()
        val horizontalPaddingEnd = theme.getSpacing(comp, stable).getSpacing160_D9Ej5fM()
        val rowPadding = xi2.j0(emptyModifier, horizontalPadding, theme.getSpacing(comp, stable).getSpacing120_D9Ej5fM(),
            horizontalPaddingEnd, theme.getSpacing(comp, stable).getSpacing120_D9Ej5fM())
        val horizontalArrangement = q30.a
        val rowPolicy = ut8.a(horizontalArrangement, centerVertically, comp, 48)
        val rowKeyHash = comp.T.hashCode()
        val rowLocals = comp.m()
        val rowModifier = n90.J(comp, rowPadding)
        comp.j0()
        if (comp.S) {
            comp.l(nodeFactory)
        } else {
            comp.s0()
        }
        c64.b0(comp, rowPolicy, setPolicy)
        c64.b0(comp, rowLocals, setLocals)
        bb1.q(rowKeyHash, comp, setKeyHash, comp, applyKeyHash)
        c64.b0(comp, rowModifier, setModifier)
        // maxLines is 1 when focusRequestValue is true and 2 otherwise. focusRequestValue also
        // reaches oi0.a directly, and it picks the clear icon's size order and alignment inside
        // the decoration box.
        val maxLines = if (focusRequestValue) 1 else 2
        val textStyle = ofa.a(theme.getTypography(comp, stable).getParagraphS(), m10.B(theme, comp, stable), 0L, null, null, 0L,
            null, 0, 0L, null, null, 16777214)
        val cursorBrush = gu9(m10.B(theme, comp, stable))
        val fieldModifier = ynb.o(hj5(1.0f.coerceAtMost(Float.MAX_VALUE), true), focusRequesterValue)
        // The filter lambda captures maxLengthValue and onValueChange. It is rebuilt when the
        // maxLength slot holds 32 (comp.g returned true) or the onValueChange slot (bits 13-15)
        // holds 16384 (comp.i returned true). A defaulted maxLength slot (0x30) keeps the cached
        // lambda.
        val filterChanged = ((dirty1 and 0x70) == 32) || ((dirty and 0xe000) == 16384)
        var filter = comp.S()
        if (filterChanged || filter === emptyMarker) {
            // Forward only values that stay within the maximum length.
            filter = { value: pda ->
                if (maxLengthValue == null || value.a.b.length <= maxLengthValue) {
                    // With maxLengthValue 5, an edit giving 5 characters reaches this call and one
                    // giving 6 does not. A rejected edit produces no callback at all. Pasted text
                    // that would exceed the limit is dropped whole, not cut down to fit.
                    onValueChange(value)
                }
            }
            comp.p0(filter)
        }
        val limitedOnValueChange = filter as (pda) -> Unit
        // The decoration box nests an outer box, a row and a weighted box that holds
        // innerTextField. The clear button sits beside that weighted box in the row. The hint is
        // emitted after the row, inside the outer box.
        val decorationBox = nf0.z(497734689, { innerTextField: (ao1, Int) -> Unit, boxComposer: ao1, boxChanged: Int ->
            var flags = boxChanged
            if ((flags and 6) == 0) {
                flags = flags or (if ((boxComposer as ho1).i(innerTextField)) 4 else 2)
            }
            val shouldRun = (flags and 0x13) != 18
            val boxComp = boxComposer as ho1
            if (boxComp.V(flags and 1, shouldRun)) {
                val topStart = sx0.c
                val outerPolicy = vr0.d(topStart, false)
                val outerKeyHash = boxComp.T.hashCode()
                val outerLocals = boxComp.m()
                val outerModifier = n90.J(boxComp, emptyModifier)
                boxComp.j0()
                if (boxComp.S) {
                    boxComp.l(nodeFactory)
                } else {
                    boxComp.s0()
                }
                c64.b0(boxComp, outerPolicy, setPolicy)
                c64.b0(boxComp, outerLocals, setLocals)
                c64.G(boxComp, outerKeyHash, setKeyHash)
                c64.W(boxComp, applyKeyHash)
                c64.b0(boxComp, outerModifier, setModifier)
                val innerRowPolicy = ut8.a(q30.a, sx0.l, boxComp, 0)
                val innerRowKeyHash = boxComp.T.hashCode()
                val innerRowLocals = boxComp.m()
                val innerRowModifier = n90.J(boxComp, emptyModifier)
                boxComp.j0()
                if (boxComp.S) {
                    boxComp.l(nodeFactory)
                } else {
                    boxComp.s0()
                }
                c64.b0(boxComp, innerRowPolicy, setPolicy)
                c64.b0(boxComp, innerRowLocals, setLocals)
                bb1.q(innerRowKeyHash, boxComp, setKeyHash, boxComp, applyKeyHash)
                c64.b0(boxComp, innerRowModifier, setModifier)
                val weight = hj5(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                val fieldPolicy = vr0.d(topStart, false)
                val fieldKeyHash = boxComp.T.hashCode()
                val fieldLocals = boxComp.m()
                val fieldBoxModifier = n90.J(boxComp, weight)
                boxComp.j0()
                if (boxComp.S) {
                    boxComp.l(nodeFactory)
                } else {
                    boxComp.s0()
                }
                c64.b0(boxComp, fieldPolicy, setPolicy)
                c64.b0(boxComp, fieldLocals, setLocals)
                bb1.q(fieldKeyHash, boxComp, setKeyHash, boxComp, applyKeyHash)
                c64.b0(boxComp, fieldBoxModifier, setModifier)
                ja2.w(flags and 0xe, innerTextField, boxComp, true)
                // The check reads the textFieldValue captured from the outer call. The clear
                // lambda is rebuilt when boxComp.g(onClear) returns true or the marker is found,
                // so a new onClear from the caller is picked up. It calls onClear only; nothing
                // here clears the text.
                if (textFieldValue.a.b.length > 0) {
                    // Clear button, shown while there is text.
                    boxComp.f0(978098446)
                    val iconSize = theme.getIcon(boxComp, stable).getXs_D9Ej5fM()
                    // When focusRequestValue is true, n90.e receives 32.0f first and the icon size
                    // second, and the icon is aligned with sx0.h. Otherwise the order is swapped
                    // and the icon uses topStart. The x_circle_fill icon is tinted with m10.B.
                    val touchSize = if (focusRequestValue) n90.e(32.0f, iconSize) else n90.e(iconSize, 32.0f)
                    val iconAlignment = if (focusRequestValue) sx0.h else topStart
                    val touchModifier = xo9.l(emptyModifier, v03.b(touchSize), v03.a(touchSize))
                    val onClearChanged = boxComp.g(onClear)
                    var clearClick = boxComp.S()
                    if (onClearChanged || clearClick === emptyMarker) {
                        clearClick = { onClear() }
                        boxComp.p0(clearClick)
                    }
                    val clearModifier = wc1.d(touchModifier, false, null, clearClick as () -> Unit, 15)
                    val clearPolicy = vr0.d(topStart, false)
                    val clearKeyHash = boxComp.T.hashCode()
                    val clearLocals = boxComp.m()
                    val clearBoxModifier = n90.J(boxComp, clearModifier)
                    boxComp.j0()
                    if (boxComp.S) {
                        boxComp.l(nodeFactory)
                    } else {
                        boxComp.s0()
                    }
                    c64.b0(boxComp, clearPolicy, setPolicy)
                    c64.b0(boxComp, clearLocals, setLocals)
                    bb1.q(clearKeyHash, boxComp, setKeyHash, boxComp, applyKeyHash)
                    c64.b0(boxComp, clearBoxModifier, setModifier)
                    val iconModifier = xo9.k(js0.a.a(emptyModifier, iconAlignment), iconSize)
                    du4.b(c34.M(R.drawable.x_circle_fill, boxComp, 0), null, iconModifier, m10.B(theme, boxComp, stable),
                        boxComp, 56, 0)
                    boxComp.q(true)
                    boxComp.q(false)
                } else {
                    boxComp.f0(979306423)
                    boxComp.q(false)
                }
                boxComp.q(true)
                // The hint is drawn in paragraphM only when the text is empty and the hint is
                // non-null and non-empty. Its color depends on the state: DISABLED uses ou0.C,
                // READ_ONLY secondary, ENABLED tertiary, and FOCUSED, SUCCESS and ERROR secondary.
                // A null state throws.
                if (textFieldValue.a.b.length == 0 && hintValue != null && hintValue.length != 0) {
                    boxComp.f0(1555082876)
                    val hintColor: Long
                    when (stateValue) {
                        InputFieldState.DISABLED -> {
                            boxComp.f0(-1750938031)
                            hintColor = ou0.C(theme, boxComp, stable, false)
                        }
                        InputFieldState.READ_ONLY -> {
                            boxComp.f0(-1750935152)
                            hintColor = theme.getColors(boxComp, stable).getLabels().getSecondary_0d7_KjU()
                            boxComp.q(false)
                        }
                        InputFieldState.ENABLED -> {
                            boxComp.f0(-1750940817)
                            hintColor = theme.getColors(boxComp, stable).getLabels().getTertiary_0d7_KjU()
                            boxComp.q(false)
                        }
                        InputFieldState.FOCUSED, InputFieldState.SUCCESS, InputFieldState.ERROR -> {
                            boxComp.f0(-1750943600)
                            hintColor = theme.getColors(boxComp, stable).getLabels().getSecondary_0d7_KjU()
                            boxComp.q(false)
                        }
                        else -> throw ou0.w(boxComp, -1750949874, false)
                    }
                    iea.b(hintValue, null, hintColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        theme.getTypography(boxComp, stable).getParagraphM(), boxComp, 0, 0, 131066)
                    boxComp.q(false)
                } else {
                    boxComp.f0(1555912219)
                    boxComp.q(false)
                }
                boxComp.q(true)
            } else {
                boxComp.Y()
            }
        }, comp)
        val shifted6 = dirty shr 6
        oi0.a(textFieldValue, limitedOnValueChange, fieldModifier, false, textStyle, leadingValue, bottomValue, focusRequestValue,
            0, maxLines, lineLimitsValue, null, trailingValue, cursorBrush, decorationBox, comp,
            (dirty and 0xe) or (shifted6 and 0x380000) or (shifted6 and 0x1c00000) or ((dirty1 shl 24) and 0xe000000),
            ((dirty1 shr 9) and 0x70) or 0x30000 or ((dirty shr 12) and 0x1c00), 4632)
        comp.q(true)
        comp.q(true)
        // Below the box, a non-empty placeholder is shown as a status message: an icon with the
        // content description "hint", followed by the text. (dirty shr 18) and 0xe moves the
        // placeholder slot (bits 19-21) into bits 1-3 of the iea.b call; for example, 0x100000
        // becomes 4.
        if (placeholder.length > 0) {
            comp.f0(-505580076)
            val hintRowPadding = xo9.e(xi2.k0(emptyModifier, 0.0f, theme.getSpacing(comp, stable).getSpacing80_D9Ej5fM(),
                0.0f, 0.0f, 13), 1.0f)
            val hintRowPolicy = ut8.a(horizontalArrangement, centerVertically, comp, 54)
            val hintRowKeyHash = comp.T.hashCode()
            val hintRowLocals = comp.m()
            val hintRowModifier = n90.J(comp, hintRowPadding)
            comp.j0()
            if (comp.S) {
                comp.l(nodeFactory)
            } else {
                comp.s0()
            }
            c64.b0(comp, hintRowPolicy, setPolicy)
            c64.b0(comp, hintRowLocals, setLocals)
            bb1.q(hintRowKeyHash, comp, setKeyHash, comp, applyKeyHash)
            c64.b0(comp, hintRowModifier, setModifier)
            // Only SUCCESS shows check_circle_fill. Every other state, including ERROR and
            // DISABLED, shows warning_circle_fill.
            val iconRes = if (stateValue == InputFieldState.SUCCESS) R.drawable.check_circle_fill
            else R.drawable.warning_circle_fill
            val messageColor: Long
            // The message color is quaternary for DISABLED; secondary for READ_ONLY, ENABLED and
            // FOCUSED; and the foreground primary of success or danger for SUCCESS and ERROR. The
            // same color tints both the icon and the text.
            when (stateValue) {
                InputFieldState.DISABLED -> {
                    comp.f0(1361318426)
                    messageColor = theme.getColors(comp, stable).getLabels().getQuaternary_0d7_KjU()
                    comp.q(false)
                }
                InputFieldState.READ_ONLY, InputFieldState.ENABLED, InputFieldState.FOCUSED -> {
                    comp.f0(1361316121)
                    messageColor = theme.getColors(comp, stable).getLabels().getSecondary_0d7_KjU()
                    comp.q(false)
                }
                InputFieldState.SUCCESS -> {
                    comp.f0(1361321335)
                    messageColor = theme.getColors(comp, stable).getStatus().getSuccess().getForeground().getPrimary_0d7_KjU()
                    comp.q(false)
                }
                InputFieldState.ERROR -> {
                    comp.f0(1361324055)
                    messageColor = theme.getColors(comp, stable).getStatus().getDanger().getForeground().getPrimary_0d7_KjU()
                    comp.q(false)
                }
                else -> throw ou0.w(comp, 1361311177, false)
            }
            du4.b(c34.M(iconRes, comp, 0), "hint",
                xi2.k0(xo9.g(emptyModifier, theme.getIcon(comp, stable).getXs_D9Ej5fM()), 0.0f, 0.0f,
                    theme.getSpacing(comp, stable).getSpacing80_D9Ej5fM(), 0.0f, 11), messageColor, comp, 56, 0)
            iea.b(placeholder, null, messageColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                theme.getTypography(comp, stable).getParagraphS(), comp, (dirty shr 18) and 0xe, 0, 131066)
            comp.q(true)
            comp.q(false)
        } else {
            comp.f0(-504177016)
            comp.q(false)
        }
        comp.q(true)
    } else {
        // On the skip path every value is set from the arguments, because the restart lambda below
        // reads all twelve of these vals.
        comp.Y()
        modifierValue = modifier
        labelValue = label
        trailingValue = trailing
        leadingValue = leading
        bottomValue = bottom
        maxLengthValue = maxLength
        stateValue = state
        lineLimitsValue = lineLimits
        focusRequesterValue = focusRequester
        hintValue = hint
        focusRequestValue = focusRequest
        sizeWidthValue = sizeWidth
    }
    // Only changed gets bit 0 before jg4.d0. changed1 is passed through jg4.d0 as received, and
    // defaults is passed unchanged.
    val scope = comp.u()
    if (scope != null) {
        // Recompose with the same arguments when the scope is invalidated.
        scope.d = { restartComposer: ao1, _: Int ->
            InputFieldText_Ctnh6Sc(textFieldValue, modifierValue, labelValue, hintValue, onValueChange, onClear, placeholder,
                trailingValue, leadingValue, bottomValue, focusRequestValue, maxLengthValue, stateValue, sizeWidthValue,
                lineLimitsValue, focusRequesterValue, restartComposer, jg4.d0(changed or 1), jg4.d0(changed1), defaults)
        }
    }
}

/**
 * Like InputFieldText_Ctnh6Sc, this takes a pda value with a maxLength filter and a counter.
 * However, its borders and status icons follow InputFieldVariants as in InputField, it has no
 * clear button, it draws the placeholder inside the field while the text is empty, and it draws
 * the hint below the box. focusRequest defaults to true, so maxLines is 1 unless the caller passes
 * false. The n04 is always remembered locally, and sizeWidth defaults to m10.D.
 */
@Suppress("UNCHECKED_CAST")
fun InputFieldTextFieldValue_cTzpE40(
    textFieldValue: pda,
    modifier: hr6?,
    label: String?,
    hint: String?,
    variants: InputFieldVariants,
    onValueChange: (pda) -> Unit,
    placeholder: String,
    trailing: pv6?,
    leading: ge5?,
    bottom: ee5?,
    focusRequest: Boolean,
    maxLength: Int?,
    sizeWidth: Long,
    composer: ao1,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    var dirty = changed
    var dirty1 = changed1
    val topAlignment = sx0.l
    val annotatedText = textFieldValue.a
    val comp = composer as ho1
    comp.h0(768391697)
    // changed/changed1/defaults carry the composer's per-argument change and default flags.
    if ((changed and 6) == 0) {
        // The first word follows InputField's slot layout. dirty1 holds focusRequest in bits 1-3,
        // maxLength in bits 4-6 and sizeWidth in bits 7-9, with default bits 0x400, 0x800 and
        // 0x1000.
        dirty = (if (comp.g(textFieldValue)) 4 else 2) or changed
    }
    val modifierDefault = defaults and 2
    var modifierValue = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 32 else 16)
    }
    val labelDefault = defaults and 4
    var labelValue = label
    if (labelDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.g(label)) 256 else 128)
    }
    val hintDefault = defaults and 8
    var hintValue = hint
    if (hintDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.g(hint)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (comp.e(variants.ordinal)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (comp.i(onValueChange)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (comp.g(placeholder)) 1048576 else 524288)
    }
    val trailingDefault = defaults and 0x80
    if (trailingDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (comp.g(trailing)) 8388608 else 4194304)
    }
    val leadingDefault = defaults and 0x100
    if (leadingDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (comp.g(leading)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if ((defaults and 0x200) == 0 && comp.g(bottom)) 536870912 else 268435456)
    }
    val focusRequestDefault = defaults and 0x400
    var focusRequestValue = focusRequest
    if (focusRequestDefault != 0) {
        dirty1 = changed1 or 6
    } else if ((changed1 and 6) == 0) {
        dirty1 = changed1 or (if (comp.h(focusRequest)) 4 else 2)
    }
    val maxLengthDefault = defaults and 0x800
    if (maxLengthDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (comp.g(maxLength)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        // A defaulted sizeWidth always gets 128 and is never passed to comp.f.
        dirty1 = dirty1 or (if ((defaults and 0x1000) == 0 && comp.f(sizeWidth)) 256 else 128)
    }
    var sizeWidthValue = sizeWidth
    val trailingValue: pv6?
    val leadingValue: ge5?
    val bottomValue: ee5?
    val maxLengthValue: Int?
    if (comp.V(dirty and 1, (0x12492493 and dirty) != 306783378 || (dirty1 and 0x93) != 146)) {
        comp.a0()
        val emptyModifier: hr6 = er6.a
        val emptyMarker = zn1.a
        // On this path, trailing, leading, bottom and maxLength are taken from the arguments.
        // modifier, label, hint, focusRequest and sizeWidth keep the argument values their vars
        // were initialised with.
        if ((changed and 1) != 0 && !comp.D()) {
            comp.Y()
            trailingValue = trailing
            leadingValue = leading
            bottomValue = bottom
            maxLengthValue = maxLength
            if ((defaults and 0x1000) != 0) {
                dirty1 = dirty1 and 0x380.inv()
            }
            if ((defaults and 0x200) != 0) {
                dirty = dirty and 0x70000000.inv()
            }
        } else {
            if (modifierDefault != 0) {
                modifierValue = emptyModifier
            }
            if (labelDefault != 0) {
                labelValue = null
            }
            if (hintDefault != 0) {
                hintValue = null
            }
            if (trailingDefault != 0) {
                val remembered = comp.S()
                trailingValue = (if (remembered === emptyMarker) bb1.d(comp) else remembered) as pv6
            } else {
                trailingValue = trailing
            }
            if (leadingDefault != 0) {
                leadingValue = ge5(119)
            } else {
                leadingValue = leading
            }
            if ((defaults and 0x200) != 0) {
                var remembered = comp.S()
                if (remembered === emptyMarker) {
                    remembered = { _: de5 -> }
                    comp.p0(remembered)
                }
                val onDone = remembered as (de5) -> Unit
                bottomValue = ee5(onDone, null, 62)
                dirty = dirty and 0x70000000.inv()
            } else {
                bottomValue = bottom
            }
            if (focusRequestDefault != 0) {
                // The default here is true, whereas InputFieldText_Ctnh6Sc defaults focusRequest
                // to false.
                focusRequestValue = true
            }
            maxLengthValue = if (maxLengthDefault == 0) maxLength else null
            if ((defaults and 0x1000) != 0) {
                // The default sizeWidth is m10.D, the same value InputField passes to r2b.p. Its
                // slot (bits 7-9 of dirty1, mask 0x380) is then cleared.
                sizeWidthValue = m10.D(DesignSystemTheme, comp, DesignSystemTheme.`$stable`)
                dirty1 = dirty1 and 0x380.inv()
            }
        }
        comp.r()
        // This function has no focus argument, so the field and the click lambda always share this
        // one locally remembered n04.
        var focusRemembered = comp.S()
        if (focusRemembered === emptyMarker) {
            focusRemembered = n04()
            comp.p0(focusRemembered)
        }
        val focusRequesterNode = focusRemembered as n04
        val columnPolicy = kg1.a(q30.c, sx0.o, comp, 0)
        val columnKeyHash = comp.T.hashCode()
        val columnLocals = comp.m()
        val columnModifier = n90.J(comp, modifierValue)
        val nodeFactory = wn1.b
        comp.j0()
        if (comp.S) {
            comp.l(nodeFactory)
        } else {
            comp.s0()
        }
        val setPolicy = wn1.g
        c64.b0(comp, columnPolicy, setPolicy)
        val setLocals = wn1.f
        c64.b0(comp, columnLocals, setLocals)
        val setKeyHash = wn1.j
        c64.G(comp, columnKeyHash, setKeyHash)
        val applyKeyHash = wn1.k
        c64.W(comp, applyKeyHash)
        val setModifier = wn1.d
        c64.b0(comp, columnModifier, setModifier)
        val theme = DesignSystemTheme
        val stable = DesignSystemTheme.`$stable`
        // Label and counter share one full-width row with the q30.g arrangement. Here both use the
        // m10.B color, not a state-based color.
        if (labelValue == null) {
            comp.f0(1058622264)
            comp.q(false)
        } else {
            comp.f0(1058622265)
            val labelRowWidth = xo9.e(emptyModifier, 1.0f)
            val labelRowPolicy = ut8.a(q30.g, topAlignment, comp, 6)
            val labelRowKeyHash = comp.T.hashCode()
            val labelRowLocals = comp.m()
            val labelRowModifier = n90.J(comp, labelRowWidth)
            comp.j0()
            if (comp.S) {
                comp.l(nodeFactory)
            } else {
                comp.s0()
            }
            c64.b0(comp, labelRowPolicy, setPolicy)
            c64.b0(comp, labelRowLocals, setLocals)
            bb1.q(labelRowKeyHash, comp, setKeyHash, comp, applyKeyHash)
            c64.b0(comp, labelRowModifier, setModifier)
            val labelS = theme.getTypography(comp, stable).getLabelS()
            val labelColor = m10.B(theme, comp, stable)
            iea.b(labelValue, xi2.k0(emptyModifier, 0.0f, 0.0f, 0.0f, theme.getSpacing(comp, stable).getSpacing40_D9Ej5fM(), 7),
                labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, labelS, comp, (dirty shr 6) and 0xe, 0, 131064)
            if (maxLengthValue != null) {
                comp.f0(-576095150)
                val counter = "${annotatedText.b.length}/$maxLengthValue"
                val counterStyle = theme.getTypography(comp, stable).getLabelS()
                val counterColor = m10.B(theme, comp, stable)
                iea.b(counter, xi2.k0(emptyModifier, 0.0f, theme.getSpacing(comp, stable).getSpacing40_D9Ej5fM(), 0.0f, 0.0f, 13),
                    counterColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, counterStyle, comp, 0, 0, 131064)
                comp.q(false)
            } else {
                comp.f0(-575813019)
                comp.q(false)
            }
            comp.q(true)
            comp.q(false)
        }
        // This is the counter-only row, drawn when there is no label but maxLengthValue is set;
        // the two blocks never both draw a counter.
        if (labelValue == null && maxLengthValue != null) {
            comp.f0(1059435953)
            val counterRowWidth = xo9.e(emptyModifier, 1.0f)
            val counterRowPolicy = ut8.a(q30.b, topAlignment, comp, 6)
            val counterRowKeyHash = comp.T.hashCode()
            val counterRowLocals = comp.m()
            val counterRowModifier = n90.J(comp, counterRowWidth)
            comp.j0()
            if (comp.S) {
                comp.l(nodeFactory)
            } else {
                comp.s0()
            }
            c64.b0(comp, counterRowPolicy, setPolicy)
            c64.b0(comp, counterRowLocals, setLocals)
            bb1.q(counterRowKeyHash, comp, setKeyHash, comp, applyKeyHash)
            c64.b0(comp, counterRowModifier, setModifier)
            val counter = "${annotatedText.b.length}/$maxLengthValue"
            val counterStyle = theme.getTypography(comp, stable).getLabelS()
            val counterColor = m10.B(theme, comp, stable)
            iea.b(counter, xi2.k0(emptyModifier, 0.0f, theme.getSpacing(comp, stable).getSpacing40_D9Ej5fM(), 0.0f, 0.0f, 13),
                counterColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, counterStyle, comp, 0, 0, 131064)
            comp.q(true)
            comp.q(false)
        } else {
            comp.f0(1059856871)
            comp.q(false)
        }
        val fillWidth = xo9.e(emptyModifier, 1.0f)
        val background = r2b.p(fillWidth, sizeWidthValue, et8.a(theme.getRadius(comp, stable).getM_D9Ej5fM()))
        val borderColor: Long
        when (variants) {
            InputFieldVariants.INACTIVE, InputFieldVariants.DISABLED -> {
                comp.f0(-242894237)
                borderColor = theme.getColors(comp, stable).getStroke().getDisabled_0d7_KjU()
                comp.q(false)
            }
            InputFieldVariants.FOCUS -> {
                comp.f0(-242891840)
                borderColor = theme.getColors(comp, stable).getStroke().getFocus_0d7_KjU()
                comp.q(false)
            }
            InputFieldVariants.VALIDATION -> {
                comp.f0(-242888894)
                borderColor = theme.getColors(comp, stable).getStatus().getSuccess().getStroke().getPrimary_0d7_KjU()
                comp.q(false)
            }
            InputFieldVariants.ERROR -> {
                comp.f0(-242886078)
                borderColor = theme.getColors(comp, stable).getStatus().getDanger().getStroke().getPrimary_0d7_KjU()
                comp.q(false)
            }
            else -> throw ou0.w(comp, -242897526, false)
        }
        val bordered = xi2.g0(kr0.w(1.0f, borderColor, background, et8.a(theme.getRadius(comp, stable).getM_D9Ej5fM())), 1.0f)
        // The click lambda is built only when comp.S() returns the marker. It captures only the
        // locally remembered n04, so it never needs rebuilding.
        var onClick = comp.S()
        if (onClick === emptyMarker) {
            onClick = { n04.a(focusRequesterNode) }
            comp.p0(onClick)
        }
        val clickable = wc1.b(bordered, trailingValue, null, false, null, onClick as () -> Unit, 28)
        val boxPolicy = vr0.d(sx0.c, false)
        val boxKeyHash = comp.T.hashCode()
        val boxLocals = comp.m()
        val boxModifier = n90.J(comp, clickable)
        comp.j0()
        if (comp.S) {
            comp.l(nodeFactory)
        } else {
            comp.s0()
        }
        c64.b0(comp, boxPolicy, setPolicy)
        c64.b0(comp, boxLocals, setLocals)
        bb1.q(boxKeyHash, comp, setKeyHash, comp, applyKeyHash)
        c64.b0(comp, boxModifier, setModifier)
        val centerVertically = sx0.m
        val horizontalPadding = theme.getSpacing(comp, stable).getSpacing160_D9Ej5fM()
        val horizontalPaddingEnd = theme.getSpacing(comp, stable).getSpacing160_D9Ej5fM()
        val rowPadding = xi2.j0(emptyModifier, horizontalPadding, theme.getSpacing(comp, stable).getSpacing120_D9Ej5fM(),
            horizontalPaddingEnd, theme.getSpacing(comp, stable).getSpacing120_D9Ej5fM())
        val rowPolicy = ut8.a(q30.a, centerVertically, comp, 48)
        val rowKeyHash = comp.T.hashCode()
        val rowLocals = comp.m()
        val rowModifier = n90.J(comp, rowPadding)
        comp.j0()
        if (comp.S) {
            comp.l(nodeFactory)
        } else {
            comp.s0()
        }
        c64.b0(comp, rowPolicy, setPolicy)
        c64.b0(comp, rowLocals, setLocals)
        bb1.q(rowKeyHash, comp, setKeyHash, comp, applyKeyHash)
        c64.b0(comp, rowModifier, setModifier)
        val maxLines = if (focusRequestValue) 1 else 2
        val textStyle = ofa.a(theme.getTypography(comp, stable).getParagraphS(), m10.B(theme, comp, stable), 0L, null, null, 0L,
            null, 0, 0L, null, null, 16777214)
        val cursorBrush = gu9(m10.B(theme, comp, stable))
        val fieldModifier = xi2.k0(ynb.o(hj5(1.0f.coerceAtMost(Float.MAX_VALUE), true), focusRequesterNode), 0.0f, 0.0f,
            theme.getSpacing(comp, stable).getSpacing80_D9Ej5fM(), 0.0f, 11)
        // The onValueChange slot holding 131072 (comp.i returned true) or the maxLength slot
        // holding 32 (comp.g returned true) rebuilds the filter, because the lambda captures both
        // of those values.
        val filterChanged = ((dirty and 0x70000) == 131072) || ((dirty1 and 0x70) == 32)
        var filter = comp.S()
        if (filterChanged || filter === emptyMarker) {
            // Forward only values that stay within the maximum length.
            filter = { value: pda ->
                if (maxLengthValue == null || value.a.b.length <= maxLengthValue) {
                    onValueChange(value)
                }
            }
            comp.p0(filter)
        }
        val limitedOnValueChange = filter as (pda) -> Unit
        // Shows the placeholder behind the text field while the text is empty.
        val decorationBox = nf0.z(-1740710828, { innerTextField: (ao1, Int) -> Unit, boxComposer: ao1, boxChanged: Int ->
            var flags = boxChanged
            if ((flags and 6) == 0) {
                flags = flags or (if ((boxComposer as ho1).i(innerTextField)) 4 else 2)
            }
            val shouldRun = (flags and 0x13) != 18
            val boxComp = boxComposer as ho1
            if (boxComp.V(flags and 1, shouldRun)) {
                // The placeholder uses the m10.C color regardless of variants, unlike InputField,
                // which picks primary or secondary by variant.
                if (textFieldValue.a.b.length == 0) {
                    boxComp.f0(-81043331)
                    val placeholderStyle = theme.getTypography(boxComp, stable).getParagraphS()
                    iea.b(placeholder, null, m10.C(theme, boxComp, stable), 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        placeholderStyle, boxComp, 0, 0, 131066)
                    boxComp.q(false)
                } else {
                    boxComp.f0(-80939698)
                    boxComp.q(false)
                }
                innerTextField.invoke(boxComp, flags and 0xe)
            } else {
                boxComp.Y()
            }
        }, comp)
        val shifted6 = dirty shr 6
        oi0.a(textFieldValue, limitedOnValueChange, fieldModifier, false, textStyle, leadingValue, bottomValue, focusRequestValue,
            0, maxLines, null, null, trailingValue, cursorBrush, decorationBox, comp,
            (dirty and 0xe) or (shifted6 and 0x380000) or (shifted6 and 0x1c00000) or ((dirty1 shl 24) and 0xe000000),
            ((dirty shr 12) and 0x1c00) or 0x30000, 6680)
        // The status icons match InputField: check_circle_fill for VALIDATION and x_circle_fill
        // for ERROR, sized with 24.0f. At most one is drawn.
        if (variants == InputFieldVariants.VALIDATION) {
            comp.f0(2006314945)
            val icon = c34.M(R.drawable.check_circle_fill, comp, 0)
            val iconColor = theme.getColors(comp, stable).getStatus().getSuccess().getBackground().getPrimary_0d7_KjU()
            du4.b(icon, null, xo9.k(emptyModifier, 24.0f), iconColor, comp, 440, 0)
            comp.q(false)
        } else {
            comp.f0(2006686449)
            comp.q(false)
        }
        if (variants == InputFieldVariants.ERROR) {
            comp.f0(2006777062)
            val icon = c34.M(R.drawable.x_circle_fill, comp, 0)
            val iconColor = theme.getColors(comp, stable).getStatus().getDanger().getBackground().getPrimary_0d7_KjU()
            du4.b(icon, null, xo9.k(emptyModifier, 24.0f), iconColor, comp, 440, 0)
            comp.q(false)
        } else {
            comp.f0(2007143761)
            comp.q(false)
        }
        comp.q(true)
        comp.q(true)
        // The hint below the box is skipped for both null and empty strings, and otherwise drawn
        // in paragraphXs with the m10.c color.
        if (hintValue == null) {
            comp.f0(1063324406)
            comp.q(false)
        } else {
            comp.f0(1063324407)
            if (hintValue.length > 0) {
                comp.f0(-661975416)
                val paragraphXs = theme.getTypography(comp, stable).getParagraphXs()
                val hintColor = m10.c(theme, comp, stable)
                iea.b(hintValue, xi2.k0(emptyModifier, 0.0f, theme.getSpacing(comp, stable).getSpacing40_D9Ej5fM(), 0.0f, 0.0f, 13),
                    hintColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, paragraphXs, comp, 0, 0, 131064)
                comp.q(false)
            } else {
                comp.f0(-661723200)
                comp.q(false)
            }
            comp.q(false)
        }
        comp.q(true)
    } else {
        // Only the four vals declared without initialisers need assigning here. The other values
        // are vars that already hold the arguments.
        comp.Y()
        trailingValue = trailing
        maxLengthValue = maxLength
        leadingValue = leading
        bottomValue = bottom
    }
    // The restart lambda reuses the resolved values, including focusRequestValue and
    // sizeWidthValue after any default was applied. Only changed gets bit 0 before jg4.d0.
    val scope = comp.u()
    if (scope != null) {
        // Recompose with the same arguments when the scope is invalidated.
        scope.d = { restartComposer: ao1, _: Int ->
            InputFieldTextFieldValue_cTzpE40(textFieldValue, modifierValue, labelValue, hintValue, variants, onValueChange,
                placeholder, trailingValue, leadingValue, bottomValue, focusRequestValue, maxLengthValue, sizeWidthValue,
                restartComposer, jg4.d0(changed or 1), jg4.d0(changed1), defaults)
        }
    }
}
