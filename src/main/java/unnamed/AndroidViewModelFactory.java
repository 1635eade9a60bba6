/*
 * Creates view models, calling a public constructor that takes an Application for classes
 * assignable to AppViewModel and passing every other class to the base factory. The Application
 * comes from the constructor field or, when that field is null, from the CreationExtras entry
 * under APPLICATION_KEY. When the field is set, the two-argument create goes straight to
 * create(Class), so the field wins over any extras. With a null field, create(Class) alone cannot
 * build a view model.
 */
package unnamed;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public final class AndroidViewModelFactory extends ViewModelFactoryBase {
    /**
     * The key that can be used to retrieve the {@link Application} from {@link CreationExtras}.
     */
    public static final ApplicationKey APPLICATION_KEY = new ApplicationKey();

    /**
     * May be null. In that case the only way to get an Application is through the extras passed to
     * the two-argument create.
     */
    public final Application application;

    public static AndroidViewModelFactory instance;

    public AndroidViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    public final BaseMapHolder create(Class modelClass) {
        // Dereferences modelClass so that a null class fails here with a NullPointerException
        // before any other work.
        modelClass.getClass();
        if (this.application != null) {
            return createWithApplication(modelClass, this.application);
        }

        // Reached only when the factory holds no Application; the extras-based create is the path
        // that can still supply one.
        Warnings.warn("AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).");
        return null;
    }

    public final BaseMapHolder createWithApplication(Class modelClass, Application app) {
        // Only AppViewModel subtypes receive the Application. Every other class goes to
        // super.create with the class alone.
        if (AppViewModel.class.isAssignableFrom(modelClass)) {
            BaseMapHolder instance;
            try {
                // getConstructor finds only a public constructor whose single parameter is exactly
                // Application.
                instance = (BaseMapHolder) modelClass.getConstructor(Application.class).newInstance(app);
            } catch (NoSuchMethodException e) {
                // Each of the four reflective failures is passed to ThrowHelper.throwRuntime with
                // a message built from the class; the following return null runs only if that call
                // returns.
                ThrowHelper.throwRuntime(HashCombiner.concat(modelClass, "Cannot create an instance of "), e);
                return null;
            } catch (IllegalAccessException e) {
                ThrowHelper.throwRuntime(HashCombiner.concat(modelClass, "Cannot create an instance of "), e);
                return null;
            } catch (InstantiationException e) {
                ThrowHelper.throwRuntime(HashCombiner.concat(modelClass, "Cannot create an instance of "), e);
                return null;
            } catch (InvocationTargetException e) {
                ThrowHelper.throwRuntime(HashCombiner.concat(modelClass, "Cannot create an instance of "), e);
                return null;
            }

            instance.getClass();
            return instance;
        } else {
            return super.create(modelClass);
        }
    }

    @Override
    public final BaseMapHolder create(Class modelClass, CreationExtras extras) {
        // Both arguments are null-checked by dereference before the Application is chosen.
        modelClass.getClass();
        extras.getClass();
        if (this.application != null) {
            return create(modelClass);
        }

        // The cast assumes the value under APPLICATION_KEY is an Application; any other type would
        // throw ClassCastException.
        Application applicationExtra = (Application) extras.get(APPLICATION_KEY);
        if (applicationExtra != null) {
            return createWithApplication(modelClass, applicationExtra);
        }

        // Without any Application, plain classes go to createUnsupported, while AppViewModel
        // subtypes, which need one, are reported as an error.
        if (!AppViewModel.class.isAssignableFrom(modelClass)) {
            return ViewModelUtils.createUnsupported(modelClass);
        }

        ErrorReporter2.report("CreationExtras must have an application by `APPLICATION_KEY`");
        return null;
    }
}
