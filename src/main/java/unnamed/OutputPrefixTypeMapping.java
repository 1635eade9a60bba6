/*
 * Builds a table once, at class load, from OutputPrefixKind ordinals to case numbers 1 to 4 for
 * TINK, CRUNCHY, LEGACY and RAW.
 */
package unnamed;

public abstract class OutputPrefixTypeMapping {
	// Maps each prefix constant's ordinal to its case index for switch statements.
	public static final int[] $SwitchMap$unnamed$OutputPrefixKind = new int[OutputPrefixKind.values().length];

	static {
		// Each entry has its own catch, so a constant absent at run time leaves only its slot at
		// 0.
		try {
			$SwitchMap$unnamed$OutputPrefixKind[OutputPrefixKind.TINK.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$OutputPrefixKind[OutputPrefixKind.CRUNCHY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$OutputPrefixKind[OutputPrefixKind.LEGACY.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$OutputPrefixKind[OutputPrefixKind.RAW.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
