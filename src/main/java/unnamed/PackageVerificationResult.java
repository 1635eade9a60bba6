/*
 * Records whether a package passed verification, built only through ofSuccess or ofFailure. A
 * success carries no message or cause, while a failure keeps both so throwIfNotVerified can raise
 * a SecurityException describing it.
 */
package unnamed;

public class PackageVerificationResult {
    private final Throwable cause;
    private final String message;
    private final String packageName;
    private final boolean verified;

    private PackageVerificationResult(String packageName, int status, boolean verified, String message, Throwable cause, AccessTag tag) {
        super();
        this.packageName = packageName;
        this.verified = verified;
        this.message = message;
        this.cause = cause;
    }

    /**
     * Failures are always built with status 1 and verified false.
     */
    public static PackageVerificationResult ofFailure(String packageName, String message, Throwable cause, AccessTag tag) {
        PackageVerificationResult packageVerificationResult = new PackageVerificationResult(packageName, 1, false, message, cause, null);
        return packageVerificationResult;
    }

    public static PackageVerificationResult ofSuccess(String packageName, int status, AccessTag tag) {
        // Successes keep neither a message nor a cause, so throwIfNotVerified returns quietly for
        // them.
        PackageVerificationResult packageVerificationResult = new PackageVerificationResult(packageName, status, true, null, null, null);
        return packageVerificationResult;
    }

    public final boolean isVerified() {
        return this.verified;
    }

    public final void throwIfNotVerified() {
        boolean verified = this.verified;
        if (!verified) {
            // The message is prefixed with PackageVerificationRslt and a colon; a null message
            // shows as the text null.
            String text = "PackageVerificationRslt: ".concat(String.valueOf(this.message));
            Throwable throwable = this.cause;
            // The cause, when present, is chained into the SecurityException so its stack trace
            // stays visible.
            if (throwable != null) {
                SecurityException securityException = new SecurityException(text, throwable);
                throw securityException;
            }
            SecurityException securityException = new SecurityException(text);
            throw securityException;
        }
    }
}
