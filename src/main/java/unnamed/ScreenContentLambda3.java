/*
 * Compose content lambda whose mode picks one of four bodies, each receiving the stored long
 * value. Mode 0 emits a text built from a string resource and a derived style. Modes 1 and 2 draw
 * through FractionHelper's primary and secondary renderers, and any other mode renders an
 * ItemRowContent row. The first argument is cast in every mode but only reaches drawing code in
 * none of them.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ScreenContentLambda3 implements Function3 {
    public final int mode;
    public final long value;

    /**
     * Mode is caller-chosen; values other than 0, 1 or 2 select the ItemRowContent branch.
     */
    public ScreenContentLambda3(long j, int i) {
        this.mode = i;
        this.value = j;
    }

    // The owner is not used; this form always builds the card content (mode 0).
    public ScreenContentLambda3(CardOwner owner, long j) {
        this.mode = 0;
        this.value = j;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.mode;
        long j = this.value;
        switch (i) {
            case 0:
                wt8 scope = (wt8) obj;
                ao1 composer = (ao1) obj2;
                int intValue = ((Number) obj3).intValue();
                ho1 composerImpl;
                // Skip check shared by all modes: masking with 17 keeps bits 0 and 4, so an int of
                // 16 gives 16 and may skip, while 17 gives 17 and always draws. On the skip path
                // only Y() runs and nothing is emitted; G() is evaluated only when the mask test
                // already matched.
                if ((intValue & 17) == 16 && (composerImpl = (ho1) composer).G()) {
                    composerImpl.Y();
                } else {
                    ho1 composerImpl2 = (ho1) composer;
                    // f0 here and q(false) after the text bracket this branch's work; the skip
                    // path calls neither.
                    composerImpl2.f0(1444759095);
                    String title = u24.S(composerImpl2, 2132019517);
                    uaa textIndent = new uaa(3);
                    ofa textStyle = ofa.d;
                    long titleSize = qi4.E(jg4.x(composerImpl2, 2131166446), 4294967296L);
                    long subtitleSize = qi4.E(jg4.x(composerImpl2, 2131166445), 4294967296L);
                    long captionSize = qi4.E(jg4.x(composerImpl2, 2131166444), 4294967296L);
                    // The style is derived from ofa.d, with the three dimension-based sizes and
                    // v24.c passed into their argument slots.
                    ofa defaultStyle = ofa.a(textStyle, 0L, titleSize, v24.c, null, captionSize, null, 0, subtitleSize, null, null, 16646009);
                    // The stored long goes in as the third argument, beside the resolved title and
                    // derived style.
                    iea.b(title, null, j, 0L, null, 0L, textIndent, 0L, 0, false, 0, 0, null, defaultStyle, composerImpl2, 0, 0, 130042);
                    composerImpl2.q(false);
                }
                return Unit.INSTANCE;
            case 1:
                WindowInsetsHandler windowInsetsHandler = (WindowInsetsHandler) obj;
                ao1 composer2 = (ao1) obj2;
                int intValue2 = ((Number) obj3).intValue();
                ho1 composerImpl4;
                if ((intValue2 & 17) == 16 && (composerImpl4 = (ho1) composer2).G()) {
                    composerImpl4.Y();
                } else {
                    FractionHelper.drawPrimary(j, null, composer2, 0);
                }
                return Unit.INSTANCE;
            case 2:
                WindowInsetsHandler windowInsetsHandler2 = (WindowInsetsHandler) obj;
                ao1 composer3 = (ao1) obj2;
                int intValue3 = ((Number) obj3).intValue();
                ho1 composerImpl5;
                if ((intValue3 & 17) == 16 && (composerImpl5 = (ho1) composer3).G()) {
                    composerImpl5.Y();
                } else {
                    FractionHelper.drawSecondary(j, null, composer3, 0);
                }
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                ao1 composer4 = (ao1) obj2;
                int intValue4 = ((Number) obj3).intValue();
                ho1 composerImpl6;
                if ((intValue4 & 17) == 16 && (composerImpl6 = (ho1) composer4).G()) {
                    composerImpl6.Y();
                } else {
                    ItemRowContent.render(j, composer4, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
