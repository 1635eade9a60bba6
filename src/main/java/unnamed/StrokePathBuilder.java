/*
 * Builds the outline points for one side of a stroked polyline, offset by a fixed radius, and
 * feeds them to a PointCollector attached to the given PathSink. The caller runs start with the
 * first two vertices and a side, then addNextPoint for each following vertex. Each call slides the
 * prev/cur/next window, recomputes the offset copies of the incoming and outgoing segments, and
 * adds a join chosen from the turn orientation and strokeInfo.getJoin(). addCap, addCircle and
 * addSquare add end and single-point shapes, and getPoints or close finish. All scratch segments
 * are fields reused across calls, so one instance serves one stroke sequence at a time.
 */
package unnamed;

class StrokePathBuilder {

    private static final double JOIN_RATIO = 0.05;
    /**
     * Fraction of the radius below which emitInnerJoin treats the two offset endpoints as one
     * point.
     */
    private static final double EPSILON_RATIO = 0.001;
    private static final double TOLERANCE = 1e-6;
    private static final int MAX_SEGMENTS = 80;

    private PathSink style;
    private StrokeStyle strokeInfo;
    private LayoutContext intersector;
    /**
     * Angle between successive arc points: a quarter turn divided by the stroke width, which is
     * clamped to at least 1.
     */
    private double angleStep;
    private Coordinate2 prevPoint, curPoint, nextPoint;
    /**
     * chordLine and tempLine hold the incoming and outgoing centre segments; leftOffset and
     * rightOffset hold their offset copies and are overwritten in place at every vertex.
     */
    private LineSegment chordLine, tempLine, leftOffset, rightOffset;
    private double radius, sagitta;
    /**
     * side picks the offset direction for offsetPoints, with 1 going one way and any other value
     * the other. samples sets how close emitInnerJoin's two extra points stay to the offset ends.
     */
    private int side, samples;
    /**
     * Set by emitInnerJoin when the offset segments do not cross; nothing here resets it.
     */
    private boolean finished;
    private PointCollector path;

    public StrokePathBuilder(PathSink pc, StrokeStyle adjWidth, double radius) {
        chordLine = new LineSegment();
        tempLine = new LineSegment();
        leftOffset = new LineSegment();
        rightOffset = new LineSegment();
        sagitta = 0.0;
        samples = 1;
        this.radius = 0.0;
        side = 0;
        finished = false;
        style = pc;
        strokeInfo = adjWidth;
        intersector = new TriangleIntersector(0);
        int w = adjWidth.getWidth();
        if (w < 1) {
            w = 1;
        }
        // For example, width 8 gives π/16, so a quarter-circle arc gets 8 steps and a full circle
        // 32.
        angleStep = Math.PI / 2.0 / w;
        // Only strokes of width 8 or more with join 1 place the inner fallback points 1/81 of the
        // way toward the vertex; all others place them halfway.
        if (adjWidth.getWidth() >= 8 && adjWidth.getJoin() == 1) {
            samples = MAX_SEGMENTS;
        }
        setWidth(radius);
    }

    /**
     * Adds the end of the first segment, then the start of the second: a straight edge across the
     * corner.
     */
    private void emitPair(final LineSegment lineSegment, final LineSegment lineSegment2) {
        this.path.addPoint(lineSegment.end);
        this.path.addPoint(lineSegment2.start);
    }

    /**
     * Used at a vertex of orientation 0. Points are added only when the intersector reports two or
     * more intersections between the incoming and outgoing segments. Joins other than 2 and 3 then
     * get an arc around curPoint; joins 2 and 3 get a straight edge, with leftOffset.end included
     * only when the flag is set.
     */
    private void emitEndJoin(final boolean b) {
        this.intersector.computeIntersection(this.prevPoint, this.curPoint, this.curPoint, this.nextPoint);
        if (this.intersector.getIntersectionCount() < 2) {
            return;
        }
        if (this.strokeInfo.getJoin() != 3 && this.strokeInfo.getJoin() != 2) {
            this.emitArc(this.curPoint, this.leftOffset.end, this.rightOffset.start, -1, this.radius);
        }
        else {
            if (b) {
                this.path.addPoint(this.leftOffset.end);
            }
            this.path.addPoint(this.rightOffset.start);
        }
    }

