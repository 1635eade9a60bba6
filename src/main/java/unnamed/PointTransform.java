package unnamed;

/**
 * Transforms {@link Coordinate2}s.
 *
 */
public interface PointTransform
{
  /**
   * Transforms a coordinate.
   * 
   * @param context the transform context
   * @param coord
   * @return the transformed coordinate
   */
  public Coordinate2 transform(TransformContext context, Coordinate2 coord);

}
