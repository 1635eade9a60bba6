/*
 * Marker interface that adds no members beyond those of DrawScope2.
 */
package unnamed;

public interface ReactivePublisher extends DrawScope2 {}