    /**
     * Fixes the start angle so the sweep runs the requested way. For direction -1, the start is
     * raised by 2π when it is not already above the end, so the angle falls toward the end. For
     * any other direction, it is lowered by 2π when not below the end. For example, start 0.1, end
     * 0.5 and direction -1 sweep from 0.1+2π down to 0.5. Adds the start point, the arc points,
     * then the end point.
     */
    private void emitArc(final Coordinate2 obj, final Coordinate2 obj2, final Coordinate2 obj3, final int n, final double n2) {
        double n3 = Math.atan2(obj2.y - obj.y, obj2.x - obj.x);
        final double endAngle = Math.atan2(obj3.y - obj.y, obj3.x - obj.x);
        if (n == -1) {
            if (n3 <= endAngle) {
                n3 += 6.283185307179586;
            }
        }
        else if (n3 >= endAngle) {
            n3 -= 6.283185307179586;
        }
        this.path.addPoint(obj2);
        this.emitArcPoints(obj, n3, endAngle, n, n2);
        this.path.addPoint(obj3);
    }

    /**
     * Splits the sweep into j = round(|start − end| / angleStep) equal steps and adds j points
     * from the start angle onward, stopping one step short of the end; a sweep under half a step
     * adds nothing. For example, a sweep of π/2 with angleStep π/16 gives 8 points spaced π/16
     * apart. Direction -1 steps the angle down; any other direction steps it up.
     */
    private void emitArcPoints(final Coordinate2 coordinate2, final double n, final double n2, final int n3, final double n4) {
        int direction = -1;
        if (n3 != -1) {
            direction = 1;
        }
        final double abs = Math.abs(n - n2);
        final int j = (int)(abs / this.angleStep + 0.5);
        if (j < 1) {
            return;
        }
        final double n5 = abs / j;
        final Coordinate2 c2 = new Coordinate2();
        for (int i = 0; i < j; ++i) {
            final double n6 = direction * i * n5 + n;
            c2.x = coordinate2.x + n4 * Distance2.cos(n6);
            c2.y = coordinate2.y + n4 * Distance2.sin(n6);
            this.path.addPoint(c2);
        }
    }

    /**
     * If the two offset segments cross, only their crossing point is added. Otherwise the builder
     * is marked finished and leftOffset.end is added. When the two ends lie within radius·0.001 of
     * each other, that is the only point; otherwise two points pulled toward curPoint follow, then
     * rightOffset.start.
     */
    private void emitInnerJoin(final int n, final boolean b) {
        this.intersector.computeIntersection(this.leftOffset.start, this.leftOffset.end, this.rightOffset.start, this.rightOffset.end);
        if (this.intersector.hasIntersection()) {
            this.path.addPoint(this.intersector.getIntersection(0));
            return;
        }
        this.finished = true;
        if (this.leftOffset.end.distance(this.rightOffset.start) < this.radius * EPSILON_RATIO) {
            this.path.addPoint(this.leftOffset.end);
            return;
        }
        this.path.addPoint(this.leftOffset.end);
        if (this.samples > 0) {
            // Weighted average (samples·end + cur)/(samples + 1): with samples 1 it is the
            // midpoint of the offset end and curPoint; with 80 it lies 1/81 of the way from the
            // end toward curPoint.
            this.path.addPoint(new Coordinate2((this.samples * this.leftOffset.end.x + this.curPoint.x) / (this.samples + 1.0), (this.samples * this.leftOffset.end.y + this.curPoint.y) / (this.samples + 1.0)));
            this.path.addPoint(new Coordinate2((this.samples * this.rightOffset.start.x + this.curPoint.x) / (this.samples + 1.0), (this.samples * this.rightOffset.start.y + this.curPoint.y) / (this.samples + 1.0)));
        }
        else {
            this.path.addPoint(this.curPoint);
        }
        this.path.addPoint(this.rightOffset.start);
    }

