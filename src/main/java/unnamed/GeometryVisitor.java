/*
 * Walks a geometry's components depth first, descending into collections and passing each other
 * component to processGeometry until isDone reports true.
 */
package unnamed;

public abstract class GeometryVisitor {
    private boolean done = false;

    public abstract boolean isDone();

    public abstract void processGeometry(Geometry2 geometry2);

    public final void applyTo(Geometry2 geometry2) {
        for (int i = 0; i < geometry2.getNumGeometries() && !this.done; i++) {
            Geometry2 geometryN = geometry2.getGeometryN(i);
            if (geometryN instanceof GeometryCollection) {
                applyTo(geometryN);
            } else {
                processGeometry(geometryN);
                if (isDone()) {
                    // done persists on the instance, so once it is set every later applyTo call
                    // processes nothing.
                    this.done = true;
                    return;
                }
            }
        }
    }
}
