/*
 * Operation whose apply reads three operands from the coded reader and passes them, in that order,
 * to the target's move. DEFAULT is one shared instance.
 */
package unnamed;

public final class MoveOperation extends Operation
{

    public static final MoveOperation DEFAULT = new MoveOperation(3, 0, 2);

    @Override
    public final void apply(CodedReader codedreader, MoveTarget target, OperationContext context, OperationEnvironment environment, OperationState state)
    {
        target.move(codedreader.getOperand(0), codedreader.getOperand(1), codedreader.getOperand(2));
    }

    public MoveOperation(int i, int j, int k)
    {
        super(i, j, k);
    }

}
