/*
 * Helpers that rethrow a given throwable unchanged and never return normally; the class cannot be
 * instantiated.
 */
package unnamed;

final class ExceptionHelper2<T extends Throwable> {

    private ExceptionHelper2() {}

    public static Error rethrow(Throwable e) throws Throwable {
        throw e;
    }

    @SuppressWarnings("unchecked")
    private Error sneakyThrow(Throwable e) throws T {
        throw (T)e;
    }

}
