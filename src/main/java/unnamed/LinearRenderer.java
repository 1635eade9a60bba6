/*
 * Recorded operation that invokes the function in reader slot 0 with the composition handle in
 * slot 1; the other arguments are ignored.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LinearRenderer extends RecordedOperation {
    public static final LinearRenderer INSTANCE = new LinearRenderer(0, 2, 1);

    @Override
    public final void execute(CodedReader reader, NodeApplier backStackEntry, SlotEditor surface, RememberTracker layoutDirection, OperationContext callback) {
        ((Function1)reader.readObject(0)).invoke((CompositionHandle)reader.readObject(1));
    }

    public LinearRenderer(int first, int second, int third) {
        super(first, second, third);
    }

}
