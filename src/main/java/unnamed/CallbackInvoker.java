/*
 * Stores every argument of one StyledText.render call and replays that call when invoked as a
 * two-argument function. The first argument supplies the composer, and the stored changed bits are
 * turned into the flags argument. The result is always Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CallbackInvoker implements Function2 {
	public final String text;
	public final ElementModifier modifier;
	public final long color;
	public final TextStyleSpec style;
	public final long fontSize;
	public final FontWeightSpec fontWeight;
	public final long letterSpacing;
	public final long lineHeight;
	public final int overflow;
	public final boolean softWrap;
	public final int maxLines;
	public final int minLines;
	public final int changed;

	public CallbackInvoker(String text, ElementModifier modifier, long color, TextStyleSpec style, long fontSize, FontWeightSpec fontWeight, long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, int changed) {
		this.text = text;
		this.modifier = modifier;
		this.color = color;
		this.style = style;
		this.fontSize = fontSize;
		this.fontWeight = fontWeight;
		this.letterSpacing = letterSpacing;
		this.lineHeight = lineHeight;
		this.overflow = overflow;
		this.softWrap = softWrap;
		this.maxLines = maxLines;
		this.minLines = minLines;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		ComposerHandle composer = (ComposerHandle) obj;
		((Integer) obj2).intValue();
		String str = this.text;
		ElementModifier elementModifier = this.modifier;
		long l = this.color;
		TextStyleSpec textStyle = this.style;
		long l2 = this.fontSize;
		FontWeightSpec weight = this.fontWeight;
		long l3 = this.letterSpacing;
		long l4 = this.lineHeight;
		int n = this.overflow;
		boolean bln = this.softWrap;
		int n2 = this.maxLines;
		int n3 = this.minLines;
		// The lowest bit is set on the stored changed value before BitUtil.updateFlags receives
		// it; for example, a changed value of 4 is passed in as 5.
		StyledText.render(str, elementModifier, l, textStyle, l2, weight, l3, l4, n, bln, n2, n3, composer, BitUtil.updateFlags(this.changed | 1));
		return Unit.INSTANCE;
	}
}
