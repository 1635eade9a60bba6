/*
 * Static spatial predicates over two geometries, each choosing between two relate engines by a
 * flag set from a system property when the class loads. With the flag on, every method hands the
 * pair to RelateNG; otherwise it runs cheap dimension or envelope checks and falls back to a full
 * intersection matrix from RelateOp. within, coveredBy and disjoint are built from contains and
 * covers with their arguments swapped, and from intersects negated, so they share those shortcuts.
 */
package unnamed;

class JtsPredicates
{
  public static String propertyKey = "jts.relate";
  public static String ngValue = "ng";
  public static String oldValue = "old";
  public static boolean defaultEnabled = false;
  /**
   * Read first by every method. It is set only by configure, so it stays false until a configure
   * call, including the one at class load, enables it.
   */
  private static boolean useNgEngine;

  static
  {
    // Runs once when the class initializes; if the property is unset, configure receives null and
    // leaves the flag false.
    configure( System.getProperty( propertyKey) );
  }

  public JtsPredicates()
  {
  }

  public static boolean covers( Geometry expectedGeometry, Geometry providedGeometry )
  {
    if( useNgEngine )
    {
      return RelateNG.relate( expectedGeometry, providedGeometry, RelatePredicate.covers() );
    }

    // short-circuit test
    if( !( providedGeometry.getDimension() == 2 && expectedGeometry.getDimension() < 2 ) &&
        !( providedGeometry.getDimension() == 1 && expectedGeometry.getDimension() < 1
            && providedGeometry.getLength() > 0 ) )
    {
      // Reached only when the dimensions allow covering. A failing envelope test then returns
      // false without building the matrix.
      if( !expectedGeometry.getEnvelopeInternal().covers( providedGeometry.getEnvelopeInternal() ) )
      {
        return false;
      }

      return RelateOp.relate( expectedGeometry, providedGeometry ).isCovers();
    }

    // Dimension mismatch: for example, a line (dimension 1) can never cover a polygon (dimension
    // 2), nor a point a line of positive length.
    return false;
  }

  public static boolean within( Geometry expectedGeometry, Geometry providedGeometry )
  {
    if( useNgEngine )
    {
      return RelateNG.relate( expectedGeometry, providedGeometry, RelatePredicate.within() );
    }

    return contains( providedGeometry, expectedGeometry );
  }

  public static boolean contains( Geometry expectedGeometry, Geometry providedGeometry )
  {
    if( useNgEngine )
    {
      return RelateNG.relate( expectedGeometry, providedGeometry, RelatePredicate.contains() );
    }

    // optimization - P contains Q implies Q.envelope() intersects P.envelope()
    if( ( providedGeometry.getDimension() == 2 && expectedGeometry.getDimension() < 2 ) ||
        ( providedGeometry.getDimension() == 1 && expectedGeometry.getDimension() < 1
            && providedGeometry.getLength() > 0 ) )
      return false;
    // After the dimension check, containment requires the expected envelope to cover the provided
    // one; failing that, no matrix is computed.
    if( !( expectedGeometry.getEnvelopeInternal().covers(
        providedGeometry.getEnvelopeInternal() ) ) )
      return false;

    // Even when the envelope covers the other's, a rectangular expected geometry is decided by
    // relate, since contact with the boundary alone is not containment.
    if( expectedGeometry.isRectangle() )
    {
      return RelateOp.relate( expectedGeometry, providedGeometry ).isContains();
    }

    return RelateOp.relate( expectedGeometry, providedGeometry ).isContains();
  }

  public static boolean crosses( Geometry expectedGeometry, Geometry providedGeometry )
  {
    if( useNgEngine )
    {
      return RelateNG.relate( expectedGeometry, providedGeometry, RelatePredicate.crosses() );
    }

    // Disjoint envelopes rule out crossing. The dimensions are passed because the matrix test for
    // crossing depends on them.
    if( !( expectedGeometry.getEnvelopeInternal().intersects( providedGeometry.getEnvelopeInternal() ) ) )
      return false;

    return RelateOp.relate( expectedGeometry, providedGeometry )
        .isCrosses( expectedGeometry.getDimension(), providedGeometry.getDimension() );
  }

  public static boolean disjoint( Geometry expectedGeometry, Geometry providedGeometry )
  {
    if( useNgEngine )
    {
      return RelateNG.relate( expectedGeometry, providedGeometry, RelatePredicate.disjoint() );
    }

    // With the old engine, this inherits the element-by-element handling of collections in
    // intersects.
    return !( intersects( expectedGeometry, providedGeometry ) );
  }