    /**
     * Clips a miter that is too long. The direction l is half the angle that
     * Distance2.angleBetween measures at chordLine.end plus Distance2.angle(chordLine.end,
     * chordLine.start). A cross line of half-length n, perpendicular to l, is centred n2 from the
     * vertex on the side opposite l, and its crossings with both offset lines are added. If either
     * crossing is missing, the corner falls back to emitPair.
     */
    private void emitTangentJoin(final LineSegment lineSegment, final LineSegment lineSegment2, final double n, final double n2) {
        final double n3 = Distance2.angleBetween(this.chordLine.start, this.chordLine.end, this.tempLine.end) / 2.0;
        final double l = Distance2.normalize(n3 + Distance2.angle(this.chordLine.end, this.chordLine.start));
        final Coordinate2 offsetPoint = offsetPoint(this.chordLine.end, -n2, l);
        final double l2 = Distance2.normalize(l + 1.5707963267948966);
        final Coordinate2 offsetPoint2 = offsetPoint(offsetPoint, n, l2);
        final Coordinate2 offsetPoint3 = offsetPoint(offsetPoint, n, l2 + Math.PI);
        final Coordinate2 c = LineIntersection.intersection(lineSegment.start, lineSegment.end, offsetPoint2, offsetPoint3);
        final Coordinate2 c2 = LineIntersection.intersection(lineSegment2.start, lineSegment2.end, offsetPoint2, offsetPoint3);
        if (c == null || c2 == null) {
            this.emitPair(lineSegment, lineSegment2);
            return;
        }
        this.path.addPoint(c);
        this.path.addPoint(c2);
    }

    private void emitMiterOrBevel(final Coordinate2 coordinate2, final LineSegment lineSegment, final LineSegment lineSegment2, final double n) {
        // The limit distance is the miter limit times the radius; for example, radius 2 and miter
        // limit 4 allow the miter point up to 8 units from the vertex.
        final double n2 = this.strokeInfo.getMiterLimit() * n;
        final Coordinate2 segmentIntersection = SegmentIntersector.segmentIntersection(lineSegment.start, lineSegment.end, lineSegment2.start, lineSegment2.end);
        // The sharp miter point is used only when the offset segments actually meet within the
        // limit.
        if (segmentIntersection != null && segmentIntersection.distance(coordinate2) <= n2) {
            this.path.addPoint(segmentIntersection);
            return;
        }
        // When even the straight edge between the offset ends lies at or beyond the limit, the
        // corner is bevelled; otherwise it is clipped at the limit.
        if (Distances.pointToSegment(coordinate2, lineSegment.end, lineSegment2.start) >= n2) {
            this.emitPair(lineSegment, lineSegment2);
        }
        else {
            this.emitTangentJoin(lineSegment, lineSegment2, n, n2);
        }
    }

    /**
     * Used when orientation -1 meets side 1, or orientation 1 meets side 2. Ends within 5% of the
     * radius collapse to one point, taken from the longer of the two centre segments. Otherwise
     * join 2 goes to emitMiterOrBevel, join 3 to a straight edge, and any other join to an arc
     * swept in the turn's orientation.
     */
    private void emitSegmentJoin(final int i, final boolean b) {
        if (this.leftOffset.end.distance(this.rightOffset.start) < this.radius * 0.05) {
            Coordinate2 coordinate2;
            if (this.prevPoint.distance(this.curPoint) > this.curPoint.distance(this.nextPoint)) {
                coordinate2 = this.leftOffset.end;
            }
            else {
                coordinate2 = this.rightOffset.start;
            }
            this.path.addPoint(coordinate2);
            return;
        }
        if (this.strokeInfo.getJoin() == 2) {
            this.emitMiterOrBevel(this.curPoint, this.leftOffset, this.rightOffset, this.radius);
        }
        else if (this.strokeInfo.getJoin() == 3) {
            this.emitPair(this.leftOffset, this.rightOffset);
        }
        else {
            if (b) {
                this.path.addPoint(this.leftOffset.end);
            }
            this.emitArc(this.curPoint, this.leftOffset.end, this.rightOffset.start, i, this.radius);
            this.path.addPoint(this.rightOffset.start);
        }
    }

