/*
 * Walks triangles breadth-first. Starting triangles are queued, then drain removes each one from
 * the front and, for each of its three vertices, offers the triangle reached through that vertex's
 * node to the visitor, queueing it when the visitor returns true. No visited set is kept, so the
 * walk only ends if the visitor refuses triangles it has already accepted.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedList;

public class NodeQueue {
    private LinkedList queue = new LinkedList();

    private void expandChildren(Triangle triangle, TriangleVisitor visitor) {
        triangle.neighbors();
        for (int i = 0; i < 3; i++) {
            Triangle neighbour = (Triangle) triangle.vertexAt(i).getNode().getTriangle();
            if (neighbour != null && visitor.visit(triangle, i, neighbour)) {
                queue.addLast(neighbour);
            }
        }
    }

    public final void enqueue(Triangle triangle) {
        queue.addLast(triangle);
    }

    public final void enqueueAll(Collection triangles) {
        queue.addAll(triangles);
    }

    public final void drain(TriangleVisitor visitor) {
        while (!queue.isEmpty()) {
            Triangle tri = (Triangle) queue.removeFirst();
            expandChildren(tri, visitor);
        }

    }
}
