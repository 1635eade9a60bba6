package unnamed

/**
 * Holds the optional handler that is invoked on close.
 */
public data class Callbacks<T : Any>(val onClose: ((T?) -> Unit)? = null)
