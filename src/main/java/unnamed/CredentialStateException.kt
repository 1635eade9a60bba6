package unnamed

/**
 * An exception related to credential state.
 */
public class CredentialStateException(
    public val type: String, message: String?
) : Exception(message) {

    /**
     * The type field is any string. TYPE_UNKNOWN is the only value defined here.
     */
    public companion object {
        /**
         * The error type value for an unknown credential state error.
         */
        public const val TYPE_UNKNOWN: String = "android.credentials.SignalCredentialStateException.TYPE_UNKNOWN"
    }
}
