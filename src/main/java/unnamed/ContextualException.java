/*
 * Runtime exception that can append a Coordinate2 to its message and keep a copy of it as context.
 */
package unnamed;

public class ContextualException extends RuntimeException {
  private Coordinate2 context = null;

  public ContextualException(String str) {
    super(str);
  }

  public final Coordinate2 getContext() {
    return this.context;
  }

  public ContextualException(String str, Coordinate2 coordinate2) {
    super(appendContext(str, coordinate2));
    this.context = new Coordinate2(coordinate2);
  }

  private static String appendContext(String str, Coordinate2 coordinate2) {
    // Example: "bad" with coordinate c becomes "bad [ c ]", and a null coordinate leaves the
    // message unchanged.
    return coordinate2 != null ? str + " [ " + coordinate2 + " ]" : str;
  }
}
