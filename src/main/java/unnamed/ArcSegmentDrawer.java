/*
 * Passes the product of centerX and centerY to arcTo with 180 and 90, then draws a line to
 * (product, 0), since sin 90° is 1 and sin 0° is 0.
 */
package unnamed;

public final class ArcSegmentDrawer extends FractionHelper {
    @Override
    public final void draw(PathBuilder around, float centerX, float centerY) {
        float endX = centerY * centerX;
        around.arcTo(endX, 180.0f, 90.0f);
        around.lineTo((float) (Math.sin(Math.toRadians((double) 90.0f)) * ((double) endX)), (float) (Math.sin(Math.toRadians((double) 0.0f)) * ((double) endX)));
    }
}
