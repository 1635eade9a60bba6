/*
 * Passes the platform's no-credential type string and the message to the CredentialOption2
 * constructor.
 */
package unnamed;

public final class NoCredentialException extends CredentialOption2 {
    public NoCredentialException(CharSequence errorMessage) {
        super("android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", errorMessage);
    }
}