    // Shifts the segment perpendicularly by the distance: to the left for side 1, to the right otherwise.
    public static void offsetPoints(final LineSegment lineSegment, final int n, final double n2, final LineSegment lineSegment2) {
        // Writes into the target's existing start and end objects. For example, (0,0)-(10,0) with
        // side 1 and distance 2 gives n4 = 20, n5 = 0 and hypot = 10, so the result is
        // (0,2)-(10,2); side 2 gives (0,-2)-(10,-2).
        final int n3 = (n == 1) ? 1 : -1;
        final double n4 = n3 * n2 * (lineSegment.end.x - lineSegment.start.x);
        final double hypot = Math.hypot(lineSegment.end.x - lineSegment.start.x, lineSegment.end.y - lineSegment.start.y);
        final double n5 = n3 * n2 * (lineSegment.end.y - lineSegment.start.y);
        final Coordinate2 start = lineSegment2.start;
        start.x = lineSegment.start.x - n5 / hypot;
        start.y = lineSegment.start.y + n4 / hypot;
        final Coordinate2 end = lineSegment2.end;
        end.x = lineSegment.end.x - n5 / hypot;
        end.y = lineSegment.end.y + n4 / hypot;
    }

    /**
     * Stores the absolute radius, so a negative width offsets the same as a positive one. sagitta
     * is the gap between an arc of this radius and the chord spanning one angleStep. Also starts a
     * fresh PointCollector whose minimum distance is radius·1e-6.
     */
    private void setWidth(final double n) {
        this.radius = Math.abs(n);
        this.sagitta = (1.0 - Math.cos(this.angleStep / 2.0)) * this.radius;
        this.path = new PointCollector();
        this.path.setSink(this.style);
        this.path.setMinDistance(this.radius * 1.0E-6);
    }

    /**
     * Point at distance n from base along angle n2, in radians.
     */
    private static Coordinate2 offsetPoint(final Coordinate2 base, final double n, final double n2) {
        return new Coordinate2(base.x + n * Distance2.cos(n2), base.y + n * Distance2.sin(n2));
    }

    /**
     * Adds the start of the current outgoing offset segment.
     */
    public final void addLeftPoint() {
        this.path.addPoint(this.rightOffset.start);
    }

    /**
     * Adds the end of the current outgoing offset segment.
     */
    public final void addRightPoint() {
        this.path.addPoint(this.rightOffset.end);
    }

    /**
     * Adds a cap at coordinate2, the far end of base→coordinate2. For example, with base (0,0),
     * end (10,0) and radius 2: cap 2 adds (10,2) and (10,-2); cap 3 pushes both out by the radius
     * to (12,2) and (12,-2); cap 1 adds (10,2), arc points falling from +90° through (12,0) toward
     * -90°, then (10,-2). Other cap values add nothing.
     */
    public final void addCap(final Coordinate2 base, final Coordinate2 coordinate2) {
        final LineSegment lineSegment = new LineSegment(base, coordinate2);
        final LineSegment lineSegment2 = new LineSegment();
        offsetPoints(lineSegment, 1, this.radius, lineSegment2);
        final LineSegment lineSegment3 = new LineSegment();
        offsetPoints(lineSegment, 2, this.radius, lineSegment3);
        final double atan2 = Math.atan2(coordinate2.y - base.y, coordinate2.x - base.x);
        switch (this.strokeInfo.getCap()) {
            case 2: {
                this.path.addPoint(lineSegment2.end);
                this.path.addPoint(lineSegment3.end);
                break;
            }
            case 3: {
                final Coordinate2 obj = new Coordinate2();
                obj.x = Math.abs(this.radius) * Distance2.cos(atan2);
                obj.y = Math.abs(this.radius) * Distance2.sin(atan2);
                final Coordinate2 obj2 = new Coordinate2(lineSegment2.end.x + obj.x, lineSegment2.end.y + obj.y);
                final Coordinate2 obj3 = new Coordinate2(lineSegment3.end.x + obj.x, lineSegment3.end.y + obj.y);
                this.path.addPoint(obj2);
                this.path.addPoint(obj3);
                break;
            }
            case 1: {
                this.path.addPoint(lineSegment2.end);
                this.emitArcPoints(coordinate2, atan2 + Math.PI/2.0, atan2 - Math.PI/2.0, -1, this.radius);
                this.path.addPoint(lineSegment3.end);
                break;
            }
        }
    }

