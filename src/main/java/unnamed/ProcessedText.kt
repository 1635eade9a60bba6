package unnamed

/**
 * Text together with the position mappings that apply to it.
 */
internal class ProcessedText(val text: String, val positionMappings: OverrideDecoration) {
    /**
     * Adds the delta of every mapping whose position is at or before [offset]; the walk stops at
     * the first mapping that lies after it.
     *
     * @param offset offset to map
     * @return the mapped offset
     */
    fun mapOffset(offset: Int): Int {
        var transformedOffset = offset
        // The break depends on mappings being ordered by position. For example, with
        // (2,+3),(5,-1), offset 4 gives 7 and stops at position 5.
        for (positionMapping in positionMappings) {
            // Mappings after the original offset no longer apply
            if (offset >= positionMapping.position) {
                transformedOffset += positionMapping.delta
            } else {
                break
            }
        }

        return transformedOffset
    }

    /**
     * Equality covers text and positionMappings, the same fields hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProcessedText) return false

        if (text != other.text) return false
        if (positionMappings != other.positionMappings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + positionMappings.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProcessedTextForAnnotatedString(text=$text, " +
                "positionMappings=$positionMappings)"
    }
}
