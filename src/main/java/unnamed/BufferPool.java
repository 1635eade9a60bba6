/*
 * Hands out fixed 64 KiB ByteSlice buffers, reusing recycled ones from the pool array (last in,
 * first out) before allocating new ones. allocatedCount counts buffers currently handed out.
 * recycleChain puts buffers back and wakes waiting threads, and trimPool drops pooled buffers
 * beyond what targetBytes allows. Every method synchronizes on the pool.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class BufferPool {

  public final int bufferSize = 64 * 1024;
  public final boolean enabled = true;
  public ByteSlice[] pool;
  public int pooledCount;
  public int allocatedCount;
  public int targetBytes;

  public BufferPool() {
    pool = new ByteSlice[100];
    pooledCount = 0;
  }

  public synchronized ByteSlice obtain() {
    allocatedCount++;
    if (pooledCount > 0) {
      ByteSlice allocation =
          (ByteSlice)
              Objects.requireNonNull(pool[--pooledCount]);
      // Clearing the vacated slot drops the array's reference to the handed-out buffer.
      pool[pooledCount] = null;
      return allocation;
    }
    ByteSlice allocation = new ByteSlice(new byte[bufferSize], 0);
    // recycleChain stores into pool without growing it, so the array is doubled once the
    // handed-out buffers could outnumber its slots.
    if (allocatedCount > pool.length) {
      pool = Arrays.copyOf(pool, pool.length * 2);
    }
    return allocation;
  }

  // Returns every allocation of the chain to the pool; stops at the first node without one.
  public synchronized void recycleChain(AllocationNode node) {
    while (node != null) {
      pool[pooledCount++] =
          (ByteSlice) Objects.requireNonNull(node.allocation);
      allocatedCount--;
      node =
          (AllocationNode) node.next;
      if (node != null && node.allocation == null) {
        node = null;
      }
    }
    notifyAll();
  }

  public synchronized void setTargetBytes(int n) {
    boolean reduce = n < targetBytes;
    this.targetBytes = n;
    if (reduce) {
      trimPool();
    }
  }

  public synchronized void trimPool() {
    // Example: targetBytes 200000 with 64 KiB buffers rounds up to 4; with 1 buffer handed out, at
    // most 3 stay pooled.
    int maxPooledBuffers = Math.max(0, MathUtil.ceilDivide(targetBytes, bufferSize) - allocatedCount);
    if (maxPooledBuffers < pooledCount) {
      java.util.Arrays.fill(pool, maxPooledBuffers, pooledCount, null);
      pooledCount = maxPooledBuffers;
    }
  }
}
