/*
 * Mutable set of outline settings: width, cap and join codes, miter limit, a dash flag and a
 * tolerance. Constructors set a leading subset of width, cap, join and miter limit and leave the
 * rest at their defaults, while copy duplicates all six fields into a separate instance.
 */
package unnamed;

/**
 * A data structure representing the style of outlines.
 *
 */
public class StrokeStyle
{
    
    /**
     * Unset fields keep these defaults: width 8, butt cap, miter join, limit 5.0, not dashed,
     * tolerance 0.01. Nothing checks that cap and join match the constants.
     */
    private int width = DEFAULT_WIDTH;
    private int cap = CAP_BUTT;
    private int join = JOIN_MITER;
    private double miterLimit = DEFAULT_MITER_LIMIT;
    private boolean dashed = false;
    private double tolerance = DEFAULT_TOLERANCE;

    public static final int CAP_BUTT = 1;
    public static final int CAP_ROUND = 2;
    public static final int CAP_SQUARE = 3;
    
    public static final int JOIN_MITER = 1;
    public static final int JOIN_ROUND = 2;
    public static final int JOIN_BEVEL = 3;
    
    public static final int DEFAULT_WIDTH = 8;
    public static final double DEFAULT_MITER_LIMIT = 5.0;
    public static final double DEFAULT_TOLERANCE = 0.01;
    
    public StrokeStyle(int width, int cap, int join, double miterLimit)
    {
        this.width = width;
        this.cap = cap;
        this.join = join;
        this.miterLimit = miterLimit;
    }
    
    public StrokeStyle(int width, int cap)
    {
        this.width = width;
        this.cap = cap;
    }
    
    public StrokeStyle(int width)
    {
        this.width = width;
    }
    
    public StrokeStyle()
    {
    }

    /** Returns the tolerance for the given number of segments per circle. */
    public static double toleranceFromSegments(int segmentsPerCircle) {
        // Computes 1 - cos(pi/(4n)); for n = 4 the angle is pi/16 and the result about 0.0192.
        // More segments give a smaller value, and n = 0 makes the angle infinite and the result
        // NaN.
        return 1 - Math.cos(0.5*Math.PI/segmentsPerCircle/2);
    }

    public StrokeStyle copy()
    {
        // Also copies dashed and tolerance, which no constructor sets, so any setter already
        // applied to the original carries over to the copy.
        StrokeStyle ret = new StrokeStyle();
        ret.width = width;
        ret.cap = cap;
        ret.join = join;
        ret.miterLimit = miterLimit;
        ret.dashed = dashed;
        ret.tolerance = tolerance;
        return ret;
    }

    public int getCap() {
        return cap;
    }

    public int getJoin() {
        return join;
    }

    public double getMiterLimit() {
        return miterLimit;
    }

    public int getWidth() {
        return width;
    }

    public double getTolerance() {
        return tolerance;
    }

    public boolean isDashed() {
        return dashed;
    }

    public void setCap(int cap) {
        this.cap = cap;
    }

    public void setJoin(int join) {
        this.join = join;
    }

    public void setMiterLimit(double miterLimit) {
        this.miterLimit = miterLimit;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** Sets the tolerance; negative values are clamped to zero. */
    public void setTolerance(double tolerance) {
        // NaN fails the comparison and is stored unchanged.
        this.tolerance = tolerance < 0 ? 0 : tolerance;
    }

    /** Sets whether the line is dashed. */
    public void setDashed(boolean dashed) {
        this.dashed = dashed;
    }
}
