/*
 * Callback receiving two CallbackValue arguments together in one call.
 */
package unnamed;

public interface BiConsumerCallback {
    void accept(CallbackValue first, CallbackValue second);
}
