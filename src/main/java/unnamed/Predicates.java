/*
 * Several formulations of the in-circle test, which asks whether d lies inside the circle through
 * a, b and c. They differ in arithmetic: plain doubles, DoubleDecimal extended precision, or a
 * circumcentre distance check. The determinant forms return true only for a strictly positive
 * value. With a, b, c in counter-clockwise order that means d is inside, and clockwise order flips
 * the sign. The circumcentre form ignores orientation and also returns true for a point exactly on
 * the circle.
 */
package unnamed;

public class Predicates
{
  /**
   * Default entry point, using the double form that first translates every point by d.
   */
  public static boolean isInCircle(Coordinate2 a, Coordinate2 b,
                                  Coordinate2 c, Coordinate2 d) {
    return isInCircleNormalized(a, b, c, d);
  }

  // Compares the distance of d from the circumcentre of a, b, c with the circumradius.
  public static boolean isInCircleCircumcentre(Coordinate2 a, Coordinate2 b,
                                              Coordinate2 c, Coordinate2 d) {
    Coordinate2 centre = TriangleMath.circumcentre(a, b, c);
    double radius = a.distance(centre);
    // The <= makes a point exactly on the circle count as inside.
    return d.distance(centre) - radius <= 0.0;
  }

  // Lifted determinant built from extended-precision triangle areas.
  public static boolean isInCircleExtended(Coordinate2 a, Coordinate2 b,
                                          Coordinate2 c, Coordinate2 d) {
    DoubleDecimal aTerm = DoubleDecimal.square(a.x);
    aTerm.selfAdd(DoubleDecimal.square(a.y));
    aTerm.selfMultiply(signedArea2Exact(b, c, d));
    DoubleDecimal bTerm = DoubleDecimal.square(b.x);
    bTerm.selfAdd(DoubleDecimal.square(b.y));
    bTerm.selfMultiply(signedArea2Exact(a, c, d));
    DoubleDecimal cTerm = DoubleDecimal.square(c.x);
    cTerm.selfAdd(DoubleDecimal.square(c.y));
    cTerm.selfMultiply(signedArea2Exact(a, b, d));
    DoubleDecimal dTerm = DoubleDecimal.square(d.x);
    dTerm.selfAdd(DoubleDecimal.square(d.y));
    dTerm.selfMultiply(signedArea2Exact(a, b, c));
    // Alternating signs of the cofactor expansion: a minus b plus c minus d.
    aTerm.selfSubtract(bTerm);
    aTerm.selfAdd(cTerm);
    aTerm.selfSubtract(dTerm);
    return aTerm.doubleValue() > 0;
  }

  // Same test as isInCircleNormalized, with all arithmetic in extended precision.
  public static boolean isInCircleTranslated(Coordinate2 a, Coordinate2 b,
                                            Coordinate2 c, Coordinate2 d) {
    DoubleDecimal adx = new DoubleDecimal(a.x);
    adx.selfSubtractValue(d.x);
    DoubleDecimal ady = new DoubleDecimal(a.y);
    ady.selfSubtractValue(d.y);
    DoubleDecimal bdx = new DoubleDecimal(b.x);
    bdx.selfSubtractValue(d.x);
    DoubleDecimal bdy = new DoubleDecimal(b.y);
    bdy.selfSubtractValue(d.y);
    DoubleDecimal cdx = new DoubleDecimal(c.x);
    cdx.selfSubtractValue(d.x);
    DoubleDecimal cdy = new DoubleDecimal(c.y);
    cdy.selfSubtractValue(d.y);
    // 2x2 determinants of translated pairs; abdet is the cross product of a-d and b-d.
    DoubleDecimal abdet = adx.multiply(bdy);
    abdet.selfSubtract(bdx.multiply(ady));
    DoubleDecimal bcdet = bdx.multiply(cdy);
    bcdet.selfSubtract(cdx.multiply(bdy));
    DoubleDecimal cadet = cdx.multiply(ady);
    cadet.selfSubtract(adx.multiply(cdy));
    // Squared distances of a, b and c from d, the lifted coordinate of each point.
    DoubleDecimal alift = adx.multiply(adx);
    alift.selfAdd(ady.multiply(ady));
    DoubleDecimal blift = bdx.multiply(bdx);
    blift.selfAdd(bdy.multiply(bdy));
    DoubleDecimal clift = cdx.multiply(cdx);
    clift.selfAdd(cdy.multiply(cdy));
    // Each lift is multiplied by the determinant of the other two points, then the three products
    // are summed.
    alift.selfMultiply(bcdet);
    blift.selfMultiply(cadet);
    alift.selfAdd(blift);
    clift.selfMultiply(abdet);
    alift.selfAdd(clift);
    return alift.doubleValue() > 0;
  }

