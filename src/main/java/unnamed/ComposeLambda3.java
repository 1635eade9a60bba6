/*
 * Wraps one deferred render call as a two-argument function that a composer invokes. Kind 0
 * renders interval content through a content lambda, and any other kind renders a string with a
 * text style. Both paths pass on the stored time and modifier, then return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda3 implements Function2 {
    public final int flags;
    public final Object callback;
    public final int kind;
    public final UiModifier modifier;
    public final Object target;
    public final long time;

    public ComposeLambda3(Object target, long time, Object callback, UiModifier modifier, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.time = time;
        this.callback = callback;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object objArg0, Object objArg1) {
        // The kind chosen at construction fixes how target and callback are cast, so passing
        // objects that do not match the kind fails with a ClassCastException when the function is
        // invoked.
        int kind2 = this.kind;
        int i = this.flags;
        Object callback = this.callback;
        Object target = this.target;
        switch (kind2) {
            case 0:
                ContentState intervalContentState = (ContentState) target;
                Function0 content = (Function0) callback;
                // The second argument must be an Integer or the cast on the next line throws; its
                // value is not used after that check.
                ComposerContext composer = (ComposerContext) objArg0;
                ((Integer) objArg1).getClass();
                // Bit 0 of the stored flags is forced on before BitUtil.updateChangedFlags sees
                // them; for example, flags 6 is passed as 7 and flags 7 stays 7.
                int iD0 = BitUtil.updateChangedFlags(i | 1);
                FlowStateKt.renderContent(intervalContentState, this.time, content, this.modifier, composer, iD0);
                return Unit.INSTANCE;
            default:
                // Same flag handling as kind 0, but target is read as the text and callback as its
                // style.
                String str = (String) target;
                TextStyleSpec textStyle = (TextStyleSpec) callback;
                ComposerContext composer2 = (ComposerContext) objArg0;
                ((Integer) objArg1).getClass();
                int iD02 = BitUtil.updateChangedFlags(i | 1);
                FlowStateKt.renderText(str, this.time, textStyle, this.modifier, composer2, iD02);
                return Unit.INSTANCE;
        }
    }
}
