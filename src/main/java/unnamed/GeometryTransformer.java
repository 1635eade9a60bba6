/*
 * Rebuilds a geometry type by type, passing each coordinate sequence through the overridable
 * transformCoordinates hook, which by default copies it. transform picks the handler from the
 * runtime type. Each collection handler transforms its members, drops unwanted results and
 * assembles the rest with the factory. A ring left with too few coordinates becomes a line string,
 * which can turn a polygon into a plain collection of its rings.
 */
package unnamed;

import java.util.ArrayList;

public class GeometryTransformer {
    /**
     * Every transform call sets this field, including the recursive calls for collection members,
     * so after a collection it refers to the last member transformed.
     */
    private Geometry2 inputGeometry;
    protected GeometryFactory factory = null;
    /**
     * With these defaults, collections drop empty members, GeometryCollection is kept as the
     * result type, and rings of 1 to 3 coordinates become line strings.
     */
    private boolean removeEmptyGeometries = true;
    private boolean preserveCollectionType = true;
    private boolean preserveDegenerate = false;
    private boolean preserveRings = false;

    public final CoordinateSequence copyCoordinates(CoordinateSequence coordinateSequence) {
        return coordinateSequence.copy();
    }

    public final CoordinateSequence createCoordinateSequence(Coordinate2[] coordinateArr) {
        return this.factory.getCoordinateSequenceFactory().create(coordinateArr);
    }

    public final Geometry2 getInputGeometry() {
        return this.inputGeometry;
    }

    public final Geometry2 transform(Geometry2 geometry2) {
        this.inputGeometry = geometry2;
        this.factory = geometry2.getFactory();
        // The first matching instanceof wins, so a type must be tested before any type it extends;
        // GeometryCollection is tested after the multi types.
        if (geometry2 instanceof Point2) {
            return transformPoint((Point2) geometry2, null);
        }
        if (geometry2 instanceof MultiPoint) {
            return transformMultiPoint((MultiPoint) geometry2, null);
        }
        if (geometry2 instanceof LineStringGeometry) {
            return transformLinearRing((LineStringGeometry) geometry2, null);
        }
        if (geometry2 instanceof LineString2) {
            return transformLineString((LineString2) geometry2, null);
        }
        if (geometry2 instanceof MultiLineString) {
            return transformMultiLineString((MultiLineString) geometry2, null);
        }
        if (geometry2 instanceof Polygon2) {
            return transformPolygon((Polygon2) geometry2, null);
        }
        if (geometry2 instanceof MultiPolygon) {
            return transformMultiPolygon((MultiPolygon) geometry2, null);
        }
        if (geometry2 instanceof GeometryCollection) {
            return transformGeometryCollection((GeometryCollection) geometry2, null);
        }
        // When no handler matched, the class name goes to ErrorReporter2.report, and null is
        // returned if that call returns.
        ErrorReporter2.report("Unknown Geometry subtype: " + geometry2.getClass().getName());
        return null;
    }

    /**
     * This override point is used by every point, line and ring path; the second argument is the
     * geometry that owns the sequence.
     */
    public CoordinateSequence transformCoordinates(CoordinateSequence coordinateSequence, Geometry2 geometry2) {
        return coordinateSequence.copy();
    }

