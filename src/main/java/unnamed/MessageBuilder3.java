/*
 * Message2 builder that reports the inherited defaultInstance as its default and clones itself
 * through cloneBuilder.
 */
package unnamed;

public final class MessageBuilder3 extends LiteMessageBuilder implements LiteMessageOrBuilder {
  @Override
  public Message2 getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public Object clone() {
    return cloneBuilder();
  }

  public MessageBuilder3(Message2 message) {
    super(message);
  }
}
