/*
 * Builds a table from each MessagePosition ordinal to a case number from 1 to 8, for switching
 * over positions by number. Each entry is set in its own try block, so a constant missing at run
 * time leaves only its slot at 0, the value for no match.
 */
package unnamed;

public abstract class MessagePositionMappings {
	public static final int[] $EnumSwitchMapping$0;

	static {
		int[] mapping = new int[MessagePosition.values().length];
		try {
			mapping[MessagePosition.INBOUND_SINGLE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[MessagePosition.INBOUND_BOTTOM.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[MessagePosition.INBOUND_TOP.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[MessagePosition.INBOUND_MIDDLE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[MessagePosition.OUTBOUND_SINGLE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[MessagePosition.OUTBOUND_BOTTOM.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[MessagePosition.OUTBOUND_TOP.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[MessagePosition.OUTBOUND_MIDDLE.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		$EnumSwitchMapping$0 = mapping;
	}
}
