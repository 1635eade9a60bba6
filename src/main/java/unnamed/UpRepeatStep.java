/*
 * A command step that moves the tree cursor up as many times as the reader's integer at index 0
 * says; REPEAT_UP is a shared instance of it.
 */
package unnamed;

public final class UpRepeatStep extends CommandStep {
    public static final UpRepeatStep REPEAT_UP = new UpRepeatStep(1, 0, 2);

    public UpRepeatStep(int i, int i1, int i2) {
        super(i, i1, i2);
    }

    @Override // unnamed.CommandStep
    public final void execute(CodedReader codedReader, TreeCursor cursor, StepSource stepSource, StepSink stepSink, StepState stepState) {
        int d = codedReader.getInt(0);
        // A zero or negative count leaves the cursor unmoved.
        for (int i = 0; i < d; i++) {
            cursor.up();
        }
    }
}
