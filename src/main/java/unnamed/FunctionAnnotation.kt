package unnamed

/**
 * Marker annotation for functions, kept in the binary.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
internal annotation class FunctionAnnotation
