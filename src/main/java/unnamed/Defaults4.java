/*
 * Static setup fixes the default index at zero and runs two helper calls.
 */
package unnamed;

public abstract class Defaults4 {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        FlowStateKt.color(4284900966L);
        LayoutRequester.dimension(0.0f, 3);
    }
}
