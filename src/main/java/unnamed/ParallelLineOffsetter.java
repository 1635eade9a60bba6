/*
 * Builds curves parallel to a geometry's lines at a signed distance. computeOffsetGeometry maps
 * each component: polygons become the boundary of their buffer, and lines go to buildOffsetCurve.
 * For lines of three or more points, it computes a raw offset curve and a one-sided buffer
 * polygon. It then matches each ring segment of that polygon to the raw segments it lies along,
 * records its position along the raw curve, and cuts each ring into sections of consecutive
 * matched segments. CurveSection joins the sections into one line when singleSided is set, or into
 * a geometry otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ParallelLineOffsetter {
    private static final int TOLERANCE_FACTOR = 10000;
    private static final int MIN_WIDTH = 8;
    private static final double UNMATCHED = -1.0;
    private StrokeStyle bufParams;
    private double distance;
    private GeometryFactory factory;
    private Geometry2 inputGeom;
    private boolean singleSided = false;
    private double tolerance;

    public ParallelLineOffsetter(Geometry2 geometry2, double d) {
        this(geometry2, d, null);
    }

    public ParallelLineOffsetter(Geometry2 geometry2, double d, StrokeStyle bufParams) {
        this.inputGeom = geometry2;
        this.distance = d;
        // Example: distance 5 gives tolerance 0.0005, the slack used when matching ring segments
        // to raw offset segments.
        this.tolerance = Math.abs(d) / 10000.0d;
        this.factory = geometry2.getFactory();
        // A null style keeps a fresh StrokeStyle's defaults. Otherwise width is raised to at least
        // 8 (4 becomes 8, 12 stays 12), and join and miter limit are copied.
        this.bufParams = new StrokeStyle();
        if (bufParams != null) {
            int width = bufParams.getWidth();
            this.bufParams.setWidth(width < 8 ? 8 : width);
            this.bufParams.setJoin(bufParams.getJoin());
            this.bufParams.setMiterLimit(bufParams.getMiterLimit());
        }
    }

    public final void setSingleSided(boolean z) {
        this.singleSided = z;
    }

    private Geometry2 buildOffsetCurve(LineString2 lineString2, double d) {
        // Fewer than two points or zero length yields an empty line, and a zero distance yields a
        // copy of the input.
        if (lineString2.getNumPoints() < 2 || lineString2.getLength() == 0.0d) {
            return this.factory.createLineString();
        }
        if (d == 0.0d) {
            return lineString2.copy();
        }
        // A single segment is only shifted sideways by LineSegment.offset, with no buffering or
        // matching.
        if (lineString2.getNumPoints() == 2) {
            return offsetSegment(lineString2.getCoordinates(), d);
        }
        List<CurveSection> computeSections = computeSections(lineString2, d);
        boolean z = this.singleSided;
        GeometryFactory geometryFactory = this.factory;
        if (z) {
            return CurveSection.toLine(computeSections, geometryFactory);
        }
        return CurveSection.toGeometry(computeSections, geometryFactory);
    }

    private int processSegment(Coordinate2 coordinate2, Coordinate2 coordinate22, int i, SegmentChainIndex segmentIndex, Coordinate2[] coordinate2Arr, double[] dArr) {
        // The raw segment's envelope is widened by the tolerance on both axes, so the index query
        // reaches ring segments lying within the tolerance of it.
        Envelope2 envelope2 = new Envelope2(coordinate2, coordinate22);
        double d = this.tolerance;
        envelope2.expandBy(d, d);
        NearestSegmentVisitor nearestSegmentVisitor = new NearestSegmentVisitor(coordinate2, coordinate22, i, this.tolerance, coordinate2Arr, dArr);
        segmentIndex.query(envelope2, nearestSegmentVisitor);
        // Returns the matched ring segment with the smallest value, or -1 if none matched. The
        // visitor also writes the value of every match into dArr.
        return nearestSegmentVisitor.getIndex();
    }

    private static Polygon2 bufferSide(LineString2 lineString2, double d, StrokeStyle strokeStyle) {
        // The buffer is always built at the absolute distance, and for a negative distance the
        // polygon is reversed.
        Polygon2 largestPolygon = largestPolygon(GeometryBuffer.buffer(lineString2, Math.abs(d), strokeStyle));
        return d < 0.0d ? largestPolygon.reverse() : largestPolygon;
    }

    public static Geometry2 offset(Geometry2 geometry2, double d) {
        return new ParallelLineOffsetter(geometry2, d, null).computeOffsetGeometry();
    }

    public static Geometry2 offsetSingleSided(Geometry2 geometry2, double d) {
        ParallelLineOffsetter parallelLineOffsetter = new ParallelLineOffsetter(geometry2, d, null);
        parallelLineOffsetter.singleSided = true;
        return parallelLineOffsetter.computeOffsetGeometry();
    }

    public static Geometry2 offsetWithParams(Geometry2 geometry2, double d, int i, int i2, double d2) {
        StrokeStyle strokeStyle = new StrokeStyle();
        if (i >= 0) {
            strokeStyle.setWidth(i);
        }
        if (i2 >= 0) {
            strokeStyle.setJoin(i2);
        }
        if (d2 >= 0.0d) {
            strokeStyle.setMiterLimit(d2);
        }
        return new ParallelLineOffsetter(geometry2, d, strokeStyle).computeOffsetGeometry();
    }

    private static Polygon2 largestPolygon(Geometry2 geometry2) {
        // A single-component result is used as it is. Otherwise the component with the largest
        // area wins, and the first one wins on ties.
        if (geometry2.getNumGeometries() == 1) {
            return (Polygon2) geometry2;
        }
        Polygon2 polygon2 = null;
        double d = 0.0d;
        for (int i = 0; i < geometry2.getNumGeometries(); i++) {
            Polygon2 polygon22 = (Polygon2) geometry2.getGeometryN(i);
            double area = polygon22.getArea();
            if (polygon2 == null || area > d) {
                polygon2 = polygon22;
                d = area;
            }
        }
        return polygon2;
    }

    /**
     * Cyclic successor over 0..i2-1: with i2 = 5, index 4 wraps to 0, and previousIndex likewise
     * wraps 0 to 4.
     */
    private static int nextIndex(int i, int i2) {
        int i3 = i + 1;
        return i3 < i2 ? i3 : 0;
    }

    private static int previousIndex(int i, int i2) {
        int i3 = i - 1;
        return i3 >= 0 ? i3 : i2 - 1;
    }

    public static Coordinate2[] offsetCoordinates(LineString2 lineString2, double d) {
        return offsetCoordinates(lineString2, d, new StrokeStyle());
    }

    public static Coordinate2[] offsetCoordinates(LineString2 lineString2, double d, StrokeStyle strokeStyle) {
        // Invalid coordinates are removed before the raw offset curve is built with the line's
        // precision model and the given style.
        return new RawOffsetBuilder(lineString2.getFactory().getPrecisionModel(), strokeStyle).getOffsetCurve(ElementArrayUtils.removeInvalid(lineString2.getCoordinates()), d);
    }

    private void addRingSections(Coordinate2[] coordinate2Arr, Coordinate2[] coordinate2Arr2, List<CurveSection> list) {
        // One slot per ring segment ring[i] to ring[i+1], and every slot starts unmatched at -1.0.
        double[] dArr = new double[coordinate2Arr.length - 1];
        int i = 0;
        int i2 = 0;
        for (double d = -1.0d; i2 < dArr.length; d = -1.0d) {
            dArr[i2] = d;
            i2++;
        }
        SegmentChainIndex segmentIndex = new SegmentChainIndex(coordinate2Arr);
        double d2 = -1.0d;
        int i3 = -1;
        // Each raw offset segment is matched in turn. The ring segment with the smallest value
        // seen across all of them becomes the start for cutting sections, and if none matched, the
        // ring adds nothing.
        while (i < coordinate2Arr2.length - 1) {
            int i4 = i + 1;
            int processSegment = processSegment(coordinate2Arr2[i], coordinate2Arr2[i4], i, segmentIndex, coordinate2Arr, dArr);
            if (processSegment >= 0) {
                double d3 = dArr[processSegment];
                if (i3 < 0 || d3 < d2) {
                    d2 = d3;
                    i3 = processSegment;
                }
            }
            i = i4;
        }
        if (i3 < 0) {
            return;
        }
        buildSections(coordinate2Arr, dArr, i3, list);
    }

    private List<CurveSection> computeSections(LineString2 lineString2, double d) {
        Coordinate2[] offsetCoordinates = offsetCoordinates(lineString2, d, this.bufParams);
        ArrayList arrayList = new ArrayList();
        if (offsetCoordinates.length != 0) {
            Polygon2 bufferSide = bufferSide(lineString2, d, this.bufParams);
            // The exterior ring and each interior ring are matched and cut separately, into the
            // same list.
            addRingSections(bufferSide.getExteriorRing().getCoordinates(), offsetCoordinates, arrayList);
            for (int i = 0; i < bufferSide.getNumInteriorRing(); i++) {
                addRingSections(bufferSide.getInteriorRingN(i).getCoordinates(), offsetCoordinates, arrayList);
            }
        }
        return arrayList;
    }

    private void buildSections(Coordinate2[] coordinate2Arr, double[] dArr, int i, List<CurveSection> list) {
        int i2 = 0;
        int i3 = i;
        while (true) {
            int findSectionEnd = findSectionEnd(dArr, i3, i);
            // Each section spans ring segments from i3 up to, but not including, the end index,
            // and carries the values of its first and last segments.
            list.add(CurveSection.create(coordinate2Arr, i3, findSectionEnd, dArr[i3], dArr[previousIndex(findSectionEnd, dArr.length)]));
            i3 = findSectionStart(dArr, findSectionEnd);
            // A loop guard: more sections than ring coordinates stops with a failure.
            if (i2++ > coordinate2Arr.length) {
                Preconditions4.fail("Too many sections for ring - probable bug");
                throw null;
            }
            // Cutting stops once the next start or an end wraps back to the first start.
            if (i3 == i || findSectionEnd == i) {
                return;
            }
        }
    }

    /**
     * Walks forward while segments stay matched. In single-sided mode, a jump of more than 1.0
     * between neighbours also ends the section, as does wrapping to i or i2. Example: values [0.2,
     * 0.8, 1.3, -1, -1] from 0 stop at 3, so the section covers segments 0 to 2 and ends with 1.3.
     */
    private int findSectionEnd(double[] dArr, int i, int i2) {
        int end = i;
        while (true) {
            int nextIndex = nextIndex(end, dArr.length);
            double d = dArr[nextIndex];
            if (d == -1.0d || (this.singleSided && Math.abs(d - dArr[end]) > 1.0d) || nextIndex == i || nextIndex == i2) {
                return nextIndex;
            }
            end = nextIndex;
        }
    }

    /**
     * Finds the next matched segment whose predecessor is unmatched or, in single-sided mode,
     * differs by more than 1.0, and returns i after a full lap. In the example, from 3 it skips 3
     * and 4 and returns 0, which ends buildSections.
     */
    private int findSectionStart(double[] dArr, int i) {
        int i2 = i;
        while (true) {
            int nextIndex = nextIndex(i2, dArr.length);
            if (dArr[i2] != -1.0d && (dArr[previousIndex(i2, dArr.length)] == -1.0d || (this.singleSided && Math.abs(dArr[i2] - dArr[previousIndex(i2, dArr.length)]) > 1.0d))) {
                return i2;
            }
            if (nextIndex == i) {
                return nextIndex;
            }
            i2 = nextIndex;
        }
    }

    private LineString2 offsetSegment(Coordinate2[] coordinate2Arr, double d) {
        LineSegment segment = new LineSegment(coordinate2Arr[0], coordinate2Arr[1]).offset(d);
        GeometryFactory geometryFactory = this.factory;
        Coordinate2[] coordinate2Arr2 = new Coordinate2[2];
        coordinate2Arr2[0] = segment.p0;
        coordinate2Arr2[1] = segment.p1;
        return geometryFactory.createLineString(coordinate2Arr2);
    }

    public final Geometry2 computeOffsetGeometry() {
        return GeometryFlatMapper.flatMap(this.inputGeom, 1, new GeometryFlatMapper.Mapper() {
            @Override
            public final Geometry2 transform(Geometry2 geometry2) {
                if (geometry2 instanceof Point2) {
                    return null;
                }
                // Polygons are buffered by the distance and their boundary kept. Any other
                // component is cast to LineString2 and offset as a curve.
                return geometry2 instanceof Polygon2 ? toLineString(geometry2.buffer(ParallelLineOffsetter.this.distance).getBoundary()) : ParallelLineOffsetter.computeOffsetCurve(ParallelLineOffsetter.this, (LineString2) geometry2, ParallelLineOffsetter.getDistance(ParallelLineOffsetter.this));
            }

            private Geometry2 toLineString(Geometry2 geometry2) {
                // A single-line boundary is rebuilt as a plain LineString2 from its coordinate
                // sequence and factory, and other boundaries are returned unchanged.
                if (geometry2 instanceof LineStringGeometry) {
                    LineString2 lineString2 = (LineStringGeometry) geometry2;
                    GeometryFactory factory = geometry2.getFactory();
                    CoordinateSequence coordinateSequence = lineString2.getCoordinateSequence();
                    factory.getClass();
                    return new LineString2(coordinateSequence, factory);
                }
                return geometry2;
            }
        });
    }

    public static Geometry2 computeOffsetCurve(ParallelLineOffsetter parallelLineOffsetter, LineString2 lineString2, double d) {
        return parallelLineOffsetter.buildOffsetCurve(lineString2, d);
    }

    public static double getDistance(ParallelLineOffsetter parallelLineOffsetter) {
        return parallelLineOffsetter.distance;
    }

    /**
     * Index visitor for one raw offset segment: for each candidate ring segment it writes a value
     * into the shared distances array and remembers the smallest, with -1 meaning none yet.
     */
    public static class NearestSegmentVisitor extends SegmentSelectAction {
        private double[] distances;
        private double minDistance = -1.0d;
        private int minIndex = -1;
        private Coordinate2 segEnd;
        private int segIndex;
        private double segLength;
        private Coordinate2 segStart;
        private Coordinate2[] ring;
        private double tolerance;

        public NearestSegmentVisitor(Coordinate2 coordinate2, Coordinate2 coordinate22, int i, double d, Coordinate2[] coordinate2Arr, double[] dArr) {
            this.segStart = coordinate2;
            this.segEnd = coordinate22;
            this.segLength = coordinate2.distance(coordinate22);
            this.segIndex = i;
            this.ring = coordinate2Arr;
            this.tolerance = d;
            this.distances = dArr;
        }

        /**
         * Checks that the shorter segment lies within d of the longer one: both endpoints of the
         * shorter must be at most d from the longer. On equal lengths, the raw segment's endpoints
         * are checked.
         */
        private boolean isWithinRange(Coordinate2 coordinate2, Coordinate2 coordinate22, Coordinate2 coordinate23, Coordinate2 coordinate24, double d) {
            double d2 = this.segLength;
            double d3 = coordinate2.distance(coordinate22);
            if (d2 <= d3) {
                if (d < Distances.pointToSegment(coordinate23, coordinate2, coordinate22) || d < Distances.pointToSegment(coordinate24, coordinate2, coordinate22)) {
                    return false;
                }
            } else if (d < Distances.pointToSegment(coordinate2, coordinate23, coordinate24) || d < Distances.pointToSegment(coordinate22, coordinate23, coordinate24)) {
                return false;
            }
            return true;
        }

        @Override
        public void visit(RangeNode rangeNode, int i) {
            Coordinate2[] coordinate2Arr = this.ring;
            double computeDistance = computeDistance(coordinate2Arr[i], coordinate2Arr[i + 1], this.segStart, this.segEnd, this.tolerance);
            if (computeDistance < 0.0d) {
                return;
            }
            // The value is the raw segment's index plus the fraction at which the ring segment's
            // start projects onto it, so 3 and 0.25 give 3.25, and values order ring segments
            // along the raw curve. A later raw segment overwrites an earlier value.
            double d = this.segIndex + computeDistance;
            this.distances[i] = d;
            double d2 = this.minDistance;
            if (d2 < 0.0d || d < d2) {
                this.minDistance = d;
                this.minIndex = i;
            }
        }

        private double computeDistance(Coordinate2 coordinate2, Coordinate2 coordinate22, Coordinate2 coordinate23, Coordinate2 coordinate24, double d) {
            if (!isWithinRange(coordinate2, coordinate22, coordinate23, coordinate24, d)) {
                return -1.0d;
            }
            return new LineSegment(coordinate23, coordinate24).segmentFraction(coordinate2);
        }

        public final int getIndex() {
            return this.minIndex;
        }
    }
}
