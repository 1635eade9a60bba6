package unnamed;

import java.util.Iterator;

/**
 * An iterator wrapper that wraps Strings
 * in a {@link StringElement}.
 *
 */
final class StringWrappingIterator
  implements Iterator
{
  /**
   * remove is not overridden, so the Iterator default throws UnsupportedOperationException.
   */
  private final Iterator delegate;


  public StringWrappingIterator(Iterator delegate)
  {
    this.delegate = delegate;
  }


  @Override
  public final boolean hasNext()
  {
    return delegate.hasNext();
  }

  @Override
  public final Object next()
  {
    // The delegate must yield only Strings. Any other element throws ClassCastException here.
    String str = (String) delegate.next();
    return new StringElement(str);
  }
}
