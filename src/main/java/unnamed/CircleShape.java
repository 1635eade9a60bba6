/*
 * Circle shape with three mutable CSS length points that reports its type name as "circle".
 */
package unnamed;

public final class CircleShape extends Shape {
  public CssLength centerPoint;
  public CssLength edgePoint;
  public CssLength anchorPoint;
  @Override
  public final String getShapeType() {
    return "circle";
  }
}
