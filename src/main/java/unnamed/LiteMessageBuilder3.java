/*
 * A protobuf lite builder that adds nothing to the base builder and starts from the given default
 * message instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class LiteMessageBuilder3 extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {

    public LiteMessageBuilder3(GeneratedMessageLite defaultInstanceForType) {
        super(defaultInstanceForType);
    }
}
