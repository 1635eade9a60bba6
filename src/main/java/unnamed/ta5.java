/*
 * Wraps a serial descriptor together with a bound reference to a readIfAbsent method into an a83
 * held in a.
 */
package unnamed;

public final class ta5 {

    public final a83 a;

    public boolean b;

    public ta5(wc9 serialDescriptor) {
        this.a = new a83(serialDescriptor, new uc2(2, this, ta5.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, 11));
    }
}
