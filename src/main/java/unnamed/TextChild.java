/*
 * Leaf node that holds a text string, reports no parent, and prints its text inside quotes.
 */
package unnamed;

public final class TextChild extends BaseNode implements ChildNode {
    public String text;

    @Override // unnamed.ChildNode
    public final ParentNode getParent() {
        return null;
    }

    @Override // java.lang.Object
    public final String toString() {
        return FloatStringKt.concat(new StringBuilder("TextChild: '"), this.text, "'");
    }
}
