/*
 * Coordinator for a layout node's own measuring, placing, drawing, hit testing and alignment
 * queries. Intrinsic sizes are forwarded to the node's measure policy through its intrinsics
 * scope, and measure runs the node's measure policy over its child measurables. Drawing and hit
 * testing walk the z-sorted children. Alignment lines come from the lookahead delegate when there
 * is one, otherwise from a child layout pass. measureNode is the tail node tied to this
 * coordinator.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LayoutModifierNode extends Listener2 {
    public MeasureWrapper lookaheadDelegate;

    public final TailNode measureNode;

    public static final PaintHandle layoutBoundsPaint;

    public LayoutModifierNode(SemanticsNode layoutNode) {
        super(layoutNode);
        // The tail node starts with an empty aggregate kind set and points back at this
        // coordinator.
        TailNode innerNode = new TailNode();
        innerNode.aggregateKindSet = 0;
        innerNode.coordinator = this;
        this.measureNode = innerNode;
        // The lookahead delegate is only created up front when the node has a lookahead root;
        // ensureLookaheadDelegate can add it later.
        this.lookaheadDelegate = (layoutNode.lookaheadRoot != null ? new MeasureWrapper(this) : null);
    }

    @Override
    public int minIntrinsicWidth(int height) {
        FlowCollectLambda scope = this.layoutNode.getIntrinsicsScope();
        // Intrinsic queries use the scope node's measure coordinator and its child measurables
        // rather than this coordinator directly.
        return scope.policy().minIntrinsicWidth(((SemanticsNode) scope.node).nodes.measure, ((SemanticsNode) scope.node).childMeasurables(), height);
    }

    @Override
    public int maxIntrinsicWidth(int height) {
        FlowCollectLambda scope = this.layoutNode.getIntrinsicsScope();
        return scope.policy().maxIntrinsicWidth(((SemanticsNode) scope.node).nodes.measure, ((SemanticsNode) scope.node).childMeasurables(), height);
    }

    @Override
    public DrawScope measure(long constraints) {
        // Constraints are recorded before the policy runs, so the policy sees the current values.
        this.setMeasurementConstraints(constraints);
        SemanticsNode layoutNode = this.layoutNode;
        ArrayCloser children = layoutNode.getChildren();
        Object[] items = children.items;
        int count = children.size;
        int index = 0;
        // Resets each child's measuredByParent to NotUsed before the policy runs, so no value from
        // an earlier pass is left on any child.
        while (index < count) {
            ((SemanticsNode) items[index]).layoutDelegate.measurePassDelegate.measuredByParent = MeasureBlockMode.NotUsed;
            ++index;
        }
        this.setMeasureResult(layoutNode.measurePolicy.measure(this, layoutNode.childMeasurables(), constraints));
        this.onMeasured();
        return this;
    }

    @Override
    public void ensureLookaheadDelegate() {
        if (this.lookaheadDelegate == null) {
            this.lookaheadDelegate = new MeasureWrapper(this);
        }
    }

    @Override
    public LookaheadBase getLookaheadDelegate() {
        return this.lookaheadDelegate;
    }

    @Override
    public BaseSubscriber getTail() {
        return measureNode;
    }

    @Override
    public void placeAt(long position, float zIndex, Function1 layerBlock) {
        // Places this coordinator first; the node is only told it was placed when this is not a
        // shallow placement.
        this.placeSelf(position, zIndex, layerBlock);
        if (isShallowPlacing) {
            return;
        }
        this.layoutNode.layoutDelegate.measurePassDelegate.onNodePlaced();
    }

    @Override
    public void hitTestChildren(HitTestSource hitTestSource, long pointerPosition, HitResults hitTestResult, int hitTestMode, boolean isInLayer) {
        SemanticsNode layoutNode = this.layoutNode;
        boolean hit;
        // A hit needs the source to accept the node, then the pointer inside the bounds, or, in
        // mode 1 only, inside the minimum touch target. That case clears isInLayer for the
        // children.
        if (!hitTestSource.shouldHitTest(layoutNode)) {
            hit = false;
        } else if (this.isPointerInBounds(pointerPosition)) {
            hit = true;
        } else if (hitTestMode == 1) {
            float distance = this.distanceInMinimumTouchTarget(pointerPosition, this.minimumTouchTargetSize());
            // finite distance: the pointer is within the minimum touch target
            if ((Float.floatToRawIntBits(distance) & Integer.MAX_VALUE) < 2139095040) {
                hit = true;
                isInLayer = false;
            } else {
                hit = false;
            }
        } else {
            hit = false;
        }
        if (hit) {
            // The hit depth is saved so child tests can change it and it can be restored after the
            // loop.
            int savedDepth = hitTestResult.hitDepth;
            ArrayCloser children = layoutNode.getZSortedChildren();
            Object[] items = children.items;
            childLoop:
            for (int index = children.size - 1; index >= 0; index--) {
                SemanticsNode child = (SemanticsNode) items[index];
                if (child.isPlaced()) {
                    hitTestSource.childHitTest(child, pointerPosition, hitTestResult, hitTestMode, isInLayer);
                    long hitTestResultSize = hitTestResult.findBestHitDistance();
                    // A negative distance that is in the layer and not just in expanded bounds is
                    // a direct hit on this child; the code below then decides whether later
                    // siblings may still be tested.
                    if (HitDistance.distance(hitTestResultSize) < 0.0f && HitDistance.isInLayer(hitTestResultSize) && !HitDistance.isInExpandedBounds(hitTestResultSize)) {
                        Listener2 coordinator = child.nodes.measure;
                        BaseSubscriber head = coordinator.headNode(NodeKinds.of(16));
                        // If the child has no attached head node of kind bit 0x10, the search
                        // stops at this child.
                        if (head == null || !head.isAttached) {
                            break;
                        }
                        if (!head.node.isAttached) {
                            Checks.fail("visitLocalDescendants called on an unattached node");
                        }
                        BaseSubscriber node = head.node;
                        if ((node.aggregateKindSet & 0x10) != 0) {
                            for (; node != null; node = node.child) {
                                if ((node.kindSet & 0x10) != 0) {
                                    BaseSubscriber current = node;
                                    ArrayCloser stack = null;
                                    // Depth-first walk over pointer-input nodes: a delegating node
                                    // with one matching delegate continues into it directly, and
                                    // several matching delegates are pushed on the stack and
                                    // popped one at a time.
                                    while (current != null) {
                                        if (current instanceof PointerInputNode) {
                                            if (((PointerInputNode) current).sharesInputWithSiblings()) {
                                                // keep the hit and let the next sibling be tested too
                                                hitTestResult.hitDepth = hitTestResult.values.size - 1;
                                                continue childLoop;
                                            }
                                        } else if ((current.kindSet & 0x10) != 0 && current instanceof DelegatingBaseNode) {
                                            BaseSubscriber delegate = ((DelegatingBaseNode) current).delegate;
                                            int found = 0;
                                            for (; delegate != null; delegate = delegate.child) {
                                                if ((delegate.kindSet & 0x10) != 0) {
                                                    if (++found == 1) {
                                                        current = delegate;
                                                    } else {
                                                        if (stack == null) {
                                                            stack = new ArrayCloser(new BaseSubscriber[16]);
                                                        }
                                                        if (current != null) {
                                                            stack.add(current);
                                                            current = null;
                                                        }
                                                        stack.add(delegate);
                                                    }
                                                }
                                            }
                                            if (found == 1) {
                                                continue;
                                            }
                                        }
                                        // A PointerInputNode that doesn't share input, or a node
                                        // with no matching delegate, pops the next pending node;
                                        // an empty stack ends the walk.
                                        current = NodeStacks.pop(stack);
                                    }
                                }
                            }
                        }
                        // No node shared input with siblings, so this child's hit ends the sibling
                        // search.
                        break;
                    }
                }
            }
            // Restores the depth saved before the loop, whichever way it ended.
            hitTestResult.hitDepth = savedDepth;
        }
    }

    @Override
    public int minIntrinsicHeight(int width) {
        FlowCollectLambda scope = this.layoutNode.getIntrinsicsScope();
        return scope.policy().minIntrinsicHeight(((SemanticsNode) scope.node).nodes.measure, ((SemanticsNode) scope.node).childMeasurables(), width);
    }

    @Override
    public void drawContent(PathSink canvas, GraphicsLayerHandle graphicsLayer) {
        SemanticsNode layoutNode = this.layoutNode;
        NodeOwner owner = Owners.requireOwner(layoutNode);
        // Placed children are drawn in z-sorted order, so later ones are drawn over earlier ones.
        ArrayCloser children = layoutNode.getZSortedChildren();
        Object[] items = children.items;
        int count = children.size;
        int index = 0;
        while (index < count) {
            SemanticsNode child = (SemanticsNode) items[index];
            if (child.isPlaced()) {
                child.draw(canvas, graphicsLayer);
            }
            ++index;
        }
        boolean showLayoutBounds = ((SemanticsOwnerView) owner).getShowLayoutBounds();
        if (showLayoutBounds) {
            // measuredSize packs width in the high 32 bits and height in the low 32. For 100 by 40
            // the outline is (0.5, 0.5, 99.5, 39.5), so a 1-pixel stroke stays inside the bounds.
            canvas.drawRect(0.5f, 0.5f, (float) (int) (this.measuredSize >> 32) - 0.5f, (float) (int) (this.measuredSize & 4294967295L) - 0.5f, layoutBoundsPaint);
        }
    }

    @Override
    public int getAlignmentLine(AlignmentKey alignmentLine) {
        MeasureWrapper delegate = this.lookaheadDelegate;
        // With a lookahead delegate the query goes to it, and none of the state below is touched.
        if (delegate != null) {
            return delegate.getAlignmentLine(alignmentLine);
        }
        MeasurePass measurePass = this.layoutNode.layoutDelegate.measurePassDelegate;
        AlignmentLinesState alignmentLinesOwner = measurePass.alignmentLines;
        // Unless this is already an alignment query, records whether the line was read during
        // parent measuring or parent layout. During measuring, dirty lines also mark layout as
        // pending for alignment.
        if (!measurePass.isDuringAlignmentQuery) {
            if (measurePass.delegate.layoutState == NodeState.Measuring) {
                alignmentLinesOwner.usedDuringParentMeasurement = true;
                if (alignmentLinesOwner.dirty) {
                    measurePass.layoutPending = true;
                    measurePass.layoutPendingForAlignment = true;
                }
            } else {
                alignmentLinesOwner.usedDuringParentLayout = true;
            }
        }
        FloatHolder lineOwner = measurePass.alignmentOwner();
        boolean wasPlacing = lineOwner.isQuerying;
        // isQuerying is set while children are laid out and then set back to its previous value,
        // so nested queries keep the outer state.
        lineOwner.isQuerying = true;
        measurePass.layoutChildren();
        lineOwner.isQuerying = wasPlacing;
        Integer v = (Integer) alignmentLinesOwner.alignmentLineMap.get(alignmentLine);
        // Integer.MIN_VALUE signals that the line is not in the map.
        return v != null ? v : Integer.MIN_VALUE;
    }

    @Override
    public int maxIntrinsicHeight(int width) {
        FlowCollectLambda scope = this.layoutNode.getIntrinsicsScope();
        return scope.policy().maxIntrinsicHeight(((SemanticsNode) scope.node).nodes.measure, ((SemanticsNode) scope.node).childMeasurables(), width);
    }

    static {
        // Built once and shared by every instance for the layout-bounds outline in drawContent.
        PaintHandle paint = ComposeHelpers.newPaint();
        paint.setColor(ColorDefaults.boundsColor);
        paint.setStrokeWidth(1.0f);
        paint.setStyle(1);
        layoutBoundsPaint = paint;
    }
}
