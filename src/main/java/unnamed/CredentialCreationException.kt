/*
 * An exception that carries a type string alongside its optional message, with three companion
 * constants named after the platform's CreateCredentialException types.
 */
package unnamed

class CredentialCreationException(val type: String, message: String?) : Exception(message) {
    companion object {
        const val TYPE_UNKNOWN: String = "android.credentials.CreateCredentialException.TYPE_UNKNOWN"
        const val TYPE_NO_CREDENTIAL: String = "android.credentials.CreateCredentialException.TYPE_NO_CREDENTIAL"
        const val TYPE_USER_CANCELED: String = "android.credentials.CreateCredentialException.TYPE_USER_CANCELED"
    }
}
