/*
 * createDescriptor wraps a coordinate in a new GraphNode whose second argument is null, and
 * neither constructor does anything.
 */
package unnamed;

public class DescriptorFactory2 {
  public GraphNode createDescriptor(Coordinate2 v)
  {
    return new GraphNode(v, null);
  }

  public DescriptorFactory2()
  {
  }

  public DescriptorFactory2(int i)
  {
  }
}
