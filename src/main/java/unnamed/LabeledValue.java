/*
 * Holds an immutable label, an AttributeMatchType value and a hint string together.
 */
package unnamed;

public final class LabeledValue {
  public final String label;
  public final AttributeMatchType value;
  public final String hint;

  public LabeledValue(String label, AttributeMatchType value, String hint) {
    this.label = label;
    this.value = value;
    this.hint = hint;
  }
}
