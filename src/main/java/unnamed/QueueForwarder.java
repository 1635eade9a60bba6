/*
 * Queue that forwards every Queue operation to the queue returned by delegateQueue, which
 * subclasses supply; delegate and delegateCollection return that same queue. Besides the
 * forwarding methods it offers three variants that do not throw: an IllegalStateException from add
 * becomes false, and a NoSuchElementException from an empty queue becomes null.
 */
package unnamed;

import java.util.Collection;
import java.util.NoSuchElementException;
import java.util.Queue;

public abstract class QueueForwarder<E> extends CollectionForwarder<E> implements Queue<E>
{
   public QueueForwarder()
   {
      super(0);
   }

   public QueueForwarder(int i)
   {
      super(0);
   }

   public abstract Queue<E> delegateQueue();

   @Override
   public Object delegate()
   {
      return this.delegateQueue();
   }

   @Override
   public Collection delegateCollection()
   {
      return this.delegateQueue();
   }

   @Override
   public boolean offer(E e)
   {
      return this.delegateQueue().offer(e);
   }

   @Override
   public final E poll()
   {
      return this.delegateQueue().poll();
   }

   @Override
   public final E remove()
   {
      return this.delegateQueue().remove();
   }

   @Override
   public final E peek()
   {
      return this.delegateQueue().peek();
   }

   @Override
   public final E element()
   {
      return this.delegateQueue().element();
   }

   public final boolean tryAdd(E element)
   {
      try
      {
         return this.add(element);
      }
      catch (IllegalStateException sqlx)
      {
         return false;
      }
   }

   public final E elementOrNull()
   {
      try
      {
         return this.element();
      }
      catch (NoSuchElementException sqlx)
      {
         // A null result can mean an empty queue or a null stored at the head, if the delegate
         // accepts nulls.
         return null;
      }
   }

   public final E removeOrNull()
   {
      try
      {
         return this.remove();
      }
      catch (NoSuchElementException sqlx)
      {
         return null;
      }
   }
}
