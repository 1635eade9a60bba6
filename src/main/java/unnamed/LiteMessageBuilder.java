package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Protobuf lite builder that starts from the default instance given to its constructor.
 */
public final class LiteMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public LiteMessageBuilder(GeneratedMessageLite default_instance) {
        // Pass the given message to the parent GeneratedMessageLite.Builder constructor.
        super(default_instance);
    }
}
