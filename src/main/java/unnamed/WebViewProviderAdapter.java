/*
 * Multi-role adapter whose behavior depends on an integer kind set by the constructor and one
 * untyped delegate whose real type each method assumes. Kinds 3 and 4 hold points for getPoint,
 * kind 6 wraps a TransformDelegate for the solver methods, kind 7 holds a FlingCalculator, and
 * kind 13 the given value source. The (Object, int) constructor lets callers pair any other
 * delegate, such as a WebView provider factory, web settings, a JSON format, a file descriptor or
 * a response holder. Each method casts the delegate, so calling one on an instance of the wrong
 * kind throws ClassCastException.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.channels.FileChannel;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public class WebViewProviderAdapter implements TransformSolver, ProviderFactory, ObjectSupplier, ValueHolder, DefaultsHolder3, Provider2, ItemHolder {
    // Selects which role this instance plays and how the delegate is interpreted.
    public final int kind;
    /**
     * Its type depends on kind; only getPoint reads kind, and every other method casts this
     * directly.
     */
    public final Object delegate;

    /**
     * Kind 13 keeps only the value source; the request context and options are not stored.
     */
    public WebViewProviderAdapter(RequestContext requestContext, ValueSource source, RequestOptions requestOptions) {
        this.kind = 13;
        this.delegate = source;
    }

    public WebViewProviderAdapter() {
        this.kind = 7;
        this.delegate = new FlingCalculator();
    }

    /**
     * Kind 6 builds a kind 3 point array when a vector is given, else a single kind 4 point, and
     * wraps that adapter in a TransformDelegate.
     */
    public WebViewProviderAdapter(float f, float f1, FloatArrayProvider vector2D) {
        this.kind = 6;
        int[] tables = SpringTables.indices;
        WebViewProviderAdapter adapter = vector2D != null ? new WebViewProviderAdapter(vector2D, f, f1) : new WebViewProviderAdapter(f, f1);
        this.delegate = new TransformDelegate(adapter, 27);
    }

    public WebViewProviderAdapter(Object object, int n) {
        this.kind = n;
        this.delegate = object;
    }

    public WebViewProviderAdapter(float f, float f1) {
        this.kind = 4;
        this.delegate = new VectorPoint(f, f1, 0.01f);
    }

    /**
     * Kind 3 makes one VectorPoint per vector entry, all sharing f and f1 and each taking its
     * entry as third value; an empty vector gives an empty array.
     */
    public WebViewProviderAdapter(FloatArrayProvider vector2D, float f, float f1) {
        this.kind = 3;
        int size = vector2D.size();
        VectorPoint[] points = new VectorPoint[size];
        for (int i = 0; i < size; i++) {
            points[i] = new VectorPoint(f, f1, vector2D.get(i));
        }
        this.delegate = points;
    }

    @Override
    public boolean isDegenerate() {
        // The cast and getClass call only check that the delegate is a non-null TransformDelegate;
        // the answer is always false.
        TransformDelegate transformDelegate = (TransformDelegate)this.delegate;
        transformDelegate.getClass();
        return false;
    }

    @Override
    public long solveArea(FloatArrayProvider vector2D, FloatArrayProvider vector2D2, FloatArrayProvider vector2D3) {
        return ((TransformDelegate)this.delegate).solveArea(vector2D, vector2D2, vector2D3);
    }

    @Override
    public FloatArrayProvider transformPoints(FloatArrayProvider vector2D, FloatArrayProvider vector2D2, FloatArrayProvider vector2D3) {
        return ((TransformDelegate)this.delegate).transformPoints(vector2D, vector2D2, vector2D3);
    }

    @Override
    public FloatArrayProvider interpolate(long l, FloatArrayProvider vector2D, FloatArrayProvider vector2D2, FloatArrayProvider vector2D3) {
        return ((TransformDelegate)this.delegate).interpolate(l, vector2D, vector2D2, vector2D3);
    }

    @Override
    public FloatArrayProvider extrapolate(long l, FloatArrayProvider vector2D, FloatArrayProvider vector2D2, FloatArrayProvider vector2D3) {
        return ((TransformDelegate)this.delegate).extrapolate(l, vector2D, vector2D2, vector2D3);
    }

    @Override
    public Object get() {
        // Invalidates the shared main dispatcher, then returns a new binding around it, so each
        // call makes a fresh binding.
        OwnerHandle owner = ((DispatcherSupplier)this.delegate).owner;
        DispatcherContext context = DispatcherHolder.context;
        MainDispatcher mainDispatcher = EventDispatcherImpl.mainDispatcher;
        NodeInvalidator.invalidate(mainDispatcher);
        return new DispatcherBinding(mainDispatcher);
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface)FlowStateKt.wrapAs(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.delegate).getStatics());
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface)FlowStateKt.wrapAs(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.delegate).getWebkitToCompatConverter());
    }

    @Override
    public String[] getSupportedFeatures2() {
        return ((WebViewProviderFactoryBoundaryInterface)this.delegate).getSupportedFeatures();
    }

    public long computeVelocityFling(long l) {
        FlingCalculator flingCalculator = (FlingCalculator)this.delegate;
        flingCalculator.getClass();
        // Both packed components must be strictly positive; otherwise an error is logged and the
        // clamping below still runs on the given values.
        if (!(PackedVelocity.xOf(l) > 0.0f) || !(PackedVelocity.yOf(l) > 0.0f)) {
            Logger4.error("maximumVelocity should be a positive value. You specified=" + PackedVelocity.describe(l));
        }
        // Each axis is limited on its own and the two results are packed back into one long.
        return Key2.pack(flingCalculator.xAxis.limit(PackedVelocity.xOf(l)), flingCalculator.yAxis.limit(PackedVelocity.yOf(l)));
    }

    @Override
    public String lookupString(Class object, Object object2) {
        object.getClass();
        JsonFormat jsonFormat = (DefaultJsonFormat)this.delegate;
        // Looks up a serializer for the class in the format's module and encodes object2 with it.
        return jsonFormat.encodeToString((EncodingStrategy)SerializerLookup.serializerFor(jsonFormat.serializersModule, (Class)object), object2);
    }

    @Override
    public Object invokeMethod(Class class_, String string2) {
        // Both arguments are null-checked before the try, so nulls throw instead of returning
        // null.
        string2.getClass();
        class_.getClass();
        try {
            JsonFormat jsonFormat = (DefaultJsonFormat)this.delegate;
            return jsonFormat.readFromString((Codec)SerializerLookup.serializerFor(jsonFormat.serializersModule, (Class)class_), string2);
        }
        catch (Exception exception) {
            return null;
        }
    }

    @Override
    public FileChannel openChannel() throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor)this.delegate;
        // A stat size of -1 marks a descriptor that is not a regular file; such a descriptor is
        // closed before the error is raised.
        if (parcelFileDescriptor.getStatSize() != -1L) {
            return new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor).getChannel();
        }
        parcelFileDescriptor.close();
        DispatchAdapter.throwIllegalArgumentMessage(parcelFileDescriptor, "Not a file: ");
        return null;
    }

    @Override
    public void onError(ResponseError responseError) {
        // Passes false, true, false, the same flags onResponse derives for mode 0, Single App.
        ResponseHolder responseHolder = (ResponseHolder)this.delegate;
        UpdateHelper.applyUpdate((UpdateHelper)responseHolder.helper, (RequestCallback)responseHolder.callback, false, true, false);
    }

    @Override
    public void onResponse(ResponseBase object) {
        ModeResponse modeResponse = (ModeResponse)object;
        UpdateLogger updateLogger = UpdateHelper.logger;
        ResponseHolder responseHolder = (ResponseHolder)this.delegate;
        int n = modeResponse.mode;
        // Codes 0 to 7 get fixed names for logging; any other code is formatted between an Unknown
        // prefix and a closing parenthesis.
        String string2 = n != 0 ? (n != 1 ? (n != 2 ? (n != 3 ? (n != 4 ? (n != 5 ? (n != 6 ? (n != 7 ? MessageFormatter2.format(n, "Unknown (", ")") : "Firmware Loader") : "RAM Loader") : "Direct XIP With Revert") : "Direct XIP Without Revert") : "Swap Without Scratch") : "Overwrite-only") : "Swap Scratch") : "Single App";
        updateLogger.logMode(string2, modeResponse.noDowngrade);
        UpdateHelper updateHelper = (UpdateHelper)responseHolder.helper;
        RequestCallback requestCallback = (RequestCallback)responseHolder.callback;
        n = modeResponse.mode;
        // First flag is set for modes 4, 5 and 7, the second is cleared only for 4 and 7, and the
        // third is set only for 7; for example mode 5 gives true, true, false and mode 7 gives
        // true, false, true.
        boolean bl = n == 4 || n == 5 || n == 7;
        boolean bl2 = n != 4 && n != 7;
        boolean bl3 = n == 7;
        UpdateHelper.applyUpdate(updateHelper, requestCallback, bl, bl2, bl3);
    }

    /**
     * Kind 3 returns entry n of the point array; kind 4 and every other kind ignore n and return
     * the delegate itself cast to a vector.
     */
    public Vector2 getPoint(int n) {
        switch (this.kind) {
            default: {
                return (Vector2)this.delegate;
            }
            case 4: {
                return (VectorPoint)this.delegate;
            }
            // Falls through to the array lookup; an n outside the array throws
            // ArrayIndexOutOfBoundsException.
            case 3: 
        }
        return ((VectorPoint[])this.delegate)[n];
    }

    public void enableAlgorithmicDarkening() {
        ((WebSettingsBoundaryInterface)this.delegate).setAlgorithmicDarkeningAllowed(true);
    }

    public void enableForceDark() {
        ((WebSettingsBoundaryInterface)this.delegate).setForceDark(2);
    }

    public void enableForceDarkStrategy() {
        ((WebSettingsBoundaryInterface)this.delegate).setForceDarkBehavior(1);
    }
}
