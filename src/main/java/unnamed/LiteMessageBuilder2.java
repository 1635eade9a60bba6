/*
 * A protobuf-lite builder that only passes its default message instance to the base Builder and
 * adds no behaviour of its own.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class LiteMessageBuilder2 extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public LiteMessageBuilder2(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
