/*
 * Queue contract for T: offer, poll, clear, an emptiness check and an equivalence test between two
 * elements; poll may throw I/O, interruption, security and execution exceptions.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.concurrent.ExecutionException;

public interface SafeQueue<T> {
   boolean offer(T value);

   T poll() throws IOException, InterruptedException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, ExecutionException;

   void clear();

   boolean isEmpty();

   boolean areEquivalent(T first, T second);
}
