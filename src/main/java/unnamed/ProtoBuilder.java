/*
 * Builder for a protobuf-lite message, built on the given instance through the library's generic
 * Builder; it adds no members.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public ProtoBuilder(GeneratedMessageLite instance) {
        super(instance);
    }

}
