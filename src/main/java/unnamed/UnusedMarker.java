/*
 * Declares an element-less annotation; without @Retention it stays class-file only.
 */
package unnamed;

public @interface UnusedMarker {
}
