/*
 * Abstract subclass of BitmapTransformer that adds no members of its own.
 */
package unnamed;

public abstract class BaseComponent extends BitmapTransformer {
}
