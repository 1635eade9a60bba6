/*
 * A node filter chosen by kind: 0 matches nodes without children, 1 matches nodes without a
 * parent, and any other kind matches nothing. toString gives the matching name.
 */
package unnamed;

public final class NodeCondition implements NodeFilter {
    public final int kind;

    public NodeCondition(int i) {
        this.kind = i;
    }

    @Override
    public final boolean matches(TreeNode node) {
        switch (this.kind) {
            case 0:
                // A node that is not a VisitableNode counts as having no children.
                return !(node instanceof VisitableNode) || ((VisitableNode) node).getChildren().size() == 0;
            case 1:
                return node.parent == null;
            default:
                return false;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "empty";
            case 1:
                return "root";
            default:
                return "target";
        }
    }
}
