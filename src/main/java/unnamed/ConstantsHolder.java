/*
 * Holds a public default index constant of zero, shared through static access.
 */
package unnamed;

public abstract class ConstantsHolder {
  public static final int DEFAULT_INDEX = 0;

  static {
    new ThreadLocal<>();
  }
}
