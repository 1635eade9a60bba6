package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

/**
 * Returns Object, so callers cast to the cipher type they expect. Both exceptions are checked and
 * must be handled.
 */
public interface CipherFactory {

  /**
   * Creates an instance for the given transformation using the supplied provider.
   *
   * @param transformation The name of the transformation
   * @param provider The provider to use
   * @return The created instance
   * @throws java.security.NoSuchAlgorithmException if the transformation is not available
   * @throws javax.crypto.NoSuchPaddingException if the padding scheme is not available
   */
  Object createCipher(String transformation, Provider provider)
      throws NoSuchAlgorithmException, NoSuchPaddingException;

}
