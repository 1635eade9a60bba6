/*
 * Holds one node's flags for the measure and lookahead passes. Each pair of flags feeds a counter:
 * the flag setters move this node's childrenLayingOut or lookaheadChildrenLayingOut, and the
 * update methods pass each zero/non-zero change one step up to the parent. performLookaheadMeasure
 * runs the lookahead measure block under the owner's snapshot observer and records that the node
 * was measured. requestRemeasure refreshes cached parent data and schedules the parent.
 */
package unnamed;

/**
 * Tracks the measure and layout state of a layout node and tells the parent nodes how many of
 * their children are measuring or laying out.
 */
public final class NodeLayoutDelegate {
    public boolean measurePending;
    public boolean layoutPending;
    public boolean lookaheadMeasurePending;
    public boolean measuredInLookahead;
    public boolean laidOutInLookahead;
    public int measuredByParentCount;
    public int unusedCounter;
    public boolean measuring;
    public boolean lookaheadMeasuring;
    /**
     * Equals one if this node's own measuring flags are set, plus the number of direct children
     * whose count is non-zero; the parent only looks at whether it is zero.
     */
    public int childrenLayingOut;
    public boolean lookaheadLayingOut;
    public boolean lookaheadLayoutPending;
    /**
     * Built the same way as childrenLayingOut, but from the lookahead layout flags and the
     * children's lookahead counts.
     */
    public int lookaheadChildrenLayingOut;
    /**
     * Null for a node without lookahead; performLookaheadMeasure and the lookahead part of
     * requestRemeasure then do nothing.
     */
    public LookaheadPassState lookaheadDelegate;
    public final LayoutTreeNode layoutNode;
    public NodeLayoutState layoutState;
    public final MeasurePassState measurePassDelegate;

    public NodeLayoutDelegate(LayoutTreeNode layoutNode) {
        this.layoutNode = layoutNode;
        layoutState = NodeLayoutState.Idle;
        measurePassDelegate = new MeasurePassState(this);
    }

    public final LayoutCoordinator getOuterCoordinator() {
        return layoutNode.nodeChain.outerCoordinator;
    }

    // Marks this node as busy while the layout node is laying out.
    public final void checkPendingLayout() {
        final NodeLayoutState layoutState = layoutNode.layoutDelegate.layoutState;
        if (layoutState == NodeLayoutState.LayingOut ||
                layoutState == NodeLayoutState.LookaheadLayingOut) {
            // Inside a measure pass this sets measuring, otherwise lookaheadMeasuring; both feed
            // the same childrenLayingOut counter.
            if (measurePassDelegate.inMeasurePass) {
                setMeasuring(true);
            } else {
                setLookaheadMeasuring(true);
            }
        }
        // During lookahead layout, a node that is already placing counts as lookaheadLayingOut,
        // and otherwise as lookahead layout pending. Either flag adds one lookahead unit.
        if (layoutState == NodeLayoutState.LookaheadLayingOut) {
            final LookaheadPassState lookaheadDelegate = this.lookaheadDelegate;
            if (lookaheadDelegate != null && lookaheadDelegate.isPlacing) {
                setLookaheadLayingOut(true);
                return;
            }
            setLookaheadLayoutPending(true);
        }
    }

    /**
     * Does nothing without a lookahead delegate. The pending flag is cleared before the block
     * runs, so a request raised during the block is kept. The state reads LookaheadMeasuring only
     * while observeReads runs the block, and then returns to Idle.
     */
    public final void performLookaheadMeasure(final long constraints) {
        LookaheadPassState delegate = lookaheadDelegate;
        if (delegate != null) {
            NodeLayoutDelegate owner = delegate.delegate;
            owner.layoutState = NodeLayoutState.LookaheadMeasuring;
            LayoutTreeNode node = owner.layoutNode;
            owner.lookaheadMeasurePending = false;
            delegate.constraints = constraints;
            SnapshotObserverHolder snapshotObserver = ((OwnerView) NodeOwners.requireOwner(node)).getSnapshotObserver();
            snapshotObserver.observer.observeReads(node, snapshotObserver.lookaheadMeasureCallback, delegate.measureBlock);
            owner.measuredInLookahead = true;
            owner.laidOutInLookahead = true;
            MeasurePassState measurePass = owner.measurePassDelegate;
            // A node that uses lookahead marks both lookahead flags on the measure pass; any other
            // node marks only the plain measured flag.
            if (LayoutNodes.usesLookahead(node)) {
                measurePass.lookaheadMeasured = true;
                measurePass.lookaheadLaidOut = true;
            } else {
                measurePass.measured = true;
            }
            owner.layoutState = NodeLayoutState.Idle;
        }
    }

    /**
     * When the count of children laying out changes between zero and non-zero, the parent's
     * count changes by one as well.
     */
    public final void updateChildrenLayingOut(final int newChildrenLayingOut) {
        // laysOutOld and laysOutNew are true when the count is zero. Going from 0 to 1 adds one to
        // the parent, and going from 1 to 2 leaves the parent unchanged. Going from 1 to 0
        // subtracts one, and the recursion continues only while each ancestor also crosses zero.
        boolean laysOutOld = childrenLayingOut == 0;
        childrenLayingOut = newChildrenLayingOut;
        boolean laysOutNew = childrenLayingOut == 0;
        if (laysOutOld != laysOutNew) {
            final LayoutTreeNode p = layoutNode.getParent();
            final NodeLayoutDelegate parentDelegate;
            if (p != null) {
                parentDelegate = p.layoutDelegate;
            } else {
                parentDelegate = null;
            }
            if (parentDelegate != null) {
                if (laysOutNew) {
                    parentDelegate.updateChildrenLayingOut(parentDelegate.childrenLayingOut - 1);
                } else {
                    parentDelegate.updateChildrenLayingOut(parentDelegate.childrenLayingOut + 1);
                }
            }
        }
    }

