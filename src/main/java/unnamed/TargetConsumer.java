/*
 * Copies the source's target onto each receiver at call time, so later changes to source.target
 * are picked up.
 */
package unnamed;

public final class TargetConsumer implements ReceiverCallback {
    public final TargetSource source;

    public TargetConsumer(TargetSource source) {
        this.source = source;
    }

    @Override
    public void invoke(Object receiver) {
        ((TargetReceiver) receiver).setTarget(this.source.target);
    }
}
