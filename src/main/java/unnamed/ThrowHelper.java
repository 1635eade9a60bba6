/*
 * Static helpers that append values to a prefix string and throw the resulting exception, together
 * with instances whose kind field picks the behaviour of several unrelated callback interfaces.
 * Each static throw helper ends in a throw and never returns normally. Instance methods rank
 * decoders by name, match five-code patterns, supply default entry factories, walk paths, create
 * HTTP event listeners, log, build widget streams and call the navigation host; only
 * getDefaultFactories, dispatch and createWidget read kind.
 */
package unnamed;

import androidx.car.app.HostCall;
import androidx.car.app.navigation.INavigationHost;
import androidx.car.app.navigation.NavigationManager;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.mapbox.common.module.okhttp.NetworkUsageListener;
import com.solnoria.ui.parkingwidget.ParkingWidgetControllerImpl;

import java.io.IOException;
import java.nio.file.Path;
import java.security.cert.CertPath;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.logging.HttpLoggingInterceptor;

import org.bouncycastle.jce.exception.ExtCertPathValidatorException;
import org.bouncycastle.jce.provider.AnnotatedException;

public final class ThrowHelper implements KeyIndexer, ObjectTransform, EntrySource, ValueDispatcher, ObjectAction, HostCall, HttpLoggingInterceptor.Logger, EventListener.Factory, DecoderRanker {
    /**
     * Checked for 9 in getDefaultFactories, 16 in dispatch and 28 in createWidget; any other value
     * takes each method's default branch.
     */
    public final int kind;

    public ThrowHelper(int i) {
        this.kind = i;
    }

    public static void throwAnnotated(String str, Throwable th) {
        try {
            // The exception is thrown and at once caught so that it leaves through sneakyThrow,
            // which needs no throws clause on this method.
            throw new AnnotatedException(str, th);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwArgError(Object obj, Object obj2, String str) {
        // The prefix str is the last parameter but comes first in the message, and no separators
        // are added: ("x", 3, "Bad: ") gives "Bad: x3".
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwArgFromBuilder(StringBuilder sb, Object obj, Object obj2) {
        // Appends to and so changes the caller's builder before throwing.
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwAssertion(Object obj, String str) {
        // A null obj is written as "null" by string concatenation.
        throw new AssertionError(str + obj);
    }

    public static void throwCertPathError(String str, Throwable th, CertPath certPath, int i) throws ExtCertPathValidatorException {
        throw new ExtCertPathValidatorException(str, th, certPath, i);
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwEncodingError(Object obj) throws IOException {
        // toString() is called directly, so a null obj raises NullPointerException instead of the
        // IOException.
        throw new IOException("Error encoding certificate: " + obj.toString());
    }

    public static void throwInvalidChar(int i, String str, Object obj, Object obj2, Object obj3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        // The int is appended as a single char, not as digits: 65 becomes 'A', and values above
        // 0xFFFF keep only their low 16 bits.
        sb.append((char) i);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwNullSubfield(int i, Object obj) {
        // Example: (2, x) gives "Source subfield 2 is present but null: x".
        throw new IllegalStateException("Source subfield " + i + " is present but null: " + obj);
    }

    public static void throwRuntime(String str, Throwable th) {
        throw new RuntimeException(str, th);
    }

    public static void throwStatePrefixed(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwStatePrefixed3(String str, Object obj, Object obj2, Object obj3) {
        // Builds the same message as throwStateWith3: prefix, then the three values in order, with
        // no separators.
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwStateWith3(String str, Object obj, Object obj2, Object obj3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwStateFromBuilder(StringBuilder sb, Object obj) {
        sb.append(obj);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwStateFromTwo(Object obj, Object obj2, String str) {
        // Message order is str, obj, obj2, with nulls written as "null".
        throw new IllegalStateException(str + obj + obj2);
    }

    public static void throwStateError4(Object obj, Object obj2, Object obj3, Object obj4, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        sb.append(obj4);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwStateMessage(Object obj, Object obj2, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalStateException(sb.toString());
    }

    @Override
    public KeyTypeEntry[] getDefaultFactories() {
        switch (this.kind) {
            case 9:
                // Kind 9 yields one ConfiguredEntry built from EntryDefaults.DEFAULT and 16; any
                // other kind yields one ContainerExtractor, in a new array on each call.
                return new KeyTypeEntry[]{new ConfiguredEntry(EntryDefaults.DEFAULT, 16)};
            default:
                return new KeyTypeEntry[]{new ContainerExtractor()};
        }
    }

    @Override
    public int indexOf(Object obj) {
        String str = ((DecoderInfo) obj).a;
        // A decoder whose name starts with either prefix scores 1 and all others score 0; for
        // example "OMX.google.aac.decoder" scores 1.
        return (str.startsWith("OMX.google") || str.startsWith("c2.android")) ? 1 : 0;
    }

    @Override
    public Object apply(Object obj) {
        return ((MessagingClientEventExtension) obj).toByteArray();
    }

    @Override
    public Iterable walkPaths(Object obj) {
        return PathWalker.walk((Path) obj);
    }

    @Override // okhttp3.EventListener.Factory
    public EventListener create(Call call) {
        // Every call gets its listener from NetworkUsageListener.a for that specific call.
        return NetworkUsageListener.a(call);
    }

    @Override
    public Object dispatch(Object obj) {
        switch (this.kind) {
            case 16:
                return NavigationManager.d((INavigationHost) obj);
            default:
                return NavigationManager.a((INavigationHost) obj);
        }
    }

    @Override // okhttp3.logging.HttpLoggingInterceptor.Logger
    public void log(String str) {
        // getClass() on str makes a null message fail with NullPointerException.
        str.getClass();
        int level = LogConfig.level;
    }

    @Override
    public mg7 createWidget(jb7 observable) {
        switch (this.kind) {
            case 28:
                return ParkingWidgetControllerImpl.mapToWidgetEligibility(observable);
            default:
                return ParkingWidgetControllerImpl.debounceParkingState(observable);
        }
    }

    @Override
    public boolean matchesFourCc(int i, int i2, int i3, int i4, int i5) {
        // True when the second to fourth codes form one of two fixed triples and either the fifth
        // code equals that triple's own final value or the first argument is 2; for example (2,
        // 67, 79, 77, 0) matches through the first argument.
        return (i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2)) || (i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so any Throwable passes; the
        // RuntimeException return type is never produced and only lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
