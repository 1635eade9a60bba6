/*
 * A mutable holder that groups a call descriptor, its receiver and the argument array.
 */
package unnamed;

public final class InvocationRecord {
    public CallDescriptor descriptor;

    public CallReceiver receiver;

    public Object[] arguments;
}
