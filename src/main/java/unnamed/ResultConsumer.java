/*
 * A callback that receives one ResultValue and returns nothing.
 */
package unnamed;

public interface ResultConsumer {
   void accept(ResultValue value);
}
