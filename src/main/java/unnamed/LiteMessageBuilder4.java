/*
 * A protobuf-lite builder with no additions; the constructor passes the message it starts from to
 * the base builder.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class LiteMessageBuilder4 extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public LiteMessageBuilder4(GeneratedMessageLite messageLite) {
        super(messageLite);
    }
}