  public static boolean equalsTopo( Geometry expectedGeometry, Geometry providedGeometry )
  {
    if( useNgEngine )
    {
      return RelateNG.relate( expectedGeometry, providedGeometry, RelatePredicate.equalsTopo() );
    }

    // Topologically equal geometries have identical envelopes, so any difference rejects early.
    if( !( expectedGeometry.getEnvelopeInternal().equals( providedGeometry.getEnvelopeInternal() ) ) )
      return false;

    return RelateOp.relate( expectedGeometry, providedGeometry ).isEquals(
        expectedGeometry.getDimension(), providedGeometry.getDimension() );
  }

  public static boolean intersects( Geometry expectedGeometry, Geometry providedGeometry )
  {
    if( useNgEngine )
    {
      return RelateNG.relate( expectedGeometry, providedGeometry, RelatePredicate.intersects() );
    }

    // Tests every pair of elements and returns true at the first intersecting pair. For example, a
    // three-element collection against a single polygon makes at most three intersects calls.
    if( expectedGeometry.isGeometryCollection() || providedGeometry.isGeometryCollection() )
    {
        for (int i = 0; i < expectedGeometry.getNumGeometries(); i++) {
            for (int i1 = 0; i1 < providedGeometry.getNumGeometries(); i1++) {
                if (expectedGeometry.getGeometryN(i).intersects(providedGeometry.getGeometryN(i1))) {
                    return true;
                }
            }
        }
      return false;
    }

    return RelateOp.relate( expectedGeometry, providedGeometry ).isIntersects();
  }

  /**
   * Tests whether the two geometries touch.
   */
  public static boolean touches( Geometry expectedGeometry, Geometry providedGeometry )
  {
    if( useNgEngine )
    {
      return RelateNG.relate( expectedGeometry, providedGeometry, RelatePredicate.touches() );
    }

    if( !( expectedGeometry.getEnvelopeInternal().intersects( providedGeometry.getEnvelopeInternal() ) ) )
      return false;
    return RelateOp.relate( expectedGeometry, providedGeometry )
        .isTouches( expectedGeometry.getDimension(), providedGeometry.getDimension() );
  }

  public static IntersectionMatrix relate( Geometry expectedGeometry, Geometry providedGeometry )
  {
    if( useNgEngine )
    {
      return RelateNG.relate( expectedGeometry, providedGeometry );
    }

    // The old engine path rejects geometry collections before computing a matrix; the RelateNG
    // path above skips this check.
    Geometry.checkNotGeometryCollection( expectedGeometry );
    Geometry.checkNotGeometryCollection( providedGeometry );
    return RelateOp.relate( expectedGeometry, providedGeometry );
  }

  public static boolean relatePattern( Geometry expectedGeometry,
      Geometry providedGeometry,
      String expectedPattern )
  {
    if( useNgEngine )
    {
      return RelateNG.relate( expectedGeometry, providedGeometry, expectedPattern );
    }

    Geometry.checkNotGeometryCollection( expectedGeometry );
    Geometry.checkNotGeometryCollection( providedGeometry );
    return RelateOp.relate( expectedGeometry, providedGeometry ).matches( expectedPattern );
  }

  /**
   * A null value leaves the flag untouched. Any other value resets it to defaultEnabled and then
   * sets it to true only when the value equals ngValue ignoring case, so "NG" enables it and "old"
   * falls back to defaultEnabled.
   */
  public static void configure( String config )
  {
    if( config != null )
    {
      useNgEngine = defaultEnabled;

      if( ngValue.equalsIgnoreCase( config ) )
      {
        useNgEngine = true;
      }
    }
  }

  public static boolean overlaps( Geometry expectedGeometry, Geometry providedGeometry )
  {
    if( useNgEngine )
    {
      return RelateNG.relate( expectedGeometry, providedGeometry, RelatePredicate.overlaps() );
    }

    if( !( expectedGeometry.getEnvelopeInternal().intersects( providedGeometry.getEnvelopeInternal() ) ) )
    {
      return false;
    }
    return RelateOp.relate( expectedGeometry, providedGeometry )
        .isOverlaps( expectedGeometry.getDimension(), providedGeometry.getDimension() );
  }

  public static boolean coveredBy( Geometry expectedGeometry, Geometry providedGeometry )
  {
    if( useNgEngine )
    {
      return RelateNG.relate( expectedGeometry, providedGeometry, RelatePredicate.coveredBy() );
    }

    // coveredBy(a, b) is covers(b, a), so the dimension and envelope shortcuts apply with the
    // roles swapped.
    return covers( providedGeometry, expectedGeometry );
  }
}
