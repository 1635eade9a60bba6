/*
 * Builder for a lite message: clone delegates to copyBuilder, and the default instance is the
 * inherited defaultInstance field.
 */
package unnamed;

public final class MessageBuilder4 extends LiteMessageBuilder implements MessageLiteView {
  @Override
  public final Object clone() {
    return copyBuilder();
  }

  @Override
  public final LiteMessage getDefaultInstanceForType() {
    return defaultInstance;
  }

  public MessageBuilder4(LiteMessage message) {
    super(message);
  }
}
