package unnamed;

/**
 * Extracts the part of a linear geometry delimited by two {@link LinearLocation}s.
 */
class LineSubstring {

  private Geometry2 geometry;
  
  /**
   * Constructs a new substring extractor.
   * 
   * @param geometry the linear geometry to extract from
   */
  public LineSubstring(Geometry2 geometry) {
    this.geometry = geometry;
  }
  
  /**
   * Takes the vertices strictly inside the range, plus an interpolated point for any end that
   * falls between vertices.
   */
  private LineString2 createSubline(LinearLocation pStart, LinearLocation pEnd) {
    Coordinate2[] coords = this.geometry.getCoordinates();
  
    CoordinateSequenceBuilder s = new CoordinateSequenceBuilder(0);
    // to start line
    int startIndex = pStart.getSegmentIndex();
    // A positive fraction means vertex startIndex lies before pStart, so copying starts at the
    // next vertex.
    if (pStart.getSegmentFraction() > 0.0)
      startIndex += 1;
    // to end line
    int endIndex = pEnd.getSegmentIndex();
    if (pEnd.getSegmentFraction() == 1.0)
      endIndex += 1;
    
    // Clamped so a location at the very end never indexes past the array.
    if (endIndex >= coords.length)
      endIndex = coords.length - 1;
    
    if (! pStart.isOnVertex())
      s.add(pStart.getCoordinate(this.geometry));
    for (int i = startIndex; i <= endIndex; i++) {
      s.add(coords[i]);
    }
    if (! pEnd.isOnVertex())
      s.add(pEnd.getCoordinate(this.geometry));
  
    if( s.size() <= 0) {
      s.add(pStart.getCoordinate(this.geometry));
    }
  
    // build line, ensuring it has at least 2 points
    Coordinate2[] pts = s.toCoordinateArray();
    // A single point is doubled, e.g. [p] becomes [p, p], so the line gets two points.
    Coordinate2[] lpts = (pts.length <= 1)
        ? new Coordinate2[] { pts[0], pts[0] }
        : pts;
    
    return this.geometry.getFactory().h(lpts);
  }

  private Geometry2 buildLine(LinearLocation pStart, LinearLocation pEnd) {
    LinearGeometryBuilder builder = new LinearGeometryBuilder(this.geometry.getFactory());
    builder.setFixInvalidLines(true);
    if( ! pStart.isOnVertex()) {
      builder.add(pStart.getCoordinate(this.geometry), true);
    }
    LinearIterator it = new LinearIterator(this.geometry, pStart);
    // Fraction 0.0 compares against the vertex itself, so every vertex up to and including pEnd is
    // kept.
    while (it.hasNext()
        && pEnd.compareWith(it.getComponentIndex(), it.getVertexIndex(), 0.0) >= 0) {
      builder.add(it.getSegmentStart(), true);
      // Each component ends its own part, so multi-part input stays split.
      if (it.isEndOfLine()) {
        builder.endLine();
      }
      it.next();
    }
    if( ! pEnd.isOnVertex()) {
      builder.add(pEnd.getCoordinate(this.geometry), true);
    }
    return builder.getGeometry();
  }

  private Geometry2 reverseGeometry(Geometry2 geometry) {
    if (geometry instanceof LinealGeometry) {
      return geometry.reverse();
    }
    Preconditions4.fail("non-linear geometry encountered");
    throw null;
  }

  /**
   * Returns the line string delimited by the given start and end locations.
   * 
   * @param pStart the start location
   * @param pEnd the end location
   * @return the line string delimited by the locations
   */
  public final Geometry2 extract(LinearLocation pStart, LinearLocation pEnd) {
    // Reversed locations are swapped and built forward, then reversed so the result still runs
    // from pStart to pEnd.
    if (pEnd.compareTo(pStart) < 0 ) {
      return reverseGeometry(buildLine(pEnd, pStart));
    }
    return buildLine(pStart, pEnd);
  }
  
  /**
   * Returns the part of a line delimited by two {@link LinearLocation}s.
   *
   * @param pLine the line 
   * @param pStart the start location
   * @param pEnd the end location
   * @return the line string delimited by the locations
   */
  public static Geometry2 substring(Geometry2 pLine, LinearLocation pStart, LinearLocation pEnd) {
    LineSubstring ls = new LineSubstring(pLine);
    return ls.extract(pStart, pEnd);
  }
}
