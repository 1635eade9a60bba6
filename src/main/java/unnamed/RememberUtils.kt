/*
 * Supplies a row measure policy for an arrangement and a vertical alignment. The default pair gets
 * the shared cachedDefault; any other pair gets an instance remembered in the composition.
 */
package unnamed

fun remember(
	arrangement: ArrangementHelper,
	alignment: AlignmentVertical,
	composer: Composer,
	changed: Int
): RowMeasurePolicy {
	if (arrangement == ArrangementCompanion.START && alignment == StrategyHolder.TOP_BIAS) {
		val impl = composer as ComposerImpl
		impl.startReplaceGroup(-1446604504)
		impl.end(false)
		return cachedDefault
	}
	val impl = composer as ComposerImpl
	impl.startReplaceGroup(-1446550657)
	// a key counts as changed when the caller's flags say so or the stored value differs
	val invalid = ((changed and 0xe xor 6) > 4 && impl.changed(arrangement) || (changed and 6) == 4) or
		((changed and 0x70 xor 0x30) > 32 && impl.changed(alignment) || (changed and 0x30) == 32)
	var value = impl.rememberedValue()
	// Rebuilds when a key changed or nothing is stored. In the check above, arrangement bits
	// (changed and 0xe) of 0 compare the stored value, 4 force a rebuild and 2 skip the
	// comparison.
	if (invalid || value === ComposerDefaults.EMPTY) {
		value = RowMeasurePolicy(arrangement, alignment)
		impl.updateRememberedValue(value)
	}
	val policy = value as RowMeasurePolicy
	impl.end(false)
	return policy
}

val cachedDefault = RowMeasurePolicy(ArrangementCompanion.START, StrategyHolder.TOP_BIAS)