  public static boolean isInCircleNormalized(Coordinate2 a, Coordinate2 b,
                                            Coordinate2 c, Coordinate2 d) {
    double adx = a.x - d.x;
    double ady = a.y - d.y;
    double bdx = b.x - d.x;
    double bdy = b.y - d.y;
    double cdx = c.x - d.x;
    double cdy = c.y - d.y;
    double abdet = adx * bdy - bdx * ady;
    double bcdet = bdx * cdy - cdx * bdy;
    double cadet = cdx * ady - adx * cdy;
    double alift = adx * adx + ady * ady;
    double blift = bdx * bdx + bdy * bdy;
    double clift = cdx * cdx + cdy * cdy;
    // For a=(1,0), b=(0,1), c=(-1,0) counter-clockwise and d=(0,0): abdet=1, bcdet=1, cadet=0,
    // every lift is 1, so the sum is 1+0+1=2 > 0 and d is inside.
    return (alift * bcdet + blift * cadet + clift * abdet) > 0;
  }

  /**
   * Same expansion as isInCircleExtended, but every coordinate becomes a DoubleDecimal first and
   * the triangle areas come from crossDifference.
   */
  public static boolean isInCircleDeterminant(Coordinate2 a, Coordinate2 b,
                                             Coordinate2 c, Coordinate2 d) {
    DoubleDecimal px = new DoubleDecimal(d.x);
    DoubleDecimal py = new DoubleDecimal(d.y);

    DoubleDecimal ax = new DoubleDecimal(a.x);
    DoubleDecimal ay = new DoubleDecimal(a.y);
    DoubleDecimal bx = new DoubleDecimal(b.x);
    DoubleDecimal by = new DoubleDecimal(b.y);
    DoubleDecimal cx = new DoubleDecimal(c.x);
    DoubleDecimal cy = new DoubleDecimal(c.y);

    DoubleDecimal aTerm = ax.multiply(ax).add(ay.multiply(ay)).multiply(crossDifference(bx, by, cx, cy, px, py));
    DoubleDecimal bTerm = bx.multiply(bx).add(by.multiply(by)).multiply(crossDifference(ax, ay, cx, cy, px, py));
    DoubleDecimal cTerm = cx.multiply(cx).add(cy.multiply(cy)).multiply(crossDifference(ax, ay, bx, by, px, py));
    DoubleDecimal dTerm = px.multiply(px).add(py.multiply(py)).multiply(crossDifference(ax, ay, bx, by, cx, cy));

    // Adding a negated term subtracts it, giving a minus b plus c minus d.
    return aTerm.add(bTerm.negate()).add(cTerm).add(dTerm.negate()).doubleValue() > 0;
  }

  /**
   * Same cofactor expansion in plain doubles on untranslated coordinates, so squared lengths grow
   * with distance from the origin and rounding error grows with them.
   */
  public static boolean isInCircleCofactor(Coordinate2 a, Coordinate2 b, Coordinate2 c, Coordinate2 d) {
    double areaABC = signedArea2(a, b, c);
    double areaABD = signedArea2(a, b, d);
    double areaACD = signedArea2(a, c, d);
    double areaBCD = signedArea2(b, c, d);
    double aLen = a.x * a.x + a.y * a.y;
    double bLen = b.x * b.x + b.y * b.y;
    double cLen = c.x * c.x + c.y * c.y;
    double dLen = d.x * d.x + d.y * d.y;
    double det = aLen * areaBCD - bLen * areaACD;
    det += cLen * areaABD;
    det -= dLen * areaABC;
    return det > 0;
  }

  /**
   * Twice the signed triangle area, positive for counter-clockwise order: (0,0), (1,0), (0,1)
   * gives 1*1 - 0*0 = 1.
   */
  private static double signedArea2(Coordinate2 p0, Coordinate2 p1, Coordinate2 p2) {
     return (p1.x - p0.x) * (p2.y - p0.y) - (p1.y - p0.y) * (p2.x - p0.x);
  }



  /**
   * Extended-precision counterpart of signedArea2 with the same sign rule.
   */
  public static DoubleDecimal signedArea2Exact(Coordinate2 a, Coordinate2 b, Coordinate2 c)
  {
    DoubleDecimal area = new DoubleDecimal(b.x);
    area.selfSubtractValue(a.x);
    DoubleDecimal acy = new DoubleDecimal(c.y);
    acy.selfSubtractValue(a.y);
    area.selfMultiply(acy);
    DoubleDecimal cross = new DoubleDecimal(b.y);
    cross.selfSubtractValue(a.y);
    DoubleDecimal acx = new DoubleDecimal(c.x);
    acx.selfSubtractValue(a.x);
    cross.selfMultiply(acx);
    area.selfSubtract(cross);
    return area;
  }

  // (x1 - x0) * (y2 - y0) - (y1 - y0) * (x2 - x0)
  public static DoubleDecimal crossDifference(DoubleDecimal x0, DoubleDecimal y0,
                                        DoubleDecimal x1, DoubleDecimal y1,
                                        DoubleDecimal x2, DoubleDecimal y2)
  {
    // x1 - x0 uses subtract, while the other two differences add a negation; both forms give the
    // same difference.
    DoubleDecimal first = x1.subtract(x0).multiply(y2.subtract(y0));
    DoubleDecimal dy1 = y1.add(y0.negate());
    return first.add(dy1.multiply(x2.add(x0.negate())).negate());
  }
}
