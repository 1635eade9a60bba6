/*
 * Single-method callback that receives a CompletableObserver when an event occurs.
 */
package unnamed;

@FunctionalInterface
public interface ResultListener2 {
    void onEvent(CompletableObserver completableObserver);
}
