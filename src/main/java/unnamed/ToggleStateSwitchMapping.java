/*
 * Maps ToggleState ordinals to switch case numbers: On becomes 1, Off becomes 2, and any other
 * constant stays 0. The NoSuchFieldError catches let initialization finish even if a constant is
 * absent at run time.
 */
package unnamed;

public abstract class ToggleStateSwitchMapping {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[ToggleState.values().length];
    try {
      mapping[ToggleState.On.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ToggleState.Off.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
