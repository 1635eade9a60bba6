/*
 * Simplifies a geometry's coordinates within a distance tolerance, using a GeometryTransformer
 * subclass that is rebuilt from the builder's settings on each computeResult call. The transformer
 * simplifies each coordinate sequence and drops polygon rings that no longer form a line string.
 * When single-sided mode is on, it repairs polygonal results that fail validity by buffering them
 * by zero. Set the tolerance and mode before calling computeResult, because the transformer copies
 * them at creation.
 */
package unnamed;

public class BufferBuilder2 {
    private double tolerance;

    /**
     * Defaults to true, so invalid polygon output is repaired unless a caller turns this off.
     */
    private boolean singleSided = true;

    private Geometry2 inputGeometry;

    public BufferBuilder2(Geometry2 inputGeometry) {
        this.inputGeometry = inputGeometry;
    }

    /**
     * Builds a builder, sets the tolerance and runs it in one step, using the default single-sided
     * mode.
     */
    public static Geometry2 buffer(Geometry2 geometry, double tolerance) {
        BufferBuilder2 builder = new BufferBuilder2(geometry);
        builder.setTolerance(tolerance);
        return builder.computeResult();
    }

    public final Geometry2 computeResult() {
        // An empty input skips the transformer and returns a copy of itself.
        if (this.inputGeometry.isEmpty()) {
            return this.inputGeometry.copy();
        }
        SimplifyingTransformer simplifyingTransformer = new SimplifyingTransformer(this.singleSided, this.tolerance);
        return simplifyingTransformer.transform(this.inputGeometry);
    }

    public final void setTolerance(double tolerance) {
        // A negative tolerance is reported, and the previous tolerance (0.0 initially) is kept.
        if (tolerance < 0.0d) {
            ErrorReporter2.illegalArgument("Tolerance must be non-negative");
            return;
        }
        this.tolerance = tolerance;
    }

    public final void setSingleSided(boolean singleSided) {
        this.singleSided = singleSided;
    }

    public static class SimplifyingTransformer extends GeometryTransformer {
        private boolean singleSided;
        private double tolerance;

        public SimplifyingTransformer(boolean singleSided, double tolerance) {
            this.singleSided = singleSided;
            this.tolerance = tolerance;
        }

        /**
         * Returns the output unchanged when single-sided mode is off or the result is a valid
         * two-dimensional geometry. Otherwise it returns buffer(0.0), which also applies to
         * results of lower dimension.
         */
        private Geometry2 ensureValidOutput(Geometry2 geomOut) {
            boolean isValidPolygon = false;
            if (geomOut.getDimension() == 2 && geomOut.isValid()) {
                isValidPolygon = true;
            }
            if (!this.singleSided || isValidPolygon) {
                return geomOut;
            }
            return geomOut.buffer(0.0d);
        }

        @Override
        public final CoordinateSequence transformCoordinates(CoordinateSequence coords, Geometry2 parent) {
            Coordinate2[] resultCoords;
            // Collapsed results are kept for every parent except a LineStringGeometry, where
            // collapse is allowed.
            boolean preserveCollapsed = (parent instanceof LineStringGeometry) ^ true;
            Coordinate2[] inputPts = coords.toCoordinateArray();
            // An empty sequence yields an empty result without calling the simplifier.
            if (inputPts.length == 0) {
                resultCoords = new Coordinate2[0];
            } else {
                resultCoords = CoordinateSimplifier.simplify(inputPts, this.tolerance, preserveCollapsed);
            }
            return factory.getCoordinateSequenceFactory().create(resultCoords);
        }

        @Override
        public final Geometry2 transformLinearRing(LineStringGeometry g, Geometry2 parent) {
            boolean parentIsPolygon;
            boolean removeDegenerateRings;
            // A ring whose simplification is no longer a LineStringGeometry is dropped only when
            // it belongs to a polygon. Returning null removes it from the rebuilt polygon.
            if (parent instanceof Polygon2) {
                parentIsPolygon = true;
            } else {
                parentIsPolygon = false;
            }
            removeDegenerateRings = parentIsPolygon;
            Geometry2 simp = super.transformLinearRing(g, parent);
            if (!removeDegenerateRings || (simp instanceof LineStringGeometry)) {
                return simp;
            } else {
                return null;
            }
        }

        @Override
        public final Geometry2 transformMultiPolygon(MultiPolygon geom, Geometry2 parent) {
            return ensureValidOutput(super.transformMultiPolygon(geom, parent));
        }

        @Override
        public final Geometry2 transformPolygon(Polygon2 geom, Geometry2 parent) {
            // Empty polygons are dropped from the output.
            if (geom.isEmpty()) {
                return null;
            }
            Geometry2 simp = super.transformPolygon(geom, parent);
            // Member polygons are not repaired one by one; transformMultiPolygon repairs the
            // assembled result once.
            if (parent instanceof MultiPolygon) {
                return simp;
            }
            return ensureValidOutput(simp);
        }
    }
}
