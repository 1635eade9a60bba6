/*
 * Mutable record of a row, column and float weight, exposed as public fields.
 */
package unnamed;

public final class CoordinateSample {
  public int row;
  public int column;
  public float weight;
}
