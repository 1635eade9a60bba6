/*
 * Callback contract with separate methods for subscription, a single success value and an error.
 */
package unnamed;

public interface SingleObserver<T> {
    void onSubscribe(Disposable d);

    void onSuccess(T t);

    void onError(Throwable e);
}
