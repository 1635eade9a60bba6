/*
 * Protobuf lite builder with no members of its own, started from the given default instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MessageBuilder2 extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    public MessageBuilder2(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

}