    public final Geometry2 transformGeometryCollection(GeometryCollection geometryCollection, Geometry2 geometry2) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < geometryCollection.getNumGeometries(); i++) {
            Geometry2 transform2 = transform(geometryCollection.getGeometryN(i));
            // Null results are always dropped, but empty ones only while removeEmptyGeometries is
            // set.
            if (!(transform2 == null || (this.removeEmptyGeometries && transform2.isEmpty()))) {
                arrayList.add(transform2);
            }
        }
        // When the collection type is kept, the survivors are wrapped in a GeometryCollection even
        // if all of them share one kind. Otherwise buildGeometry chooses the result type.
        if (this.preserveCollectionType) {
            GeometryFactory geometryFactory = this.factory;
            Geometry2[] geometryArray = GeometryFactory.toGeometryArray(arrayList);
            geometryFactory.getClass();
            return new GeometryCollection(geometryArray, geometryFactory);
        }
        return this.factory.buildGeometry(arrayList);
    }

    public final Geometry2 transformLineString(LineString2 lineString2, Geometry2 geometry2) {
        GeometryFactory geometryFactory = this.factory;
        CoordinateSequence coordinateSequence = transformCoordinates(lineString2.getCoordinateSequence(), lineString2);
        // getClass() throws NullPointerException here if no factory has been set by transform.
        geometryFactory.getClass();
        return new LineString2(coordinateSequence, geometryFactory);
    }

    public Geometry2 transformLinearRing(LineStringGeometry lineStringGeometry, Geometry2 geometry2) {
        CoordinateSequence transformCoordinates = transformCoordinates(lineStringGeometry.getCoordinateSequence(), lineStringGeometry);
        // A null sequence from the hook yields an empty ring rather than null.
        if (transformCoordinates == null) {
            GeometryFactory geometryFactory = this.factory;
            geometryFactory.getClass();
            return new LineStringGeometry(null, geometryFactory);
        }
        int size = transformCoordinates.size();
        // A ring with 1 to 3 coordinates, such as 3, becomes a LineString2 while preserveRings is
        // off. With 0, or with 4 or more coordinates, it stays a LineStringGeometry.
        if (size > 0 && size < 4 && !this.preserveRings) {
            GeometryFactory geometryFactory2 = this.factory;
            geometryFactory2.getClass();
            return new LineString2(transformCoordinates, geometryFactory2);
        }
        GeometryFactory geometryFactory3 = this.factory;
        geometryFactory3.getClass();
        return new LineStringGeometry(transformCoordinates, geometryFactory3);
    }

    public final Geometry2 transformMultiLineString(MultiLineString multiLineString, Geometry2 geometry2) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < multiLineString.getNumGeometries(); i++) {
            // Each member must be a LineString2 for the cast. transformLineString always builds a
            // new object, so only empty results need dropping.
            Geometry2 transformLineString = transformLineString((LineString2) multiLineString.getGeometryN(i), multiLineString);
            if (!transformLineString.isEmpty()) {
                arrayList.add(transformLineString);
            }
        }
        // When nothing is left, an empty MultiLineString is returned instead of handing an empty
        // list to buildGeometry.
        if (arrayList.isEmpty()) {
            return this.factory.createMultiLineString();
        }
        return this.factory.buildGeometry(arrayList);
    }

    public final Geometry2 transformMultiPoint(MultiPoint multiPoint, Geometry2 geometry2) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < multiPoint.getNumGeometries(); i++) {
            // Each member must be a Point2. Empty results are skipped, and an empty MultiPoint is
            // returned when none remain.
            Geometry2 transformPoint = transformPoint((Point2) multiPoint.getGeometryN(i), multiPoint);
            if (!transformPoint.isEmpty()) {
                arrayList.add(transformPoint);
            }
        }
        if (arrayList.isEmpty()) {
            return this.factory.createMultiPoint();
        }
        return this.factory.buildGeometry(arrayList);
    }

    public Geometry2 transformMultiPolygon(MultiPolygon multiPolygon, Geometry2 geometry2) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < multiPolygon.getNumGeometries(); i++) {
            Geometry2 transformPolygon = transformPolygon((Polygon2) multiPolygon.getGeometryN(i), multiPolygon);
            // transformPolygon can be overridden, so null results are skipped as well as empty
            // ones.
            if (transformPolygon != null && !transformPolygon.isEmpty()) {
                arrayList.add(transformPolygon);
            }
        }
        if (arrayList.isEmpty()) {
            return this.factory.createMultiPolygon();
        }
        return this.factory.buildGeometry(arrayList);
    }

    public final Geometry2 transformPoint(Point2 point2, Geometry2 geometry2) {
        GeometryFactory geometryFactory = this.factory;
        CoordinateSequence coordinateSequence = transformCoordinates(point2.getCoordinateSequence(), point2);
        geometryFactory.getClass();
        return new Point2(coordinateSequence, geometryFactory);
    }

    public Geometry2 transformPolygon(Polygon2 polygon2, Geometry2 geometry2) {
        boolean z = true;
        Geometry2 transformLinearRing = transformLinearRing(polygon2.getExteriorRing(), polygon2);
        // The shell counts as missing when its result is null or empty; together with an empty
        // input polygon, that gives an empty polygon.
        boolean z2 = transformLinearRing == null || transformLinearRing.isEmpty();
        if (polygon2.isEmpty() && z2) {
            return this.factory.createPolygon();
        }
        // This flag holds only while the shell and every kept hole are still rings. A hole reduced
        // to 3 coordinates with preserveRings off turns it false.
        boolean z3 = !z2 && (transformLinearRing instanceof LineStringGeometry);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < polygon2.getNumInteriorRing(); i++) {
            Geometry2 transformLinearRing2 = transformLinearRing(polygon2.getInteriorRingN(i), polygon2);
            if (!(transformLinearRing2 == null || transformLinearRing2.isEmpty())) {
                if (z3 && !(transformLinearRing2 instanceof LineStringGeometry)) {
                    z3 = false;
                }
                arrayList.add(transformLinearRing2);
            }
        }
        // When every ring is intact, a real Polygon2 is built from the transformed shell and
        // holes.
        if (z3) {
            GeometryFactory geometryFactory = this.factory;
            LineStringGeometry lineStringGeometry = (LineStringGeometry) transformLinearRing;
            LineStringGeometry[] lineStringGeometryArr = (LineStringGeometry[]) arrayList.toArray(new LineStringGeometry[0]);
            geometryFactory.getClass();
            return new Polygon2(lineStringGeometry, lineStringGeometryArr, geometryFactory);
        }
        // Otherwise the shell (when not null, even if empty) and the holes go to buildGeometry
        // instead of forming a polygon. For example, a 5-coordinate shell with a 3-coordinate hole
        // passes one ring and one line string.
        ArrayList arrayList2 = new ArrayList();
        if (transformLinearRing == null) {
            z = false;
        }
        if (z) {
            arrayList2.add(transformLinearRing);
        }
        arrayList2.addAll(arrayList);
        return this.factory.buildGeometry(arrayList2);
    }
}
