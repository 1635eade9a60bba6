/*
 * Abstract base with two empty constructors; the int argument is ignored.
 */
package unnamed;

abstract class AbstractEmptyBase2 {

	public AbstractEmptyBase2(int i) {
	}

	public AbstractEmptyBase2() {
	}
}
