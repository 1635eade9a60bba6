/*
 * Encodes a RequestContext for the Firebase encoders API by writing its startMs and endMs values
 * under two field descriptors. The encoder is meant to be used through the shared INSTANCE.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class TimeRangeEncoder implements ObjectEncoder {
    public static final TimeRangeEncoder INSTANCE = new TimeRangeEncoder();
    /**
     * Built once and reused on every encode, with 1 and 2 passed alongside the names startMs and
     * endMs.
     */
    public static final FieldDescriptor START_MS_DESCRIPTOR = MiscHelpers.buildFieldDescriptor(1, FieldDescriptor.builder("startMs"));
    public static final FieldDescriptor END_MS_DESCRIPTOR = MiscHelpers.buildFieldDescriptor(2, FieldDescriptor.builder("endMs"));

    @Override // com.google.firebase.encoders.ObjectEncoder, com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // The cast throws ClassCastException if obj is not a RequestContext.
        RequestContext value = (RequestContext) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(START_MS_DESCRIPTOR, value.startMs);
        objectEncoderContext.add(END_MS_DESCRIPTOR, value.endMs);
    }
}
