/*
 * Wraps two rendering calls in one three-argument function. The constructor that is used fixes
 * kind, flag and data, and invoke casts its arguments and dispatches on kind. Kind 0 aligns an
 * AnimationTarget to the top centre of the AlignScope and renders it through ComponentRenderer.
 * Kind 1 paints a SectionData through SectionPainter.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Compose lambda with two variants, selected by {@code kind}.
 */
public final class ComposeLambda2 implements Function3 {
    /**
     * 0 selects the animation path; invoke sends any other value, including the 1 set by the
     * SectionData constructor, to section painting.
     */
    public final int kind;
    public final boolean flag;
    public final Object data;

    public ComposeLambda2(boolean flag, SectionData sectionData) {
        this.kind = 1;
        this.flag = flag;
        this.data = sectionData;
    }

    public ComposeLambda2(AnimationTarget target, boolean flag) {
        this.kind = 0;
        this.data = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0:
                return invokeAnimationRender(
                        (AlignScope) p1,
                        (Composer) p2,
                        ((Number) p3).intValue());
            default:
                return invokeSectionDataPaint(
                        (FlowCollectorState) p1,
                        (Composer) p2,
                        ((Number) p3).intValue());
        }
    }

    private Unit invokeAnimationRender(AlignScope scope, Composer composer, int changed) {
        // If neither the 2 bit nor the 4 bit is set, the composer is asked whether scope changed,
        // and 4 (changed) or 2 (unchanged) is recorded.
        if ((changed & 6) == 0) {
            changed |= ((ComposerImpl) composer).changed(scope) ? 4 : 2;
        }
        // Example: changed = 16 gets 2 because scope is unchanged, giving 18, and 18 & 19 == 18,
        // so the second argument is false and the group may be skipped.
        if (!((ComposerImpl) composer).shouldExecute(changed & 1, (changed & 19) != 18)) {
            ((ComposerImpl) composer).skipToGroupEnd();
            return Unit.INSTANCE;
        }

        AnimationTarget target = (AnimationTarget) data;
        boolean visible = flag;

        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        Modifier alignedModifier = scope.align(companion, StrategyHolder.TOP_CENTER);

        ComponentRenderer.INSTANCE.render(
                target, visible, alignedModifier, 0L, 0L, 0.0f, (ComposerImpl) composer, 1572864, 56);

        return Unit.INSTANCE;
    }

    private Unit invokeSectionDataPaint(FlowCollectorState flowState, Composer composer, int changed) {
        boolean isPregen = flag;
        SectionData sectionData = (SectionData) data;

        SectionPainter.INSTANCE.paint(
                flowState, null, isPregen, sectionData, null, null, 0f, 0f,
                composer, (changed & 0xe) | 0x6000000);

        return Unit.INSTANCE;
    }
}
