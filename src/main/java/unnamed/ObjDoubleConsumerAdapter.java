/*
 * Casts the object to DoubleCollector and adds each accepted double to it.
 */
package unnamed;

import java.util.function.ObjDoubleConsumer;

public final class ObjDoubleConsumerAdapter implements ObjDoubleConsumer {

    @Override public final void accept(java.lang.Object object, double number) {
        ((DoubleCollector) object).add(number);
    }
}
