/*
 * Matches an element that is the only child of its parent, or the only one with a given node name.
 * matches counts the element's siblings, itself included, whose node name equals the target. With
 * no target, it counts all children, and the element matches when the count is exactly one.
 */
package unnamed;

import java.util.List;

public final class OnlyTypeSelector implements SelectorCondition {
    public final boolean ofType;
    public final String typeName;

    public OnlyTypeSelector(boolean ofType, String typeName) {
        this.ofType = ofType;
        this.typeName = typeName;
    }

    @Override // unnamed.SelectorCondition
    public final boolean matches(DomElement element) {
        boolean ofType = this.ofType;
        String name = this.typeName;
        // For only-of-type without an explicit name, the element's own node name is the target.
        if (ofType && name == null) {
            name = element.getNodeName();
        }
        DomContainer parent = element.parent;
        int i;
        if (parent != null) {
            i = 0;
            // Every child is cast to DomElement. Example: children p, span, p give span a count of
            // 1 and a match, but p a count of 2 and no match.
            for (DomNode node : (List<DomNode>) parent.getChildren()) {
                DomElement child = (DomElement) node;
                if (name != null && !child.getNodeName().equals(name)) {
                    continue;
                }
                i++;
            }
        } else {
            // A root element with no parent is treated as its parent's only child and matches.
            i = 1;
        }
        return i == 1;
    }

    @Override
    public final String toString() {
        if (this.ofType) {
            return StringAndStyleUtils.concatThree("only-of-type <", this.typeName, ">");
        }
        return "only-child";
    }
}
