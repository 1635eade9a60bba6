/*
 * Serves as the base for builders that create a geometry inside a target envelope, which is the
 * unit square 0..1 until setEnvelope. From that envelope it derives a centre, a scale, a radius
 * and a square area for subclasses' buildGeometry.
 */
package unnamed;

public abstract class BufferBuilder {
    protected GeometryFactory geometryFactory;
    protected Envelope2 envelope = new Envelope2(0.0, 1.0, 0.0, 1.0);
    protected int quadrantSegments = 0;

    public BufferBuilder(GeometryFactory geometryFactory) {
        this.geometryFactory = geometryFactory;
    }

    /**
     * The factory's precision model rounds the new coordinate in place before it is returned.
     */
    public Coordinate2 toPreciseCoordinate(double x, double y) {
        Coordinate2 coordinate = new Coordinate2(x, y);
        geometryFactory.getPrecisionModel().makePrecise(coordinate);
        return coordinate;
    }

    public final Coordinate2 getCentre() {
        return envelope.centre();
    }

    public final double getScale() {
        // The scale is the shorter side. For example, an envelope 0..4 by 0..2 gives scale 2,
        // radius 1 and centre (2, 1).
        return Math.min(envelope.getWidth(), envelope.getHeight());
    }

    public final Envelope2 getEnvelope() {
        return envelope;
    }

    /**
     * Creates the geometry.
     *
     * @return the created geometry
     */
    public abstract Geometry2 buildGeometry();

    public final double getRadius() {
        return getScale() / 2.0;
    }

    public final LineSegment getDiagonalSegment() {
        double radius = getRadius();
        Coordinate2 centre = envelope.centre();
        // Both endpoints share y = centre.y - radius. With the example above, the segment runs
        // from (1, 0) to (3, 0), the bottom edge of the square envelope.
        Coordinate2 p0 = new Coordinate2(centre.x - radius, centre.y - radius);
        Coordinate2 p1 = new Coordinate2(centre.x + radius, centre.y - radius);
        return new LineSegment(p0, p1);
    }

    public final Envelope2 getSquareEnvelope() {
        double radius = getRadius();
        Coordinate2 centre = envelope.centre();
        // The square has the envelope's centre and a side equal to the scale; the example gives x
        // 1..3 and y 0..2.
        return new Envelope2(centre.x - radius, centre.x + radius, centre.y - radius, centre.y + radius);
    }

    public final void setEnvelope(Envelope2 envelope2) {
        this.envelope = envelope2;
    }

    public final void setQuadrantSegments(int segs) {
        quadrantSegments = segs;
    }
}
