/*
 * Answers message-layout queries by delegating to the first provider in factories that supports
 * the class. Earlier providers take precedence, and isSupported agrees with messageInfoFor because
 * both scan the array in the same order.
 */
package unnamed;

public final class CompositeMessageInfoFactory implements MessageInfoProvider {
    public MessageInfoProvider[] factories;

    @Override
    public final boolean isSupported(Class cls) {
        MessageInfoProvider[] providers = this.factories;
        for (MessageInfoProvider provider : providers) {
            if (provider.isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageLayoutInfo messageInfoFor(Class cls) {
        for (MessageInfoProvider provider : this.factories) {
            if (provider.isSupported(cls)) {
                return provider.messageInfoFor(cls);
            }
        }
        // Reached only when no provider accepts cls; the null return runs only if fail returns
        // normally.
        ExceptionHelper.fail("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }
}
