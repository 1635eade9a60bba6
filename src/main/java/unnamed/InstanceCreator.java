package unnamed;

import java.util.ArrayList;

import kotlin.reflect.KClass;

/**
 * Interface for creating instances of classes.
 */
public interface InstanceCreator {
    /**
     * Creates an instance of the specified class.
     *
     * @param clazz the class to create an instance of.
     * @param args  the arguments for the instance.
     * @return the created instance.
     */
    Object createInstance(KClass clazz, ArrayList args);
}
