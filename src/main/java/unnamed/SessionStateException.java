/*
 * IllegalStateException subtype that carries only a message; the second constructor ignores its
 * int argument.
 */
package unnamed;

public final class SessionStateException extends IllegalStateException {

	private static final long serialVersionUID = 1644750035281290266L;

	public SessionStateException(String s) {
        super(s);
    }

	public SessionStateException(String s, int i) {
        super(s);
    }
}
