package unnamed;

/**
 * Produces a point between two geometries. Copies of both go through a fresh GeometryTranslator
 * and are aligned using their distance. They are then interpolated at a level, and the result gets
 * the translator's offset.
 */
public class PointSubdivider {
    private double distance;
    private GeometryTranslator transformer;
    private Geometry2[] endpoints = new Geometry2[2];

    /**
     * Constructs a new instance of PointSubdivider with two input points.
     * @param a The first point of the interpolation segment.
     * @param b The second point of the interpolation segment.
     */
    public PointSubdivider(Geometry2 a, Geometry2 b) {
        endpoints[0] = a;
        endpoints[1] = b;
        // endpoints is never reassigned after construction, so this distance stays in step with
        // them.
        updateDistance();
    }

    private void updateDistance() {
        distance = VectorMath.distance(endpoints[0], endpoints[1]);
    }

    private Geometry2 applyTo(Geometry2 point) {
        transformer.applyOffset(point);
        return point;
    }

    private Geometry2[] prepareTransform(Geometry2[] endpoints) {
        // Each call replaces the shared transformer, so one instance must not evaluate on two
        // threads at once; applyTo uses the translator from the latest call.
        transformer = new GeometryTranslator();
        GeometryTranslator buf = transformer;
        buf.commitAccumulator(endpoints[0]);
        buf.commitAccumulator(endpoints[1]);

        // Copies go to revertOffset so the stored endpoints are never passed to it.
        return new Geometry2[]{
            transformer.revertOffset(endpoints[0].copy()),
            transformer.revertOffset(endpoints[1].copy())
        };
    }

    private Geometry2 refine(Geometry2 point) {
        Geometry2 refined;
        refined = new VectorMath(point).adjust(point, distance);
        return refined;
    }

    private Geometry2[] refinePair(Geometry2[] endpoints) {
        endpoints = prepareTransform(endpoints);
        return VectorMath.alignPair(endpoints[0], endpoints[1], distance);
    }

    public final Geometry2 evaluateAt(int level) {
        Geometry2[] refined = refinePair(endpoints);
        Geometry2 x = Interpolator2.interpolate(refined[0], refined[1], level);
        return applyTo(x);
    }

    /**
     * Blends two points with degree 1.
     * @param a The first point of the interpolation segment.
     * @param b The second point of the interpolation segment.
     */
    public static Geometry2 blendLinear(Geometry2 a, Geometry2 b) {
        return blendWithDegree(a, b, 1);
    }

    /**
     * Blends two points with degree 2.
     * @param a The first point of the interpolation segment.
     * @param b The second point of the interpolation segment.
     */
    public static Geometry2 blendQuadratic(Geometry2 a, Geometry2 b) {
        return blendWithDegree(a, b, 2);
    }

    /**
     * Blends two points with degree 3.
     * @param a The first point of the interpolation segment.
     * @param b The second point of the interpolation segment.
     */
    public static Geometry2 blendCubic(Geometry2 a, Geometry2 b) {
        return blendWithDegree(a, b, 3);
    }

    /**
     * Blends two points with degree 4.
     * @param a The first point of the interpolation segment.
     * @param b The second point of the interpolation segment.
     */
    public static Geometry2 blendQuartic(Geometry2 a, Geometry2 b) {
        return blendWithDegree(a, b, 4);
    }

    /**
     * Blends two points with the given degree.
     * @param a The first point of the interpolation segment.
     * @param b The second point of the interpolation segment.
     * @param level the degree of the blend
     */
    public static Geometry2 blendWithDegree(Geometry2 a, Geometry2 b, int level) {
        // A new subdivider per call, so the static blends share no state.
        PointSubdivider subdivider = new PointSubdivider(a, b);
        Geometry2 result = subdivider.evaluateAt(level);
        return result;
    }

}
