/*
 * A shared INSTANCE of LoadCallback whose start, success, error and cancel callbacks all do
 * nothing.
 */
package unnamed;

public final class NoOpCallback implements LoadCallback {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public void onCancel() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess() {
    }
}