    /**
     * start must run first so the window already holds two points. Both offset segments are
     * recomputed before anything else, so they are current even at a repeated vertex, which adds
     * no points. Otherwise orientation 0 goes to emitEndJoin; -1 with side 1, or 1 with side 2,
     * goes to emitSegmentJoin; every other case goes to emitInnerJoin. The flag b decides, in some
     * joins, whether leftOffset.end is added first.
     */
    public final void addNextPoint(final Coordinate2 nextPoint, final boolean b) {
        this.prevPoint = this.curPoint;
        this.curPoint = this.nextPoint;
        this.nextPoint = nextPoint;
        this.chordLine.setEndpoints(this.prevPoint, this.curPoint);
        offsetPoints(this.chordLine, this.side, this.radius, this.leftOffset);
        this.tempLine.setEndpoints(this.curPoint, this.nextPoint);
        offsetPoints(this.tempLine, this.side, this.radius, this.rightOffset);
        if (this.curPoint.equals(this.nextPoint)) {
            return;
        }
        int n;
        n = SegmentIntersector.orientation(this.prevPoint, this.curPoint, this.nextPoint);
        boolean b2 = false;
        if ((n == -1 && this.side == 1) || (n == 1 && this.side == 2)) {
            b2 = true;
        }
        if (n == 0) {
            this.emitEndJoin(b);
        }
        else if (b2) {
            this.emitSegmentJoin(n, b);
        }
        else {
            this.emitInnerJoin(n, b);
        }
    }

    public final void addPolyline(final Coordinate2[] array, final boolean b) {
        // Passes the points and flag straight to the collector, without any offsetting.
        this.path.addPoints(array, b);
    }

    public final void close() {
        this.path.closePath();
    }

    /**
     * Starts at angle 0, one radius to the right, and sweeps a full turn with the angle
     * decreasing; for example, width 8 gives 32 arc points before the path is closed.
     */
    public final void addCircle(final Coordinate2 base) {
        this.path.addPoint(new Coordinate2(base.x + this.radius, base.y));
        this.emitArcPoints(base, 0.0, 6.283185307179586, -1, this.radius);
        this.path.closePath();
    }

    /**
     * Axis-aligned square of half-side radius around base, with corners going from (+,+) through
     * (+,-), (-,-) and (-,+).
     */
    public final void addSquare(final Coordinate2 base) {
        this.path.addPoint(new Coordinate2(base.x + this.radius, base.y + this.radius));
        this.path.addPoint(new Coordinate2(base.x + this.radius, base.y - this.radius));
        this.path.addPoint(new Coordinate2(base.x - this.radius, base.y - this.radius));
        this.path.addPoint(new Coordinate2(base.x - this.radius, base.y + this.radius));
        this.path.closePath();
    }

    public final Coordinate2[] getPoints() {
        return this.path.toArray();
    }

    /**
     * True once an emitInnerJoin call has found that the offset segments do not cross.
     */
    public final boolean isFinished() {
        return this.finished;
    }

    /**
     * Seeds the window with the first two vertices and the side, and computes the first outgoing
     * offset; prevPoint stays unset until addNextPoint runs.
     */
    public final void start(final Coordinate2 curPoint, final Coordinate2 nextPoint, final int side) {
        this.curPoint = curPoint;
        this.nextPoint = nextPoint;
        this.side = side;
        this.tempLine.setEndpoints(curPoint, nextPoint);
        offsetPoints(this.tempLine, side, this.radius, this.rightOffset);
    }
}
