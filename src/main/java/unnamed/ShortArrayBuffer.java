/*
 * Grows a short array on demand and returns its filled prefix as a boxed Kotlin UShortArray.
 */
package unnamed;

import java.util.Arrays;

import kotlin.UShortArray;
import kotlin.ranges.RangesKt;

/**
 * Growable buffer of unsigned short values.
 */
public final class ShortArrayBuffer extends PrimitiveBuffer {
   public short[] data;
   public int size;

   @Override
   public final Object toArray() {
      // Copies only the first size elements, so spare capacity never appears in the result.
      return UShortArray.box_impl(UShortArray.constructor_impl(Arrays.copyOf(this.data, this.size)));
   }

   @Override
   public final void ensureCapacity(int requiredCapacity) {
      if (UShortArray.getSize_impl(this.data) < requiredCapacity) {
         short[] data = this.data;
         // The new length is the larger of the request and double the current length. For length
         // 10 and a request of 12 it becomes 20; from length 0 it becomes exactly the request.
         this.data = UShortArray.constructor_impl(Arrays.copyOf(data,
               RangesKt.coerceAtLeast(requiredCapacity, UShortArray.getSize_impl(data) * 2)));
      }
   }

   @Override
   public final int size() {
      return this.size;
   }
}
