/*
 * A single Function1 class whose invoke acts in one of four ways picked by mode; the three
 * constructors pack their arguments into the shared owner, target, extra, index and count slots.
 * Modes 0 and 1 copy an incoming StatePatch into a PatchBuilder, swap its state through a
 * StateUpdateLambda and its handler, then build a new StatePatch. Mode 2 places each DrawScope of
 * an array at a precomputed position with a cross-axis alignment. The default branch, which the
 * third constructor selects with 3, places one DrawScope at an offset that an alignment callback
 * computes from the leftover space.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LayoutLambda implements Function1 {
    public final int mode;
    public final Object owner;
    public final int index;
    public final Object target;
    public final int count;
    public final Object extra;

    /**
     * Selects mode 2. extra must hold at least as many positions as owner has children, because
     * child k reads extra[k]; index and count are passed straight to the alignment calls.
     */
    public LayoutLambda(DrawScope[] drawScopeArr, BoxMeasurePolicy boxMeasurePolicy, int i, int i2, int[] iArr) {
        this.mode = 2;
        this.owner = drawScopeArr;
        this.target = boxMeasurePolicy;
        this.index = i;
        this.count = i2;
        this.extra = iArr;
    }

    /**
     * The caller picks the mode. invoke casts owner to FileContent in mode 0 and to MessageDraft
     * in mode 1, and casts extra to MultiCaseFunction1 in mode 0, so the arguments must match the
     * mode chosen.
     */
    public LayoutLambda(Content content, int i, int i2, FileMessageContainer fileMessageContainer, Function1 function1, int mode) {
        this.mode = mode;
        this.owner = content;
        this.index = i;
        this.count = i2;
        this.target = fileMessageContainer;
        this.extra = function1;
    }

    /**
     * Selects the default branch, where the child's width is subtracted from index and its height
     * from count to get the free space.
     */
    public LayoutLambda(AlignmentNode alignmentNode, int i, DrawScope drawScope, int i2, MapSpecFactory mapSpecFactory) {
        this.mode = 3;
        this.owner = alignmentNode;
        this.index = i;
        this.target = drawScope;
        this.count = i2;
        this.extra = mapSpecFactory;
    }

    @Override 
    public final Object invoke(Object p0) {
        switch (mode) {
            case 0:
                FileContent fileContent = (FileContent) owner;
                FileMessageContainer fileMessageContainer = (FileMessageContainer) target;
                MultiCaseFunction1 multiCaseFunction1 = (MultiCaseFunction1) extra;
                StatePatch applyPatch = (StatePatch) p0;
                // Forces a NullPointerException on a null patch before any of its fields are read.
                applyPatch.getClass();
                PatchBuilder builder = new PatchBuilder(5);
                builder.handler = applyPatch.handler;
                builder.state = applyPatch.state;
                PatchState state = (PatchState) builder.state;
                // The state is transformed using this lambda's own index and count; mode 0 uses
                // StateUpdateLambda variant 1 and mode 1 uses variant 2.
                builder.state = (PatchState) new StateUpdateLambda(fileContent, index, count, fileMessageContainer, 1).invoke(state);
                // The new handler captures the container, the function from extra and the content,
                // replacing the handler that was copied from the patch.
                builder.handler = new SwitchLambda3(fileMessageContainer, 19, multiCaseFunction1, fileContent);
                return new StatePatch(builder);
            case 1:
                MessageDraft messageDraft = (MessageDraft) owner;
                FileMessageContainer fileMessageContainer2 = (FileMessageContainer) target;
                Function1 function1 = (Function1) extra;
                StatePatch applyPatch2 = (StatePatch) p0;
                applyPatch2.getClass();
                PatchBuilder builder2 = new PatchBuilder(5);
                builder2.handler = applyPatch2.handler;
                builder2.state = applyPatch2.state;
                PatchState state2 = (PatchState) builder2.state;
                builder2.state = (PatchState) new StateUpdateLambda(messageDraft, index, count, fileMessageContainer2, 2).invoke(state2);
                builder2.handler = new ThunkInvoker(17, fileMessageContainer2, function1);
                return new StatePatch(builder2);
            case 2:
                CanvasDrawScope canvasDrawScope = (CanvasDrawScope) p0;
                DrawScope[] drawScopeArr = (DrawScope[]) owner;
                int length = drawScopeArr.length;
                BoxMeasurePolicy boxMeasurePolicy = (BoxMeasurePolicy) target;
                int i3 = index;
                int i4 = count;
                int[] iArr = (int[]) extra;
                int i = 0;
                int i5 = 0;
                while (i < length) {
                    int i6 = i5 + 1;
                    DrawScope drawScope = drawScopeArr[i];
                    drawScope.getClass();
                    Object data = drawScope.getParentData();
                    // A child whose parent data is not LayoutParentData, or whose alignment is
                    // null, falls back to the policy's horizontalAlignment applied to the child's
                    // height.
                    LayoutParentData parentData = data instanceof LayoutParentData ? (LayoutParentData) data : null;
                    FlowStateKt flowStateKt = parentData == null ? null : parentData.alignment;
                    // i5 advances in step with i, so child k gets main-axis position iArr[k] and a
                    // cross-axis position from its own alignment.
                    CanvasDrawScope.placeAt(canvasDrawScope, drawScope, iArr[i5], flowStateKt != null ? flowStateKt.alignCrossAxis(i3, LayoutDirection2.Ltr, drawScope, i4) : boxMeasurePolicy.horizontalAlignment.align(drawScope.height, i3));
                    i++;
                    i5 = i6;
                }
                return Unit.INSTANCE;
            default:
                CanvasDrawScope canvasDrawScope2 = (CanvasDrawScope) p0;
                DrawScope drawScope2 = (DrawScope) target;
                int i8 = index;
                MapFactoryBase mapFactoryBase = (MapSpecFactory) extra;
                AlignmentNode alignmentNode = (AlignmentNode) owner;
                Function2 function2 = alignmentNode.alignmentCallback;
                int i9 = drawScope2.width;
                int i10 = drawScope2.height;
                // Free width in the high 32 bits, free height in the low 32 bits
                long packedSize = (long) (i8 - i9) << 32 | count - i10 & 0xffffffffL;
                // Example: index 100, count 50 and a 40x20 child give free space 60 and 30, packed
                // as (60 << 32) | 30. Masking keeps a negative height remainder in the low 32 bits
                // so it does not spill into the width half.
                CanvasDrawScope.placeAtOffset(canvasDrawScope2, drawScope2, ((PackedOffset) function2.invoke(new PackedSize(packedSize), mapFactoryBase.getLayoutDirection())).value);
                return Unit.INSTANCE;
        }
    }
    
}
