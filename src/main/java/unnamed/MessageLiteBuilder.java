/*
 * Protobuf lite message builder seeded with the default instance passed to its constructor.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MessageLiteBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public MessageLiteBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }
}
