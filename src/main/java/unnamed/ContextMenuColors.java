/*
 * Holds five color values, each packed in a long, for a context menu's background, text, icons,
 * disabled text and disabled icons. equals, hashCode and toString all read the same five fields,
 * so instances that are equal also hash alike and print alike.
 */
package unnamed;

import kotlin.ULong;

public final class ContextMenuColors {

	public final long backgroundColor;
	public final long disabledIconColor;
	public final long disabledTextColor;
	public final long iconColor;
	public final long textColor;

	/**
	 * Fields are declared alphabetically, but arguments are taken in this order, so callers must
	 * pass background, text, icon, disabled text, then disabled icon.
	 */
	public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
		this.backgroundColor = backgroundColor;
		this.textColor = textColor;
		this.iconColor = iconColor;
		this.disabledTextColor = disabledTextColor;
		this.disabledIconColor = disabledIconColor;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || !(obj instanceof ContextMenuColors)) {
			return false;
		}
		ContextMenuColors other = (ContextMenuColors) obj;
		int stability = ColorDefaults.stability;
		// Each pair is compared as an unsigned long, which matches only identical bits, so a
		// difference in any one of the five colors makes the instances unequal.
		if (ULong.equals_impl0(this.backgroundColor, other.backgroundColor) && ULong.equals_impl0(this.textColor, other.textColor) && ULong.equals_impl0(this.iconColor, other.iconColor) && ULong.equals_impl0(this.disabledTextColor, other.disabledTextColor) && ULong.equals_impl0(this.disabledIconColor, other.disabledIconColor)) {
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		int stability = ColorDefaults.stability;
		// Folds the colors in constructor order: backgroundColor's hash times 31 seeds three
		// combineHash steps for text, icon and disabled text, and disabledIconColor's hash is
		// added last.
		return ULong.hashCode_impl(this.disabledIconColor) + FloatStringKt.combineHash(FloatStringKt.combineHash(FloatStringKt.combineHash(ULong.hashCode_impl(this.backgroundColor) * 31, 31, this.textColor), 31, this.iconColor), 31, this.disabledTextColor);
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("ContextMenuColors(backgroundColor=");
		// Each call is given the label of the field that follows; the last color has no label
		// after it, so it goes through ColorDefaults.colorToString just before the closing
		// parenthesis.
		HashCombiner.appendColor(this.backgroundColor, ", textColor=", sb);
		HashCombiner.appendColor(this.textColor, ", iconColor=", sb);
		HashCombiner.appendColor(this.iconColor, ", disabledTextColor=", sb);
		HashCombiner.appendColor(this.disabledTextColor, ", disabledIconColor=", sb);
		sb.append((Object) ColorDefaults.colorToString(this.disabledIconColor));
		sb.append(')');
		return sb.toString();
	}
}
