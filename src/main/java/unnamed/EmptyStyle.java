package unnamed;

/**
 * BaseStyle subclass that adds no fields or behavior of its own.
 */
public final class EmptyStyle extends BaseStyle {
}
