package unnamed;

import java.util.Iterator;

/**
 * Iterates over a tree's nodes as long as consecutive nodes share the same key;
 * returns null once the key changes or the nodes run out.
 */
class NodeIterator implements Iterator {

    private Tree tree;
    private RootNode root;
    private Iterator nodes;

    // the node returned last
    private TreeNode currentNode = null;
    // the node to be returned next
    private TreeNode nextNode = null;
    // the key of the node returned last
    private int nextMin = 0;

    public NodeIterator(Tree tree) {
        this.tree = tree;
        root = tree.getRoot();
        nodes = tree.nodeIterator();
        // One node is always fetched ahead, so hasNext tells whether any node remains.
        fetchNext();
    }
    private void fetchNext() {
        if (nodes.hasNext()) {
            nextNode = (TreeNode) nodes.next();
            return;
        }
        nextNode = null;
    }
    @Override
    public final boolean hasNext() {
        return nextNode != null;
    }
    @Override
    public final Object next() {
        TreeNode current = currentNode;
        TreeNode next = nextNode;
        // The first call returns the first node whatever its key. Check hasNext first, because on
        // an empty tree next is null here.
        if (current == null) {
            currentNode = next;
            nextMin = next.key;
            fetchNext();
            return currentNode;
        }
        if (next == null) {
            return null;
        }
        int key = next.key;
        if (key == current.key) {
            currentNode = next;
            nextMin = key;
            fetchNext();
            return currentNode;
        }
        // On a key change the iterator does not advance, so every later call returns null while
        // hasNext stays true.
        return null;
    }
    @Override
    public final void remove() {
        throw new UnsupportedOperationException(getClass().getName());
    }
}
