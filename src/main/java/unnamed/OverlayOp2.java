/*
 * Computes an overlay between a point operand and another geometry. The constructor takes the
 * first geometry as primary when its dimension is 0, and otherwise the second. computeResult
 * classifies each snapped primary coordinate against the secondary with a point locator. It then
 * builds points, or for union also the secondary's polygons or lines, according to the op code.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class OverlayOp2 {
    private final PrecisionModel precisionModel;
    /**
     * True when the first geometry's dimension is not 0; difference then returns the secondary
     * instead of filtered points.
     */
    private final boolean swapped;
    private PointLocator resultBuilder;
    private Geometry2 resultGeometry;
    private int resultDimension;
    private final GeometryFactory geometryFactory;
    private final Geometry2 primary;
    private final Geometry2 secondary;
    private final int opCode;
    /**
     * Set by OverlayUtils.computeFlag from the op code and both dimensions; a nonzero value makes
     * normalizeInput snap the secondary.
     */
    private int resultFlag;

    /**
     * Snaps every coordinate to the precision model and collects them in visit order.
     */
    private static Coordinate2[] extractCoordinates(Geometry2 geometry, PrecisionModel precisionModel) {
        CoordinateSequenceBuilder coordinateSequenceBuilder = new CoordinateSequenceBuilder(0);
        geometry.apply(new CoordinateConsumer() {
            @Override
            public final void accept(Coordinate2 coordinate) {
                Coordinate2 snapToPrecision = OverlayUtils.snapToPrecision(coordinate, precisionModel);
                coordinateSequenceBuilder.add(snapToPrecision, false);
            }
        });
        return coordinateSequenceBuilder.toCoordinates();
    }

    /**
     * Every component must be a LineString2 or the cast throws ClassCastException; empty
     * components are dropped.
     */
    private static List<LineString2> toLineStrings(Geometry2 geometry) {
        ArrayList<LineString2> arrayList = new ArrayList<>();
        for (int i = 0; i < geometry.getNumGeometries(); i++) {
            LineString2 lineString = (LineString2) geometry.getGeometryN(i);
            if (!lineString.isEmpty()) {
                arrayList.add(lineString);
            }
        }
        return arrayList;
    }

    /**
     * Same as toLineStrings, for Polygon2 components.
     */
    private static List<Polygon2> toPolygons(Geometry2 geometry) {
        ArrayList<Polygon2> arrayList = new ArrayList<>();
        for (int i = 0; i < geometry.getNumGeometries(); i++) {
            Polygon2 polygon2 = (Polygon2) geometry.getGeometryN(i);
            if (!polygon2.isEmpty()) {
                arrayList.add(polygon2);
            }
        }
        return arrayList;
    }

    /**
     * Matching coordinates are copied into a HashSet, so equal ones collapse to one point, and the
     * point order follows the set rather than the input.
     */
    private List<Point2> collectNodes(boolean z, Coordinate2[] coordinate2Arr) {
        HashSet hashSet = new HashSet();
        for (Coordinate2 coordinate : coordinate2Arr) {
            if (isOperandMatch(z, coordinate)) {
                hashSet.add(coordinate.copy());
            }
        }
        return createNodes(hashSet);
    }

    private List<Point2> createNodes(Set<Coordinate2> set) {
        ArrayList arrayList = new ArrayList();
        Iterator<Coordinate2> it = set.iterator();
        while (it.hasNext()) {
            arrayList.add(this.geometryFactory.createPoint(it.next()));
        }
        return arrayList;
    }

    public static Geometry2 overlay(int i, Geometry2 geometry2, Geometry2 geometry22, PrecisionModel precisionModel) {
        return new OverlayOp2(i, geometry2, geometry22, precisionModel).computeResult();
    }

    /**
     * Order matters: resultGeometry and resultDimension must be set before createBuilder, and
     * resultBuilder before the build methods, which use it through isOperandMatch.
     */
    public final Geometry2 computeResult() {
        Geometry2 normalizeInput = normalizeInput(this.secondary);
        this.resultGeometry = normalizeInput;
        this.resultDimension = normalizeInput.getDimension();
        this.resultBuilder = createBuilder(this.resultGeometry);
        Coordinate2[] extractCoordinates = extractCoordinates(this.primary, this.precisionModel);
        // Op codes: 1 is intersection, 2 and 4 are union, 3 is difference; any other value calls
        // Preconditions4.fail.
        int i = this.opCode;
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    return buildDifference(extractCoordinates);
                }
                if (i != 4) {
                    Preconditions4.fail("Unknown overlay op code");
                    throw null;
                }
            }
            return buildUnion(extractCoordinates);
        }
        return buildIntersection(extractCoordinates);
    }

    public OverlayOp2(int i, Geometry2 geometry, Geometry2 geometry2, PrecisionModel precisionModel) {
        this.opCode = i;
        this.precisionModel = precisionModel;
        this.geometryFactory = geometry.getFactory();
        this.resultFlag = OverlayUtils.computeFlag(i, geometry.getDimension(), geometry2.getDimension());
        if (geometry.getDimension() == 0) {
            this.primary = geometry;
            this.secondary = geometry2;
            this.swapped = false;
            return;
        }
        this.primary = geometry2;
        this.secondary = geometry;
        this.swapped = true;
    }

    private Geometry2 buildDifference(Coordinate2[] coordinate2Arr) {
        // With swapped operands the result is the secondary itself, copied when it is still the
        // caller's object.
        if (this.swapped) {
            return copyResult();
        }
        return buildGeometry(collectNodes(false, coordinate2Arr));
    }

    private Geometry2 buildIntersection(Coordinate2[] coordinate2Arr) {
        return buildGeometry(collectNodes(true, coordinate2Arr));
    }

    private Geometry2 buildUnion(Coordinate2[] coordinate2Arr) {
        List<Point2> nodes = collectNodes(false, coordinate2Arr);
        List<LineString2> list = null;
        // A dimension-2 secondary contributes polygons and a dimension-1 one line strings;
        // otherwise both are null and only the nodes reach OverlayUtils.buildResult.
        List<Polygon2> polygons = this.resultDimension == 2 ? toPolygons(this.resultGeometry) : null;
        if (this.resultDimension == 1) {
            list = toLineStrings(this.resultGeometry);
        }
        return OverlayUtils.buildResult(polygons, list, nodes, this.geometryFactory);
    }

    /**
     * No points give createEmpty(0), one point is returned as is, and two or more become a
     * MultiPoint.
     */
    private Geometry2 buildGeometry(List<Point2> list) {
        if (list.size() == 0) {
            return this.geometryFactory.createEmpty(0);
        }
        if (list.size() == 1) {
            return list.get(0);
        }
        Point2[] array = GeometryFactory.toArray(list);
        GeometryFactory geometryFactory = this.geometryFactory;
        geometryFactory.getClass();
        return new MultiPoint((Geometry2[]) array, geometryFactory);
    }

    /**
     * Dimension 2 gets an AreaPointLocator; every other dimension, 0 included, gets a
     * LinePointLocator.
     */
    private PointLocator createBuilder(Geometry2 geometry) {
        if (this.resultDimension == 2) {
            return new AreaPointLocator(geometry);
        }
        return new LinePointLocator(geometry);
    }

    private Geometry2 copyResult() {
        return this.secondary == this.resultGeometry ? this.resultGeometry.copy() : this.resultGeometry;
    }

    /**
     * With z false, a coordinate matches when locate returns 2; z true inverts the test. E.g.
     * locate 2 with z false is kept, and locate 0 with z true is kept.
     */
    private boolean isOperandMatch(boolean z, Coordinate2 coordinate2) {
        boolean z2 = true;
        if (2 != this.resultBuilder.locate(coordinate2)) {
            z2 = false;
        }
        return z ? !z2 : z2;
    }

    /**
     * Snaps this.secondary rather than the argument; computeResult passes secondary, so the two
     * agree.
     */
    private Geometry2 normalizeInput(Geometry2 geometry2) {
        return this.resultFlag == 0 ? geometry2 : GeometrySnapper.snap(this.secondary, this.precisionModel);
    }
}
