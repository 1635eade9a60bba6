/*
 * Derives an offset by summing all x and all y values of a geometry, then shifts geometries by
 * that offset or by its negation. commitAccumulator must run before applyOffset, getOffset or
 * revertOffset, because the offset is null until then.
 */
package unnamed;

public class GeometryTranslator {
    private Coordinate2 offset;
    /**
     * The accumulator is never reset, so a second commitAccumulator adds the new geometry's
     * coordinates onto the earlier sums.
     */
    private OffsetAccumulator accumulator = new OffsetAccumulator();

    public final void commitAccumulator(Geometry2 geometry) {
        geometry.apply(this.accumulator);
        // For example, the coordinates (1, 2) and (3, 4) give the offset (4, 6).
        this.offset = this.accumulator.toOffset();
    }

    public final void applyOffset(Geometry2 geometry) {
        geometry.apply(new OffsetTranslator(this.offset));
        geometry.geometryChanged();
    }

    public final Coordinate2 getOffset() {
        return this.offset;
    }

    public final Geometry2 revertOffset(Geometry2 geometry2) {
        Coordinate2 coordinate2 = this.offset;
        // A zero offset leaves the geometry untouched. Otherwise a negated copy is applied so the
        // stored offset keeps its sign; for example, (4, 6) moves every coordinate by (-4, -6).
        if (coordinate2.x != 0.0d || coordinate2.y != 0.0d) {
            Coordinate2 l = new Coordinate2(coordinate2);
            l.x = -l.x;
            l.y = -l.y;
            geometry2.apply(new OffsetTranslator(l));
            geometry2.geometryChanged();
        }
        return geometry2;
    }

    public static class OffsetTranslator implements CoordinateSequenceFilter {
        Coordinate2 offset;

        public OffsetTranslator(Coordinate2 coordinate2) {
            this.offset = coordinate2;
        }

        @Override // unnamed.CoordinateSequenceFilter
        public final void filter(CoordinateSequence seq, int i) {
            // Only ordinates 0 and 1 (x and y) are shifted; any further ordinate is left as it is.
            double x = seq.getOrdinate(i, 0) + offset.x;
            double y = seq.getOrdinate(i, 1) + offset.y;
            seq.setOrdinate(i, 0, x);
            seq.setOrdinate(i, 1, y);
        }

        @Override // unnamed.CoordinateSequenceFilter
        public final boolean isDone() {
            // Returning false keeps the filter running over every coordinate.
            return false;
        }

        @Override // unnamed.CoordinateSequenceFilter
        public final boolean isGeometryChanged() {
            return true;
        }
    }

    public static class OffsetAccumulator implements CoordinateConsumer {
        private DoubleSum xAccumulator = new DoubleSum();
        private DoubleSum yAccumulator = new DoubleSum();

        @Override // unnamed.CoordinateConsumer
        public final void consume(Coordinate2 coordinate) {
            this.xAccumulator.add(coordinate.x);
            this.yAccumulator.add(coordinate.y);
        }

        public final Coordinate2 toOffset() {
            return new Coordinate2(this.xAccumulator.sum(), this.yAccumulator.sum());
        }
    }
}
