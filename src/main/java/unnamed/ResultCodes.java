/*
 * Adds the constant SUCCESS, value 0, to ResultCodesBase.
 */
package unnamed;

final class ResultCodes extends ResultCodesBase {

    public static final int SUCCESS = 0;

}
