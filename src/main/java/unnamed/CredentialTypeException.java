/*
 * Builds a credential exception whose type is a fixed prefix joined with the DOM error's type, and
 * fails when that joined type is empty.
 */
package unnamed;

/**
 * Credential exception whose type is derived from the type of a DOM exception.
 */
public final class CredentialTypeException extends CredentialOption2 {
    public static final int defaultType;
    public static final int defaultFlags = 0;

    static {
        defaultType = 0;
    }

    public CredentialTypeException(DomError domError, String message) {
        super(typeOf(domError), message);
        if (typeOf(domError).length() <= 0) {
            Checks.fail("type must not be empty");
            throw null;
        }
    }

    private static String typeOf(DomError domError) {
        // The DOM error's type is appended after the slash, so the result is always the prefix
        // followed by that type; a null type makes concat throw.
        return "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat(domError.type);
    }
}
