/*
 * Compose command that rewinds a SlotWriter to an empty state, refusing to do so while an
 * insertion is open.
 */
package unnamed;

public final class ResetCommand extends ComposeCommand {
    public static final ResetCommand instance = new ResetCommand(0, 0, 3);

    @Override // unnamed.ComposeCommand
    public final void execute(CodedReader codedReader, Applier applier, SlotWriter writer, ChangeList stack, ScopeStack recomposeScopeStack) {
        // A reset is only allowed when insertCount is 0; otherwise ComposeErrors.fail is called.
        if (writer.insertCount != 0) {
            ComposeErrors.fail("Cannot reset when inserting");
        }
        writer.resetStorage();
        writer.cursor = 0;
        // endOffset becomes capacity minus base; for example, a capacity of 32 and a base of 4
        // give 28.
        writer.endOffset = writer.capacity() - writer.base;
        writer.groupIndex = 0;
        writer.groupLimit = 0;
        writer.nodeCount = 0;
    }

    public ResetCommand(int ints, int objects, int defaultMask) {
     super(ints, objects, defaultMask);
    }
}
