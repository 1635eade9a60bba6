/*
 * Abstract component base whose constructor passes null for both superclass arguments.
 */
package unnamed;

public abstract class AbstractGeometryBase extends BaseComponent implements Component {

  protected AbstractGeometryBase() {
    super(null, null);
  }
  
}
