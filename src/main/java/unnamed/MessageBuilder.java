/*
 * Concrete builder for a lite message: clone returns a builder copy, and the default instance is
 * the inherited defaultInstance field.
 */
package unnamed;

public final class MessageBuilder extends LiteMessageBuilder implements LiteMessageOrBuilder {
  @Override
  public final Object clone() {
    return copyBuilder();
  }

  @Override
  public final LiteMessage getDefaultInstanceForType() {
    return defaultInstance;
  }

  public MessageBuilder(LiteMessage message) {
    super(message);
  }
}
