package unnamed

/**
 * Exception for a credential `get` operation.
 *
 * @param type the exception type value
 */
public class CredentialException(
    public val type: String,
    message: String?
) : Exception(
    message
)
{
    /**
     * These strings name the platform's GetCredentialException types, so a type value can be
     * matched against what the framework reports.
     */
    public companion object {
        /**
         * An unknown error has occurred.
         */
        public const val TYPE_UNKNOWN: String =
            "android.credentials.GetCredentialException.TYPE_UNKNOWN"

        /**
         * No credential was available.
         */
        public const val TYPE_NO_CREDENTIAL: String =
            "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL"

        /**
         * The user canceled the operation.
         */
        public const val TYPE_USER_CANCELED: String =
            "android.credentials.GetCredentialException.TYPE_USER_CANCELED"
    }
}
