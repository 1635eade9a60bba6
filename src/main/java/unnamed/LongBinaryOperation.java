/*
 * A functional shape that takes two long values and returns one combined long.
 */
package unnamed;

public interface LongBinaryOperation {
    long combine(long first, long second);
}
