/*
 * Signature verification configuration whose zza returns a new SignatureVerificationLoggerImpl,
 * built with 0, on every call.
 */
package unnamed;

import com.google.android.gms.common.signatureverification.SignatureVerificationConfiguration;
import com.google.android.gms.common.signatureverification.SignatureVerificationLogger;

public final class DefaultSignatureVerificationConfiguration implements SignatureVerificationConfiguration {
    public DefaultSignatureVerificationConfiguration() {
    }

    @Override
    public final SignatureVerificationLogger zza() {
        return new SignatureVerificationLoggerImpl(0);
    }

    /**
     * The int argument is not used.
     */
    public DefaultSignatureVerificationConfiguration(int i) {
    }
}
