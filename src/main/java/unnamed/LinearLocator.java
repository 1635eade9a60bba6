package unnamed;

/// Locator for points along a LineString or MultiLineString Geometry
/// using a {@link LinearLocation} as the index
/// describing the location.
/// @see LinearLocation
public class LinearLocator {

    /// Converts from a LinearLocation in a linear geometry
    /// to the corresponding distance along the geometry.
    ///
    /// @param linearGeom the linear geometry
    /// @param loc the location to convert
    /// @return the length along the line corresponding to the specified LinearLocation
    public static double toDistance(Geometry2 linearGeom, LinearLocation loc)
    {
    	return new LinearLocator(linearGeom).computeDistance(loc);
    }

    /// Converts from a distance in a linear geometry to a linear location on that geometry.
    ///
    /// @param linearGeom the linear geometry
    /// @param distance the distance along the geometry to convert
    /// @return the LinearLocation corresponding to the length value
    public static LinearLocation toLocation(Geometry2 linearGeom, double distance)
    {
    	return new LinearLocator(linearGeom).locate(distance, true);
    }

    /// Converts from a distance in a linear geometry to a linear location on that geometry.
    /// The Location can be normalized to the first possible line segment,
    /// if required for display purposes.
    ///
    /// @param linearGeom the linear geometry
    /// @param distance the distance along the geometry to convert
    /// @param resolveLower if the
    /// {@link LinearLocation#isAtEnd(Geometry2) endpoint}
    /// of a LineString should be represented
    /// at the lower numbered index
    /// @return the LinearLocation corresponding to the distance value
    public static LinearLocation toLocationWithFlag(Geometry2 linearGeom, double distance, boolean resolveLower)
    {
    	return new LinearLocator(linearGeom).locate(distance, resolveLower);
    }

  private final Geometry2 line;

  public LinearLocator(Geometry2 line) {
    this.line = line;
  }

  /**
   * Walks the segments in order, adding up their lengths, and returns the first segment whose far
   * end lies past seekLength. A zero or negative seek gives the start, and a seek past the total
   * length gives the end.
   */
  private LinearLocation findLocation(double seekLength) {
    double totalLength = 0.0;

    if (seekLength <= 0.0)
      return new LinearLocation();

    SegmentCursor it = new SegmentCursor(line,
        0, 0);
    for (; it.hasNext(); it.next()) {
      // End-of-component entries add no length. They only matter when the seek lands exactly on a
      // component's last vertex.
      if (it.isEndOfLine()) {
        // this check gives the last point instead of the first point
        // of the next component
        if (totalLength == seekLength) {
          return new LinearLocation(it.getComponentIndex(),
              it.getVertexIndex(), 0.0);
        }
      } else {
        Coordinate segp0 = it.getSegmentStart();
        Coordinate segp1 = it.getSegmentEnd();
        double segLen = segp1.distance(segp0);

        // The test is strict, so a seek that falls exactly on a segment end resolves to the next
        // segment with fraction 0. Example: segments of length 3 and 4 with a seek of 5 give the
        // second segment, fraction (5-3)/4 = 0.5.
        if (totalLength + segLen > seekLength) {
          // seek is in segment
          double frac = (seekLength - totalLength) / segLen;
          return new LinearLocation(it.getComponentIndex(),
              it.getVertexIndex(), frac);
        }
        totalLength += segLen;
      }
    }
    // Reached only when seekLength is at least the total length.
    return LinearLocation.ofEnd(line);
  }

  /// Converts locations at the end of a line component
  /// to the start of the next line component.
  ///
  /// @param loc the location to normalize
  /// @return a normalized {@link LinearLocation}
  private LinearLocation snapToNextComponent(LinearLocation loc) {
    // only normalize when needed
    if (!loc.isAtEnd(line))
      return loc;

    int compIndex = loc.getComponentIndex();
    // don't normalize if at end of linear
    if (compIndex >= line.getNumGeometries() - 1)
      return loc;

    // Skips zero-length components, but never moves past the last component index.
    do {
      compIndex++;
    } while (compIndex < line.getNumGeometries() - 1 &&
        line.getGeometryN(compIndex).getLength() == 0.0);
    return new LinearLocation(compIndex, 0, 0.0);
  }

  /**
   * Adds the full lengths of earlier segments, then the fraction of the located segment. A
   * location on a component's end vertex returns the length so far. A location that matches
   * nothing returns the total length.
   */
  public final double computeDistance(LinearLocation loc) {
    SegmentCursor it = new SegmentCursor(line,
        0, 0);
    double totalDistance = 0.0;
    for (; it.hasNext(); it.next()) {
      if (!it.isEndOfLine()) {

        Coordinate segp0 = it.getSegmentStart();
        Coordinate segp1 = it.getSegmentEnd();
        double segLen = segp1.distance(segp0);

        if (loc.getComponentIndex() == it.getComponentIndex()
            && loc.getSegmentIndex() == it.getVertexIndex()) {
          totalDistance += loc.getSegmentFraction() * segLen;
          return totalDistance;
        }
        totalDistance += segLen;
      } else {
        if (loc.getComponentIndex() == it.getComponentIndex()) {
          return totalDistance;
        }
      }
    }
    // should only get here if location was not valid
    return totalDistance;
  }

  public final LinearLocation locateDefault(double distance) {
    return locate(distance, true);
  }

  public final LinearLocation locate(double distance,
      boolean resolveLower) 
  { 
    // negative distances are start from end of line
    double seekDistance = distance;
    // A negative distance counts back from the end: on a length of 10, -3 seeks 7. If it is longer
    // than the line, the seek stays negative and resolves to the start.
    if (distance < 0.0) {
      seekDistance = line.getLength() + distance;
    }
    LinearLocation loc = findLocation(seekDistance);

    // normalize if required and return
    if (resolveLower)
      return loc;

    // Reached only when resolveLower is false. End-of-component locations then move to the start
    // of the next non-empty component.
    return snapToNextComponent(loc);
  }
}