    /**
     * Propagates the lookahead counter in the same way as updateChildrenLayingOut: only a crossing
     * of zero reaches the parent.
     */
    public final void updateLookaheadChildrenLayingOut(final int newChildrenLayingOut) {
        boolean laysOutOld = lookaheadChildrenLayingOut == 0;
        lookaheadChildrenLayingOut = newChildrenLayingOut;
        boolean laysOutNew = lookaheadChildrenLayingOut == 0;
        if (laysOutOld != laysOutNew) {
            final LayoutTreeNode p = layoutNode.getParent();
            final NodeLayoutDelegate parentDelegate;
            if (p != null) {
                parentDelegate = p.layoutDelegate;
            } else {
                parentDelegate = null;
            }
            if (parentDelegate != null) {
                if (laysOutNew) {
                    parentDelegate.updateLookaheadChildrenLayingOut(parentDelegate.lookaheadChildrenLayingOut - 1);
                } else {
                    parentDelegate.updateLookaheadChildrenLayingOut(parentDelegate.lookaheadChildrenLayingOut + 1);
                }
            }
        }
    }

    /**
     * The two measuring flags count as one unit. The counter rises only when the first flag turns
     * on and falls only when the last one turns off. For example, setting measuring and then
     * lookaheadMeasuring adds one in total. Setting a flag to its current value changes nothing,
     * so repeated calls never count twice.
     */
    public final void setLookaheadMeasuring(final boolean value) {
        if (lookaheadMeasuring != value) {
            lookaheadMeasuring = value;
            if (value && !measuring) {
                updateChildrenLayingOut(childrenLayingOut + 1);
            } else if (!value && !measuring) {
                updateChildrenLayingOut(childrenLayingOut - 1);
            }
        }
    }

    public final void setMeasuring(final boolean value) {
        if (measuring != value) {
            measuring = value;
            if (value && !lookaheadMeasuring) {
                updateChildrenLayingOut(childrenLayingOut + 1);
            } else if (!value && !lookaheadMeasuring) {
                updateChildrenLayingOut(childrenLayingOut - 1);
            }
        }
    }

    /**
     * lookaheadLayoutPending and lookaheadLayingOut form one unit for lookaheadChildrenLayingOut,
     * following the same rule as the two measuring flags.
     */
    public final void setLookaheadLayoutPending(final boolean value) {
        if (lookaheadLayoutPending != value) {
            lookaheadLayoutPending = value;
            if (value && !lookaheadLayingOut) {
                updateLookaheadChildrenLayingOut(lookaheadChildrenLayingOut + 1);
            } else if (!value && !lookaheadLayingOut) {
                updateLookaheadChildrenLayingOut(lookaheadChildrenLayingOut - 1);
            }
        }
    }

    public final void setLookaheadLayingOut(final boolean value) {
        if (lookaheadLayingOut != value) {
            lookaheadLayingOut = value;
            if (value && !lookaheadLayoutPending) {
                updateLookaheadChildrenLayingOut(lookaheadChildrenLayingOut + 1);
            } else if (!value && !lookaheadLayoutPending) {
                updateLookaheadChildrenLayingOut(lookaheadChildrenLayingOut - 1);
            }
        }
    }

    // Refreshes the cached parent data and asks the parent to measure again when it changed.
    public final void requestRemeasure() {
        MeasurePassState measurePass = measurePassDelegate;
        NodeLayoutDelegate owner = measurePass.delegate;
        Object previousParentData = measurePass.parentData;
        LayoutTreeNode node = layoutNode;
        // Skipped when both the old and the current parent data are null. Otherwise only a dirty
        // flag triggers the refresh, and the refresh clears the flag, so each change schedules the
        // parent once.
        if ((previousParentData != null || owner.getOuterCoordinator().getParentData() != null)
                && measurePass.parentDataDirty) {
            measurePass.parentDataDirty = false;
            measurePass.parentData = owner.getOuterCoordinator().getParentData();
            final LayoutTreeNode p = node.getParent();
            if (p != null) {
                LayoutTreeNode.scheduleRemeasure(p, false, 7);
            }
        }
        LookaheadPassState lookahead = lookaheadDelegate;
        if (lookahead != null) {
            final NodeLayoutDelegate lookaheadOwner = lookahead.delegate;
            // The lookahead parent data comes from the outer coordinator's lookahead layer. When
            // both values are null, the early return ends the whole method.
            if (lookahead.parentData == null
                    && lookaheadOwner.getOuterCoordinator().getLookaheadLayer().coordinator.getParentData() == null) {
                return;
            }
            if (lookahead.parentDataDirty) {
                lookahead.parentDataDirty = false;
                lookahead.parentData = lookaheadOwner.getOuterCoordinator().getLookaheadLayer().coordinator.getParentData();
                // A node that uses lookahead schedules a normal remeasure of its parent; any other
                // node schedules a lookahead remeasure.
                if (LayoutNodes.usesLookahead(node)) {
                    final LayoutTreeNode p = node.getParent();
                    if (p != null) {
                        LayoutTreeNode.scheduleRemeasure(p, false, 7);
                        return;
                    }
                } else {
                    final LayoutTreeNode p = node.getParent();
                    if (p != null) {
                        LayoutTreeNode.scheduleLookaheadRemeasure(p, false, 7);
                    }
                }
            }
        }
    }
}
