/*
 * Lays out text as paragraphs and caches each result in a FontResultCache built with 24, keyed on
 * the text, style, direction, font resolver, density and constraints. The String overload wraps
 * the text and delegates with the instance's own settings. A cached layout is reused unless its
 * fonts are stale. Otherwise the style is resolved, the intrinsics are measured, a width is chosen
 * within the constraints, and the paragraph is built and stored.
 */
package unnamed

import kotlin.math.ceil

class TextLayoutCache(
    val density: ColorValue2,
    val layoutDirection: Density,
    val fontFamilyResolver: LayoutDirection2
) {
    val cache: FontResultCache? = FontResultCache(24)

    fun layoutParagraph(
        text: String,
        style: TextStyle,
        constraints: Long = ConstraintsUtil.create(0, 0, 15),
    ): CachedLayout {
        return layoutParagraph(
            text = AnnotatedString(text),
            style = style,
            constraints = constraints,
            fontFamilyResolver = fontFamilyResolver,
            layoutDirection = layoutDirection,
            density = density,
        )
    }

    fun layoutParagraph(
        text: AnnotatedString,
        style: TextStyle,
        constraints: Long,
        fontFamilyResolver: LayoutDirection2,
        layoutDirection: Density,
        density: ColorValue2 = this.density,
    ): CachedLayout {

        // The key bundles every input of this call, so if any of them differs, the lookup uses a
        // different key.
        val paragraphCacheKey = Segment(
            text,
            style,
            emptyList(),
            Int.MAX_VALUE,
            true,
            1,
            layoutDirection,
            fontFamilyResolver,
            density,
            constraints
        )

        // Reuse a cached layout unless its resolved fonts have gone stale
        val cached = cache?.get(CacheKey(paragraphCacheKey))
        if (cached != null && !cached.paragraph.paragraphIntrinsics.hasStaleFonts()) {
            val paragraph = cached.paragraph
            // The size packs the rounded-up width into the high 32 bits and the height into the
            // low 32 bits. For example, 100.2 by 20.0 becomes (101 shl 32) or 20.
            val size = (ceil(paragraph.width).toInt().toLong() shl 32) or
                (ceil(paragraph.height).toInt().toLong() and 0xffffffffL)
            return CachedLayout(
                paragraphCacheKey,
                paragraph,
                ConstraintsUtil.constrain(constraints, size),
            )
        }

        val mergedStyle = Key2.resolveStyle(style, fontFamilyResolver)

        val paragraphIntrinsics = ViewModelLazy(
            text,
            mergedStyle,
            emptyList(),
            layoutDirection,
            density
        )

        val minConstraintWidth = ConstraintsKt.minWidth(constraints)
        val maxConstraintWidth = if (ConstraintsKt.hasBoundedWidth(constraints)) {
            ConstraintsKt.maxWidth(constraints)
        } else {
            Int.MAX_VALUE
        }
        // Equal min and max widths are used directly. Otherwise the max intrinsic width is rounded
        // up and clamped into min..max. For example, min 0, max 200 and intrinsic 150.3 give 151,
        // while an intrinsic width of 250 gives 200.
        val finalWidth = if (minConstraintWidth == maxConstraintWidth) {
            maxConstraintWidth
        } else {
            (ceil(paragraphIntrinsics.maxIntrinsicWidth).toInt().coerceIn(
                minConstraintWidth, maxConstraintWidth
            ))
        }

        val paragraphConstraints = ConstraintsFactory.constraints(
            0,
            finalWidth,
            0,
            ConstraintsKt.maxHeight(constraints),
        )

        val paragraph = ParagraphConstraints(
            paragraphIntrinsics,
            paragraphConstraints,
            Int.MAX_VALUE,
            1
        )

        // Width in the high 32 bits, height in the low 32 bits
        val size = (ceil(paragraph.width).toInt().toLong() shl 32) or
            (ceil(paragraph.height).toInt().toLong() and 0xffffffffL)
        val result = CachedLayout(
            paragraphCacheKey,
            paragraph,
            ConstraintsUtil.constrain(constraints, size),
        )
        // A hit whose fonts are stale falls through to this point and overwrites its entry under
        // the same key.
        cache?.set(CacheKey(paragraphCacheKey), result)
        return result
    }
}
