/*
 * Wraps a raw AES key for GCM use and builds the parameter spec for an IV. The constructor checks
 * the shared FIPS policy first, then validates the key length, and only then stores the key spec
 * and sets ready. createParameterSpec is static and needs no key: it chooses the spec type from
 * the JVM vendor and, on Android, from the SDK level.
 */
package unnamed;

import android.os.Build;

import java.security.spec.AlgorithmParameterSpec;
import java.util.Objects;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesGcmCipher {
    public static final FipsPolicy boringCryptoMode = FipsPolicy.ALGORITHM_REQUIRES_BORINGCRYPTO;
    public static final BlockFactory defaultBlock = new BlockFactory(5);
    public final SecretKeySpec keySpec;
    public final boolean ready;

    public AesGcmCipher(byte[] key) {
        // The policy check runs before key validation, so an incompatible policy stops
        // construction even when the key is well sized.
        if (!boringCryptoMode.isCompatible()) {
            Log2.fail("Can not use AES-GCM in FIPS-mode, as BoringCrypto module is not available.");
            throw null;
        }
        KeySizeValidator.validateAesKeySize(key.length);
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        this.keySpec = keySpec;
        this.ready = true;
    }

    // Android API level 19 and below gets a plain IV spec instead of a GCM spec.
    public static AlgorithmParameterSpec createParameterSpec(byte[] iv) {
        int length = iv.length;
        if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            int id = PlatformInfo.androidApiLevel;
            Integer id2 = (!Objects.equals(System.getProperty("java.vendor"), "The Android Project")) ? null : Build.VERSION.SDK_INT;
            int intValue = id2 != null ? id2.intValue() : -1;
            // The vendor already matched inside this branch, so the level here is
            // Build.VERSION.SDK_INT. For example, 19 yields an IvParameterSpec, while 21 falls
            // through to the GCM spec.
            if (intValue <= 19) {
                return new IvParameterSpec(iv, 0, length);
            }
        }
        // The first argument is the authentication tag length in bits, and the whole IV array is
        // used.
        return new GCMParameterSpec(128, iv, 0, length);
    }
}
