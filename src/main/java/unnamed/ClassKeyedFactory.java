/*
 * Abstract base whose subclasses build a ClassKeyedValue from a class and an int, and give a
 * string for a class.
 */
package unnamed;

public abstract class ClassKeyedFactory {
    public ClassKeyedFactory() {
    }

    public abstract ClassKeyedValue create(Class<?> cls, int i);

    public abstract String describeClass(Class cls);

    public ClassKeyedFactory(int i) {
    }
}
