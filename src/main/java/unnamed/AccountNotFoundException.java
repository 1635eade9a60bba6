/*
 * Defines a coded exception for failed account lookups, with a shared NOT_FOUND instance carrying
 * code 1.
 */
package unnamed;

public final class AccountNotFoundException extends CodedException {
    public static final AccountNotFoundException NOT_FOUND = new AccountNotFoundException("No account found for the provided credentials.", 1);

    public AccountNotFoundException(String message, int value) {
        super(message, value);
    }
}
