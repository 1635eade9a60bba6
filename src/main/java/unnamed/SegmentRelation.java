package unnamed;

public class SegmentRelation
{
    /**
     * Computes on which side of the segment p0p1 the point p2 lies.
     * @param p0 one point of the line
     * @param p1 another point of the line
     * @param p2 the point to test against the line
     * @return 0 if the points are collinear, otherwise 1 or -1 depending on the side
     */
    public static int relativeSide(Coordinate2 p0, Coordinate2 p1, Coordinate2 p2) {
        // Sign of the cross product of the vectors p0p1 and p1p2, so any collinear triple gives 0.
        int side = compareSides(p1.x - p0.x, p1.y - p0.y, p2.x - p1.x, p2.y - p1.y);
        return side;
    }

    public static int compareSides(double a, double b, double c, double d) {
        // Sign of the determinant a * d - b * c, computed without multiplying the entries

        int towardsY = 1;
        // With a or d zero the determinant is -b*c, so only the signs of b and c matter.
        if (a == 0 || d == 0) {
            if (b == 0 || c == 0) return 0;
            if (b > 0) return c > 0 ? -towardsY : towardsY;
            return c > 0 ? towardsY : -towardsY;
        }
        // With b or c zero the determinant is a*d.
        if (b == 0 || c == 0) {
            if (d > 0) return a > 0 ? towardsY : -towardsY;
            return a > 0 ? -towardsY : towardsY;
        }

        // Make b and d positive and order the rows so that b <= d
        double t;
        // Swapping the rows or negating one row flips the determinant's sign, so each such step
        // toggles towardsY; negating all four entries keeps it.
        if (b > 0) {
            if (d > 0) {
                if (!(b <= d)) {
                    t = a;
                    a = c;
                    c = t;
                    t = b;
                    b = d;
                    d = t;
                    towardsY = -towardsY;
                }
            } else {
                d = -d;
                c = -c;
                if (b <= d) {
                    towardsY = -towardsY;
                } else {
                    t = a;
                    a = c;
                    c = t;
                    t = b;
                    b = d;
                    d = t;
                }
            }
        } else if (!(d > 0)) {
            boolean ordered = b >= d;
            a = -a;
            b = -b;
            c = -c;
            d = -d;
            if (!ordered) {
                t = a;
                a = c;
                c = t;
                t = b;
                b = d;
                d = t;
                towardsY = -towardsY;
            }
        } else {
            b = -b;
            a = -a;
            if (b <= d) {
                towardsY = -towardsY;
            } else {
                t = a;
                a = c;
                c = t;
                t = b;
                b = d;
                d = t;
            }
        }

        // Here 0 < b <= d, so a > 0 with c <= 0 or a > c makes a*d exceed b*c.
        if (a > 0) {
            if (!(c > 0) || !(a <= c)) return towardsY;
        }
        else {
            if (c > 0) return -towardsY;
            if (!(a >= c)) return -towardsY;
            towardsY = -towardsY;
            a = -a;
            c = -c;
        }

        // Euclid-like reduction of the two rows
        while (true) {
            // Subtracting a multiple of one row from the other keeps the determinant unchanged
            // while the entries shrink toward a decided sign.
            double q = Math.floor(c / a);
            c -= q * a;
            d -= q * b;
            if (d < 0) return -towardsY;
            if (d > b) return towardsY;

            if (a > c + c) {
                if (b < d + d) return towardsY;
            }
            else if (b > d + d) return -towardsY;
            else {
                // Replacing the second row by the first minus the second negates the determinant.
                c = a - c;
                d = b - d;
                towardsY = -towardsY;
            }
            if (d == 0) return c == 0 ? 0 : -towardsY;
            if (c == 0) return towardsY;

            q = Math.floor(a / c);
            a -= q * c;
            b -= q * d;
            if (b < 0) return towardsY;
            if (b > d) return -towardsY;

            if (c > a + a) {
                if (d < b + b) return -towardsY;
            }
            else if (d > b + b) return towardsY;

            else {
                a = c - a;
                b = d - b;
                towardsY = -towardsY;
            }

            if (b == 0) return a == 0 ? 0 : towardsY;
            if (a == 0) return -towardsY;
        }
    }

}
