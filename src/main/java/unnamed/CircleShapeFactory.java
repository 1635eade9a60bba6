/*
 * Adds a quarter-circle corner to a path: a 90-degree arc starting at 180 degrees inside a square
 * of side twice fraction times width, with the path's end point set to the arc's end at 270
 * degrees.
 */
package unnamed;

public final class CircleShapeFactory extends FractionHelper {
   @Override
   public final void applyShape(PathBuilder path, float width, float fraction) {
      float arcSweepAngle = fraction * width;
      path.reset(arcSweepAngle, 180.0F, 90.0F);
      arcSweepAngle *= 2.0F;
      ArcSegment arc = new ArcSegment(0.0F, 0.0F, arcSweepAngle, arcSweepAngle);
      arc.startAngle = 180.0F;
      arc.sweepAngle = 90.0F;
      path.operations.add(arc);
      RadialShadowDrawer shadow = new RadialShadowDrawer(arc);
      path.adjustAngle(180.0F);
      path.shadowOperations.add(shadow);
      path.endAngle = 270.0F;
      // For fraction 0.25 and width 40 the side is 20, so middle and radius are both 10 and the
      // end point is (10, 0), the top of the arc.
      float middle = (0.0F + arcSweepAngle) * 0.5F;
      float radius = (arcSweepAngle - 0.0F) / 2.0F;
      path.endX = (float)Math.cos(Math.toRadians(270.0D)) * radius + middle;
      path.endY = radius * (float)Math.sin(Math.toRadians(270.0D)) + middle;
   }
}
