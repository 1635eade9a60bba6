/*
 * Wraps one ValueHolder3 as an AnimationTarget and exposes a shared static HandlerSetSource built
 * from fixed arguments.
 */
package unnamed;

public final class ComposeStateProvider implements AnimationTarget {

    public static final HandlerSetSource PROVIDER = new HandlerSetSource(21,
        new ReportEventTest(26),
        new ReportEventSupplier(5));

    public final ValueHolder3 state;

    public ComposeStateProvider(ValueHolder3 cartesianChartRanges) {
        state = cartesianChartRanges;
    }
}
