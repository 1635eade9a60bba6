/*
 * Contract for a dated value that can give a string form and its list of values.
 */
package unnamed;

import java.util.Date;
import java.util.List;

public interface TimestampedValue {
    Date getDate();

    String asString();

    List getValues();
}
