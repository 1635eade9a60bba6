/*
 * Collects Polygon2 geometries into a list. A Polygon2 passed in directly becomes the only
 * element. A GeometryCollection is walked with apply using a LeafCollector that keeps the polygons
 * it visits. Any other geometry adds nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class LeafCollector implements ComponentVisitor {
    private List collected;

    public LeafCollector(List collected) {
        this.collected = collected;
    }

    @Override
    public final void visit(Geometry2 geom) {
        // Visited components that aren't Polygon2 are ignored.
        if (geom instanceof Polygon2) {
            this.collected.add(geom);
        }
    }

    public static List collectLeafNodes(Geometry2 geom) {
        List collected = new ArrayList();
        LeafCollector.collectLeafNodesInto(geom, collected);
        return collected;
    }

    /**
     * Appends to the caller's list and returns that same list, so results from several calls can
     * go into one list.
     */
    public static List collectLeafNodesInto(Geometry2 geom, List collected) {
        if (geom instanceof Polygon2) {
            collected.add(geom);
            return collected;
        }
        if (geom instanceof GeometryCollection) {
            geom.apply(new LeafCollector(collected));
        }
        return collected;
    }

}
