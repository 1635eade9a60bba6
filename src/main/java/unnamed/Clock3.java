/*
 * Single-method source of a time value in milliseconds, returned as a long.
 */
package unnamed;

public interface Clock3 {
   long getTimeMillis();
}
