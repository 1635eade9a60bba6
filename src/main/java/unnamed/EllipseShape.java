/*
 * Names the shape "ellipse" and carries four public, mutable CssLength handles that start out
 * null.
 */
package unnamed;

public final class EllipseShape extends Shape {
	public CssLength bottomHandle;
	public CssLength endHandle;
	public CssLength startHandle;
	public CssLength topHandle;

	@Override
	public final String getShapeName() {
		return "ellipse";
	}
}
