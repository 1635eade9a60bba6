/*
 * Lists two calendar units, DAY and YEAR, in that ordinal order.
 */
package unnamed;

public enum CalendarUnit {
    DAY,
    YEAR
}
