package unnamed

/**
 * Keys are equal exactly when their fonts are equal.
 */
internal class FontCacheKey(
	val font: FontHandle
) {
	// The loader key is always null and hashes to 0
	override fun hashCode(): Int {
		return font.hashCode() * 31
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is FontCacheKey) {
			return false
		}
		return font == other.font
	}

	override fun toString(): String {
		return "Key(font=$font, loaderKey=null)"
	}
}
