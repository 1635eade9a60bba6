/*
 * Forwards ObjectEncoder.encode calls to one of two static encoding routines selected by
 * encoderKind: 0 uses the JSON builder's routine, and any other value uses the protobuf builder's.
 * The second argument must be an ObjectEncoderContext, or the cast throws before any encoding
 * starts.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

public final class EncoderAdapter implements ObjectEncoder {
    public final int encoderKind;

    public EncoderAdapter(int encoderKind) {
        this.encoderKind = encoderKind;
    }

    @Override
    public final void encode(Object obj, Object fieldDescriptor) {
        int kind = encoderKind;
        ObjectEncoderContext context = (ObjectEncoderContext) fieldDescriptor;

        // Handling based on the encoder kind
        switch (kind) {
            case 0:
                JsonDataEncoderBuilder.b(obj, context);
                break;
            default:
                ProtobufEncoder.Builder.a(obj, context);
                break;
        }
    }
}
