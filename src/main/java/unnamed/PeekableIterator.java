/*
 * Iterator extended with a peek method alongside next and remove.
 */
package unnamed;

import java.util.Iterator;

public interface PeekableIterator<E>
extends Iterator<E> {
  @Override
  E next();

  E peek();

  @Override
  void remove();
}
