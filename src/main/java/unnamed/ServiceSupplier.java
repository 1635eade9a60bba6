/*
 * Supplies one of eleven values chosen by kind. Most kinds create a new object per call, while the
 * gRPC kinds return each registry's hard-coded class lists. Unknown kinds throw
 * IllegalStateException.
 */
package unnamed;

import android.util.Base64;

import io.grpc.LoadBalancerRegistry;
import io.grpc.ManagedChannelRegistry;
import io.grpc.NameResolverRegistry;
import io.grpc.ServerRegistry;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ServiceSupplier implements Supplier2 {
    public final int kind;

    public ServiceSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        Class cls;
        switch (this.kind) {
            case 0:
                return new ComponentFactory.DefaultComponent();
            case 1:
                return new ComponentFactory.ConfigurableComponent(false);
            case 2:
                byte[] bArr = new byte[12];
                RandomSource.RANDOM.nextBytes(bArr);
                // Flags 10 combine Base64.NO_WRAP (2) and Base64.URL_SAFE (8). The 12 random bytes
                // encode to a 16-character string with no padding and no line break.
                return Base64.encodeToString(bArr, 10);
            case 3:
                return new DefaultValueHolder();
            case 4:
                return LoadBalancerRegistry.getHardCodedClasses();
            case 5:
                return ManagedChannelRegistry.getHardCodedClasses();
            case 6:
                return NameResolverRegistry.getHardCodedClasses();
            case 7:
                try {
                    // The class is looked up by name, so a failed lookup is logged and yields null
                    // instead of an exception.
                    cls = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
                } catch (Exception e) {
                    ErrorReporter2.logException(e);
                    cls = null;
                }
                return cls;
            case 8:
                return ServerRegistry.getHardCodedClasses();
            case 9:
                return ComponentFactory.create();
            case 10:
                return new ReentrantReadWriteLock();
            default:
                throw new IllegalStateException();
        }
    }
}
