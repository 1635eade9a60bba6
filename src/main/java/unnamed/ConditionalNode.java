/*
 * Wraps a value for conditional checks. applyCondition runs the predicate on the value and returns
 * this node when the predicate yields true. Otherwise it returns a new ConditionalNodeImpl
 * carrying the value, the string, the factory and the scope. A null predicate result fails on
 * Boolean unboxing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ConditionalNode extends BitUtil {
    public final Object value;
    public final Scope scope;
    public final ModeDispatcher factory;

    public ConditionalNode(Object obj, Scope scope, ModeDispatcher factory) {
        super();
        this.value = obj;
        this.scope = scope;
        this.factory = factory;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final BitUtil applyCondition(String str, Function1 function1) {
        Object obj = value;
        return ((Boolean) function1.invoke(obj))
                ? this
                : new ConditionalNodeImpl(obj, str, factory, scope);
    }
}
