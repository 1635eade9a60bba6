/*
 * Runs a CipherFactory against security providers looked up by name with Security.getProvider,
 * with the variant choosing the provider policy. Names that are not installed are skipped,
 * providers are tried in the listed order, and the first successful result is returned. Any
 * throwable escaping the attempt is rethrown unchanged, so checked exceptions reach callers
 * without being declared.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;

public final class ProviderDispatcher {

    public final int variant;

    public final CipherFactory operation;

    public ProviderDispatcher(CipherFactory cipherFactory, int variant) {
        this.variant = variant;
        this.operation = cipherFactory;
    }

    // Variant 0 tries the preferred providers and then the default one, variant 1 uses only the
    // default provider, any other variant accepts only one of the preferred providers.
    public final Object invokeWithProviders(String transformation) {
        try {
            CipherFactory operation = this.operation;
            switch (this.variant) {
                case 0: {
                    String[] names = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
                    ArrayList<Provider> providers = new ArrayList<>();
                    // Failures from the preferred providers are swallowed so that the
                    // default-provider call below still runs; if that call fails, its own
                    // exception propagates.
                    for (int i = 0; i < 2; i++) {
                        Provider provider = Security.getProvider(names[i]);
                        if (provider != null) {
                            providers.add(provider);
                        }
                    }
                    Exception firstFailure = null;
                    for (Provider provider : providers) {
                        try {
                            return operation.createCipher(transformation, provider);
                        } catch (Exception e) {
                            if (firstFailure == null) {
                                firstFailure = e;
                            }
                        }
                    }
                    return operation.createCipher(transformation, null);
                }
                case 1:
                    return operation.createCipher(transformation, null);
                default: {
                    String[] names = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
                    ArrayList<Provider> providers = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        Provider provider = Security.getProvider(names[i]);
                        if (provider != null) {
                            providers.add(provider);
                        }
                    }
                    Exception firstFailure = null;
                    for (Provider provider : providers) {
                        try {
                            return operation.createCipher(transformation, provider);
                        } catch (Exception e) {
                            if (firstFailure == null) {
                                firstFailure = e;
                            }
                        }
                    }
                    // Reached when every listed provider failed or none is installed; in the
                    // latter case the cause is null. Example: if only Conscrypt is installed and
                    // it throws, that exception becomes the cause.
                    throw new GeneralSecurityException("No good Provider found.", firstFailure);
                }
            }
        } catch (Throwable thrown) {
            // Also rethrows the GeneralSecurityException above as it is, instead of wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so no check happens and the original throwable is thrown.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
