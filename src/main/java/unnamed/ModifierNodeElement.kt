/*
 * Describes a text modifier as eight immutable values. create builds a fresh ModifierNode carrying
 * all of them. update copies them into an existing node and works out which of semantics,
 * measurement and drawing must be invalidated, and whether the node's layout cache needs
 * refreshing. equals and hashCode cover the same eight values.
 */
package unnamed

class ModifierNodeElement(
    @JvmField val text: String,
    @JvmField val textStyle: TextStyle,
    @JvmField val color: ColorValue2,
    @JvmField val maxLines: Int,
    @JvmField val softWrap: Boolean,
    @JvmField val overflow: Int,
    @JvmField val minLines: Int,
    @JvmField val placeholder: ModifierValue?
) : ModifierNodeElement2() {
    /**
     * A new node gets every field directly; no change detection or invalidation happens here.
     */
    override fun create(): BaseTimeLayout {
        val node = ModifierNode()
        node.text = this.text
        node.textStyle = this.textStyle
        node.color = this.color
        node.maxLines = this.maxLines
        node.softWrap = this.softWrap
        node.overflow = this.overflow
        node.minLines = this.minLines
        node.placeholder = this.placeholder
        return node
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        } else if(other !is ModifierNodeElement) {
            return false
        } else {
            if(this.placeholder != other.placeholder) {
                return false
            } else if(this.text != other.text) {
                return false
            } else if(this.textStyle != other.textStyle) {
                return false
            } else if(this.color != other.color) {
                return false
            } else if(this.maxLines != other.maxLines) {
                return false
            } else if(this.softWrap != other.softWrap) {
                return false
            } else if(this.overflow != other.overflow) {
                return false
            } else if (this.minLines != other.minLines) {
                return false
            }
            return true
        }
    }

    /**
     * Each change check reads the node's old value before overwriting it, so reordering these
     * steps would hide changes.
     */
    override fun update(gr: BaseTimeLayout) {
        val node = gr as ModifierNode
        // Must be read before the next line overwrites node.placeholder.
        val placeholderUnchanged = this.placeholder == node.placeholder
        node.placeholder = this.placeholder

        // Drawing must be redone when the placeholder or the draw-affecting style attributes change.
        val drawChanged: Boolean
        if (placeholderUnchanged) {
            // The old style is captured here because it is overwritten further down.
            val previousStyle = node.textStyle
            // The same style instance counts as no draw change and skips the attribute comparison.
            drawChanged = if (this.textStyle !== previousStyle) {
                !this.textStyle.drawStyle.sameDrawAttributes(previousStyle.drawStyle)
            } else {
                false
            }
        } else {
            drawChanged = true
        }

        var textChanged = false
        // A new text also clears node.substitution.
        if (node.text != this.text) {
            node.text = this.text
            node.substitution = null
            textChanged = true
        }

        // Computed before the assignment below, which replaces the style it compares against.
        var layoutChanged = !node.textStyle.sameLayoutAttributes(this.textStyle)
        node.textStyle = this.textStyle
        if (node.minLines != this.minLines) {
            node.minLines = this.minLines
            layoutChanged = true
        }
        if (node.overflow != this.overflow) {
            node.overflow = this.overflow
            layoutChanged = true
        }
        if (node.softWrap != this.softWrap) {
            node.softWrap = this.softWrap
            layoutChanged = true
        }
        // A color change is counted as a layout change here, not only a draw change.
        if (node.color != this.color) {
            node.color = this.color
            layoutChanged = true
        }
        if (node.maxLines != this.maxLines) {
            node.maxLines = this.maxLines
            layoutChanged = true
        }

        // The cache is refreshed only on text or layout changes; a draw-only change leaves it
        // untouched.
        if (textChanged || layoutChanged) {
            val cache = node.layoutCache()
            cache.text = node.text
            cache.textStyle = node.textStyle
            cache.color = node.color
            cache.maxLines = node.maxLines
            cache.softWrap = node.softWrap
            cache.overflow = node.overflow
            cache.minLines = node.minLines
            // Shifts the old bits left by two and sets bit 1. Example: 0 becomes 2, and 2 becomes
            // 10 (binary 1010).
            cache.invalidationBits = (cache.invalidationBits shl 2) or 2L
            cache.markDirty()
        }

        // A detached node gets its fields updated but no invalidation calls.
        if (node.isAttached) {
            // && binds tighter than ||. A text change always invalidates semantics, while a
            // draw-only change does so only when semanticsCallback is set.
            if (textChanged || drawChanged && node.semanticsCallback != null) {
                NodeInvalidator.invalidateSemantics(node)
            }
            if (textChanged || layoutChanged) {
                BitUtil.invalidateMeasurement(node)
                LayoutRequester.invalidateDraw(node)
            }
            if (drawChanged) {
                LayoutRequester.invalidateDraw(node)
            }
        }
    }

    /**
     * Folds in all eight fields that equals compares; a null placeholder adds 0.
     */
    override fun hashCode(): Int {
        val withStyle = HashMixer.mixObject(this.text.hashCode() * 31, 31, this.textStyle)
        val withColor = (this.color.hashCode() + withStyle) * 31
        val mixed = ((MathUtil.mixBoolean(StringFormatter.hashMultiply(this.maxLines, withColor, 31), 31, this.softWrap) + this.overflow) * 31 + this.minLines) * 31
        val placeholder = this.placeholder
        return mixed + (placeholder?.hashCode() ?: 0)
    }
}
