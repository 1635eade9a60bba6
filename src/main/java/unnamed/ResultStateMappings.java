/*
 * Maps each LoadStatus ordinal to a case number from 1 to 3 for switches; a constant missing at
 * run time is skipped and its slot stays 0.
 */
package unnamed;

/**
 * Switch index table for LoadStatus constants.
 */
public abstract class ResultStateMappings {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[LoadStatus.values().length];
    try {
      mapping[LoadStatus.FAILED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[LoadStatus.SUCCESS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[LoadStatus.LOADING.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
