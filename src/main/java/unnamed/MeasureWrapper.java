/*
 * Adapts a layout node to the lookahead measurement interface, reaching the node through the
 * coordinator passed to the constructor. Intrinsic size queries go to the measure policy held by
 * the node's intrinsics policy. Measuring clears each child's lookahead usage mark, then stores
 * what the node's measure policy returns. An alignment-line query records where the lines are
 * used, lays out the children and then reads the recorded line value.
 */
package unnamed;

// Delegates measurement and intrinsic sizes to the node's measure policy.
public final class MeasureWrapper extends LookaheadMeasurable {

    /**
     * All four intrinsic queries take the same path: get the measure policy from the node's
     * intrinsics policy, then pass it the node's outer coordinator, its child measurables and the
     * given size.
     */
    @Override
    public final int minIntrinsicWidth(int i) {
        IntrinsicsPolicy intrinsics = coordinator.layoutNode.getIntrinsicsPolicy();
        MeasurePolicy policy = intrinsics.getMeasurePolicy();
        SemanticsNode node = (SemanticsNode) intrinsics.node;
        return policy.minIntrinsicWidth(node.nodes.outer, node.getChildMeasurables(), i);
    }

    @Override
    public final int maxIntrinsicWidth(int i) {
        IntrinsicsPolicy intrinsics = coordinator.layoutNode.getIntrinsicsPolicy();
        MeasurePolicy policy = intrinsics.getMeasurePolicy();
        SemanticsNode node = (SemanticsNode) intrinsics.node;
        return policy.maxIntrinsicWidth(node.nodes.outer, node.getChildMeasurables(), i);
    }

    @Override
    public final MeasureResult measure(long j) {
        applyConstraints(j);
        NodeCoordinator wrapper = coordinator;
        NodeVector children = wrapper.layoutNode.getChildNodes();
        Object[] items = children.content;
        int i = children.size;
        // Resets every child's lookahead delegate to NotUsed before the policy runs.
        for (int i2 = 0; i2 < i; i2++) {
            ((SemanticsNode) items[i2]).layoutDelegate.lookaheadPassDelegate.measuredByParent = UsageByParent.NotUsed;
        }
        SemanticsNode layoutNode = wrapper.layoutNode;
        // The policy receives this object as its measure scope, and its result is stored on this
        // object. The method returns this object itself as the MeasureResult, not the policy's
        // result.
        LookaheadMeasurable.setMeasureResult(this, layoutNode.measurePolicy.measure(this, layoutNode.getChildMeasurables(), j));
        return this;
    }

    @Override
    public final void invalidate() {
        coordinator.layoutNode.layoutDelegate.lookaheadPassDelegate.invalidateLookahead();
    }

    @Override
    public final int minIntrinsicHeight(int i) {
        IntrinsicsPolicy intrinsics = coordinator.layoutNode.getIntrinsicsPolicy();
        MeasurePolicy policy = intrinsics.getMeasurePolicy();
        SemanticsNode node = (SemanticsNode) intrinsics.node;
        return policy.minIntrinsicHeight(node.nodes.outer, node.getChildMeasurables(), i);
    }

    @Override
    public final int getAlignmentLine(AlignmentLine alignmentLine) {
        LookaheadPlacement placement;

        LookaheadPassDelegate passDelegate = coordinator.layoutNode.layoutDelegate.lookaheadPassDelegate;
        AlignmentLines lines = passDelegate.alignmentLines;

        // Usage is recorded only outside a nested alignment query: while lookahead measuring, the
        // lines count as used during parent measurement, and otherwise as used during parent
        // layout.
        if (!passDelegate.duringAlignmentQuery) {
            LayoutDelegateState state = passDelegate.delegate;
            if (state.layoutState == LayoutState.LookaheadMeasuring) {
                lines.usedDuringParentMeasurement = true;
                // Dirty lines found during lookahead measuring set the delegate's
                // measured-in-lookahead and laid-out-in-lookahead flags.
                if (lines.dirty) {
                    state.measuredInLookahead = true;
                    state.laidOutInLookahead = true;
                }
            } else {
                lines.usedDuringParentLayout = true;
            }
        }

        // The inner coordinator's lookahead placement is flagged only for the duration of the
        // child layout pass and cleared right after it. A null placement is skipped both times.
        placement = passDelegate.getInnerCoordinator().lookahead;
        if (placement != null) {
            placement.isPlacingForAlignment = true;
        }

        passDelegate.layoutChildren();

        placement = passDelegate.getInnerCoordinator().lookahead;
        if (placement != null) {
            placement.isPlacingForAlignment = false;
        }

        Integer alignmentLineValue = (Integer) lines.lineValues.get(alignmentLine);
        int result;

        // A line with no recorded value yields Integer.MIN_VALUE, and that value is put in the
        // cache just like a real one.
        if (alignmentLineValue != null) {
            int intValue = alignmentLineValue.intValue();
            result = intValue;
        } else {
            result = Integer.MIN_VALUE;
        }

        alignmentLineCache.put(alignmentLine, result);
        return result;
    }

    @Override
    public final int maxIntrinsicHeight(int i) {
        IntrinsicsPolicy intrinsics = coordinator.layoutNode.getIntrinsicsPolicy();
        MeasurePolicy policy = intrinsics.getMeasurePolicy();
        SemanticsNode node = (SemanticsNode) intrinsics.node;
        return policy.maxIntrinsicHeight(node.nodes.outer, node.getChildMeasurables(), i);
    }

    public MeasureWrapper(NodeCoordinator coordinator) {
        super(coordinator);
    }

}
