package unnamed;

/**
 * Three policies; declaration order fixes each ordinal.
 */
public enum CachePolicy {
    ALLOW,
    PREVENT_WHEN_EMPTY,
    PREVENT;

    CachePolicy() {
    }
}
