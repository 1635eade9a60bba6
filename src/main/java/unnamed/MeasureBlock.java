/*
 * Function that takes a MeasureContext, picks a width for a message node from the node's
 * direction, and returns a new MeasureContext. In the new context the state has padding applied
 * and the first slot holds a deferred call. The widths, paddings, spec and callback are fixed at
 * construction, and only the context changes between calls.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class MeasureBlock implements Function1 {
    public final MessageNode node;
    public final int inboundWidth;
    public final int outboundWidth;
    public final ContentItems alignment;
    public final MeasureSpec spec;
    public final MeasureCallback callback;
    public final int paddingStart;
    public final int paddingTop;
    public final int paddingEnd;

    public MeasureBlock(MessageNode node, int inboundWidth, int outboundWidth, ContentItems alignment, int paddingStart, int paddingTop, int paddingEnd, MeasureSpec measureSpec, MeasureCallback measureCallback) {
        this.node = node;
        this.inboundWidth = inboundWidth;
        this.outboundWidth = outboundWidth;
        this.alignment = alignment;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.spec = measureSpec;
        this.callback = measureCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        MeasureContext context = (MeasureContext) obj;
        // The getClass call's result is unused, and it throws NullPointerException when context is
        // null.
        context.getClass();
        MessageNode node = this.node;
        Direction direction = node.direction;
        int width;
        // Inbound nodes use inboundWidth unchanged, and so do outbound nodes whose source is a
        // SizeEffect. Every other case, including any direction that is neither, uses
        // Interpolation.interpolate(0.5f, outboundWidth).
        if (direction == Direction.INBOUND) {
            width = this.inboundWidth;
        } else {
            Direction outbound = Direction.OUTBOUND;
            int outboundWidth = this.outboundWidth;
            if (!(direction == outbound && node.source instanceof SizeEffect)) {
                width = Interpolation.interpolate(0.5f, outboundWidth);
            } else {
                width = outboundWidth;
            }
        }
        // The holder starts as a copy of the incoming context's two slots. Then second is replaced
        // by the padded state and first by the DeferredCall.
        ArgHolder holder = new ArgHolder(5);
        holder.first = context.first;
        holder.second = (MeasureState) context.second;
        ContentItems alignment = this.alignment;
        // PaddingApplier gets the width chosen above, so changing the width rules changes the
        // padded state.
        holder.second = (MeasureState) new PaddingApplier(alignment, width, node, this.paddingStart, this.paddingTop, this.paddingEnd).invoke((MeasureState) holder.second);
        holder.first = new DeferredCall(9, node, this.spec, alignment, this.callback);
        return new MeasureContext(holder);
    }
}
