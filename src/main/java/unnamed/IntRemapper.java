/*
 * Four int-to-int mappings, each taking one int and returning one.
 */
package unnamed;

public interface IntRemapper {
  int remapFirst(int axis);

  int remapSecond(int axis);

  int remapThird(int channelCount);

  int remapFourth(int index);
}
