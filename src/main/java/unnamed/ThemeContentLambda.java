/*
 * Captures five colours, confirm and dismiss callbacks and a font, and on each call passes them
 * with the supplied composer to FractionHelper.themeContent, returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemeContentLambda implements Function2 {

    public final long colorFive;

    public final long colorFour;

    public final long colorOne;

    public final long colorThree;

    public final long colorTwo;

    public final hr6 font;

    public final Function0 onConfirm;

    public final Function0 onDismiss;

    public ThemeContentLambda(long j, long j2, long j3, long j4, long j5, Function0 function0, Function0 function02, hr6 font, int i) {
        this.colorOne = j;
        this.colorTwo = j2;
        this.colorThree = j3;
        this.colorFour = j4;
        this.colorFive = j5;
        this.onConfirm = function0;
        this.onDismiss = function02;
        this.font = font;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ao1 composer = (ao1) obj;
        ((Integer) obj2).intValue();
        // Colours go in constructor order from one to five, then confirm before dismiss, then the
        // font.
        FractionHelper.themeContent(this.colorOne, this.colorTwo, this.colorThree, this.colorFour, this.colorFive, this.onConfirm, this.onDismiss, this.font, composer, jg4.d0(102432769));
        return Unit.INSTANCE;
    }
}
