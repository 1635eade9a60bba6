/*
 * Orders Weighted objects by getWeight, lowest first when ascending is true and highest first
 * otherwise.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public class ValueComparator implements Comparator<Weighted>, Serializable {
  boolean ascending;

  public ValueComparator(boolean ascending) {
    this.ascending = ascending;
  }

  @Override
  public final int compare(Weighted o1, Weighted o2) {
    double w1 = o1.getWeight();
    double w2 = o2.getWeight();
    // Equal weights give 0 in both modes. A NaN weight falls through to the last branch, giving -1
    // when ascending and 1 when descending.
    if (this.ascending) {
      if (w1 > w2) {
        return 1;
      } else {
        return w1 == w2 ? 0 : -1;
      }
    } else if (w1 > w2) {
      return -1;
    } else {
      return w1 == w2 ? 0 : 1;
    }
  }
}
