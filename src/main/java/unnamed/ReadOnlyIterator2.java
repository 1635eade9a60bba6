/*
 * Iterator base whose remove always throws UnsupportedOperationException; the int constructor
 * ignores its argument.
 */
package unnamed;

import java.util.Iterator;

public abstract class ReadOnlyIterator2 implements Iterator {
   public ReadOnlyIterator2() {
   }

   @Override
   @Deprecated
   public final void remove() {
      throw new UnsupportedOperationException();
   }

   public ReadOnlyIterator2(int i) {
   }
}
