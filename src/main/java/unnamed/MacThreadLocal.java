/*
 * Gives each thread its own Mac, because a Mac holds mutable state.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

/**
 * Provides a per-thread {@link Mac} initialized from the given {@link HmacPrf}.
 */
public final class MacThreadLocal extends ThreadLocal {
    public final HmacPrf settings;

    public MacThreadLocal(HmacPrf settings) {
        this.settings = settings;
    }

    @Override
    public final Object initialValue() {
        HmacPrf settings = this.settings;
        try {
            Mac mac = (Mac) CryptoEngineFactory.MAC.engine.getInstance(settings.algorithm);
            mac.init(settings.key);
            return mac;
        } catch (GeneralSecurityException ex) {
            ErrorReporter2.report(ex);
            return null;
        }
    }
}
