/*
 * Builds a draw step for a cached draw scope. It creates an outline from half the scope's width
 * and registers a behind-content block. That block carries the provider, the flag, the outline and
 * a PatternSpec made from the timestamp.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DrawableInvoker
    implements Function1
{
    public final long timestamp;
    public final Function0 provider;
    public final boolean flag;

    public DrawableInvoker(long j, Function0 function0, boolean bl)
    {
        timestamp = j;
        provider = function0;
        flag = bl;
    }

    @Override
    public final Object invoke(Object object)
    {
        // The size long holds the width's float bits in its high 32 bits, and shifting by 32
        // recovers them; a width of 200f gives 100f.
        CachedDrawScope scope = (CachedDrawScope) object;
        // half of the width packed in the upper bits of the size
        ShapeOutline outline = OutlineFactory.createOutline(scope, Float
            .intBitsToFloat((int) (scope.params.getSize() >> 32)) / 2.0F);
        PatternSpec patternSpec = new PatternSpec(timestamp, 5);
        return scope.onDraw(new DrawBehindBlock(provider, flag, outline, patternSpec, 0));
    }
}
