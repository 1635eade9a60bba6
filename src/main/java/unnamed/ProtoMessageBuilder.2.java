/*
 * Builder over a vg4 default instance; clone delegates to cloneBuilder.
 */
package unnamed;

public final class ProtoMessageBuilder extends pg4 implements ej6 {
    public ProtoMessageBuilder(vg4 defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final vg4 getDefaultInstanceForType() {
        // Returns the inherited field a, the instance passed to the constructor's superclass.
        return a;
    }
}
