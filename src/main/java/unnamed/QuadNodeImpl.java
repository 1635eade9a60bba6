/*
 * Node of a binary tree over one-dimensional ranges: each node covers its bounds, splits them at
 * their midpoint, and holds children for the lower (index 0) and upper (index 1) halves one depth
 * level down. A range that getSubnodeIndex cannot place in one half (index -1) stays at the
 * current node. createNode grows a tree to cover a new range by building a fresh root and
 * inserting the old tree beneath it; findLeaf descends and creates missing children, while
 * findNode only follows existing ones.
 */
package unnamed;

public class QuadNodeImpl extends QuadNode {
    private Range2 bounds;
    private int depth;
    private double midpoint;

    public QuadNodeImpl(Range2 xRange, int depth) {
        this.bounds = xRange;
        this.depth = depth;
        // For bounds [0, 8] the midpoint is 4.
        this.midpoint = (xRange.getMin() + xRange.getMax()) / 2.0d;
    }

    /**
     * Index 0 gives [min, midpoint], index 1 gives [midpoint, max], so bounds [0, 8] yield [0, 4]
     * and [4, 8]; any other index gives [0, 0].
     */
    private QuadNodeImpl createQuadrant(int i) {
        double min;
        double max;
        if (i == 0) {
            min = this.bounds.getMin();
            max = this.midpoint;
        } else if (i != 1) {
            max = 0.0d;
            min = 0.0d;
        } else {
            min = this.midpoint;
            max = this.bounds.getMax();
        }
        return new QuadNodeImpl(new Range2(min, max), this.depth - 1);
    }

    private QuadNodeImpl getOrCreateChild(int i) {
        QuadNodeImpl[] quadNodeImplArr = this.children;
        if (quadNodeImplArr[i] == null) {
            quadNodeImplArr[i] = createQuadrant(i);
        }
        return this.children[i];
    }

    public final void insertNode(QuadNodeImpl quadNodeImpl) {
        Preconditions4.isTrue(this.bounds == null || this.bounds.encloses(quadNodeImpl.getBounds()), null);
        int f = QuadNode.getSubnodeIndex(quadNodeImpl.getBounds(), this.midpoint);
        // A node exactly one level below attaches directly; deeper nodes get an intermediate child
        // built first, which replaces any child already stored at that index.
        if (quadNodeImpl.depth == this.depth - 1) {
            this.children[f] = quadNodeImpl;
            return;
        }
        QuadNodeImpl createQuadrant = createQuadrant(f);
        createQuadrant.insertNode(quadNodeImpl);
        this.children[f] = createQuadrant;
    }

    @Override
    public final boolean isSearchMatch(Range2 queryEnv) {
        return queryEnv.overlaps(this.bounds);
    }

    public static QuadNodeImpl createNode(QuadNodeImpl itemTree, Range2 ev) {
        // Copying ev keeps expandTo from changing the caller's range.
        Range2 rnd = new Range2(ev);
        if (itemTree != null) {
            rnd.expandTo(itemTree.getBounds());
        }
        QuadNodeImpl node = createRoot(rnd);
        if (itemTree != null) {
            node.insertNode(itemTree);
        }
        return node;
    }

    public static QuadNodeImpl createRoot(Range2 itemEnv) {
        ZoomLevelTracker root = new ZoomLevelTracker(itemEnv);
        return new QuadNodeImpl(root.getTiles(), root.getLevel());
    }

    public final QuadNode findNode(Range2 searchEnv) {
        QuadNode node = this;
        int i = QuadNode.getSubnodeIndex(searchEnv, this.midpoint);
        if (i != -1) {
            QuadNodeImpl childNode = this.children[i];
            if (childNode != null) {
                // Descends only through existing children and returns the deepest node reached
                // whose half contains searchEnv.
                node = childNode.findNode(searchEnv);
            }
        }
        return node;
    }

    public final Range2 getBounds() {
        return this.bounds;
    }

    public final QuadNodeImpl findLeaf(Range2 searchEnv) {
        int childIndex = QuadNode.getSubnodeIndex(searchEnv, this.midpoint);
        // Creates children along the way, so the returned node always lies on a path built down to
        // where searchEnv straddles a midpoint.
        return childIndex == -1 ? this : getOrCreateChild(childIndex).findLeaf(searchEnv);
    }
}
