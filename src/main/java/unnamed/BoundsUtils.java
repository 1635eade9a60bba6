/*
 * Tests whether a point, packed as two float bit patterns in one long (x high, y low), lies inside
 * a drag node's rectangle placed at its root-relative origin. It returns false when the node or
 * its outer coordinator's tail node is detached.
 */
package unnamed;

public abstract class BoundsUtils {

    public static final boolean containsPoint(final DragNode dragNode, final long n) {
        if (!dragNode.node.isAttached) {
            return false;
        }
        final CoordinateNode coordinates = NodeUtils.requireLayoutNode(dragNode).nodes.outerCoordinator;
        if (!coordinates.tailNode.isAttached) {
            return false;
        }
        // packed float pairs: x in the high 32 bits, y in the low 32 bits
        final long rootOffset = coordinates.localToRoot(0L);
        final float intBitsToFloat = Float.intBitsToFloat((int)(rootOffset >> 32));
        final float intBitsToFloat2 = Float.intBitsToFloat((int)(rootOffset & 0xFFFFFFFFL));
        final long size = dragNode.size;
        // Size packs int width and height rather than float bits, so each half is cast to int and
        // added directly. All four edges are inclusive.
        final float n2 = intBitsToFloat2 + (int)(size & 0xFFFFFFFFL);
        final float intBitsToFloat3 = Float.intBitsToFloat((int)(n >> 32));
        return intBitsToFloat <= intBitsToFloat3 && intBitsToFloat3 <= intBitsToFloat + (int)(size >> 32) && intBitsToFloat2 <= Float.intBitsToFloat((int)(n & 0xFFFFFFFFL)) && Float.intBitsToFloat((int)(n & 0xFFFFFFFFL)) <= n2;
    }
}
