/*
 * Maps each TextHandle constant, indexed by ordinal, to a case number: 1 for Cursor, 2 for
 * SelectionStart and 3 for SelectionEnd; any other constant maps to 0.
 */
package unnamed;

public abstract class CursorModeMapping {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[TextHandle.values().length];
    try {
      mapping[TextHandle.Cursor.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[TextHandle.SelectionStart.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[TextHandle.SelectionEnd.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
