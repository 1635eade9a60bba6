/*
 * A ring of edges that follows each edge's next link, so every walk starts at the start edge and
 * stops when the links lead back to it. Linking an edge only stores this ring on it.
 * collectUnlinked and updateAll both rely on the next links forming a closed loop through the
 * start edge.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CircularNodeList extends EdgeRing {
    @Override
    public final void link(RingEdge edge, EdgeRing ring) {
        edge.setRing(ring);
    }

    @Override
    public final RingEdge nextNode(RingEdge edge) {
        return edge.getNext();
    }

    public CircularNodeList(RingEdge start, GeometryFactory geometryFactory) {
        super(start, geometryFactory);
    }

    public CircularNodeList(RingEdge start, GeometryFactory geometryFactory, int i) {
        super(start, geometryFactory);
    }

    // Walks the ring once, from the start edge back to it
    public final List collectUnlinked() {
        List listA = new ArrayList();
        RingEdge edge = this.startEdge;
        do {
            if (edge.getRing() == null) {
                listA.add(new SubRing(edge, this.geometryFactory, 0));
            }
            edge = edge.getNext();
        } while (edge != this.startEdge);
        return listA;
    }

    public final void updateAll() {
        RingEdge edge = this.startEdge;
        do {
            ((EdgeStar) edge.getNode().getEdges()).linkRing(this);
            edge = edge.getNext();
        } while (edge != this.startEdge);
    }
}
