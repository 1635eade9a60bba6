/*
 * Stateless singleton accumulator that appends each value to the list it is given and returns that
 * same list. instance() casts it to a generic type.
 */
package unnamed;

import java.util.List;

public enum ListAccumulator implements Accumulator {
  INSTANCE;

  @SuppressWarnings("unchecked")
  public static <T> Accumulator<List<T>, T, List<T>> instance() {
    return (Accumulator<List<T>, T, List<T>>) (Accumulator) INSTANCE;
  }

  public final List accumulate(List state, Object value) {
    state.add(value);
    return state;
  }

  @Override
  public final Object apply(Object a, Object t) {
    List state = (List) a;
    state.add(t);
    return state;
  }
}
