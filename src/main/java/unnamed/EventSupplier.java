/*
 * Zero-argument function that captures an event class and a callback. When invoked, it passes both
 * to one of two static factories on the callback's type. A variant number fixed at construction
 * picks the factory.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class EventSupplier implements Function0 {
    public final int variant;
    public final Class eventClass;
    public final com.braze.events.d eventCallback;

    public EventSupplier(Class cls, com.braze.events.d callback, int variant) {
        this.variant = variant;
        this.eventClass = cls;
        this.eventCallback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        com.braze.events.d callback = this.eventCallback;
        Class cls = this.eventClass;
        // Variant 0 uses the first factory. Every other value, negatives included, falls through
        // to the second.
        switch (variant) {
            case 0:
                return com.braze.events.d.a(cls, callback);
            default:
                return com.braze.events.d.b(cls, callback);
        }
    }
}
