/*
 * A function that maps a primitive int to an object without boxing the int.
 */
package unnamed;

@FunctionalInterface
public interface IntToObjectFunction<T> {

  T apply(int value);

}
