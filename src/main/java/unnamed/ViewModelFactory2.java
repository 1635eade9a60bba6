/*
 * A view-model factory whose behaviour depends on kind. Kind 0, used by the shared defaultFactory,
 * asks ViewModelCreator to build the requested class, and any other kind returns a new
 * OrderedMapHolder whatever class is requested. The extras argument is never read.
 */
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ViewModelFactory2 implements ViewModelFactory {
    public static final ViewModelFactory2 defaultFactory;
    public final int kind;

    static {
        defaultFactory = new ViewModelFactory2(0);
    }

    public ViewModelFactory2(int kind) {
        this.kind = kind;
    }

    @Override
    public final ViewModelBase create(KClass kClass, ModelExtras extras) {
        switch (this.kind) {
            case 0:
                return ViewModelCreator.createModel(JvmClassMappingKt.getJavaClass(kClass));
            default:
                return new OrderedMapHolder();
        }
    }
}
