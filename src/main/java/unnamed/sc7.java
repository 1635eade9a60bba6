/*
 * Delays subscribing to the main source until the other source emits an item or completes. The
 * downstream observer receives the uc9 first, and each upstream's disposable is then passed to
 * zy2.e with that same uc9. So a single handle covers whichever upstream is active. An error from
 * the other source before it signals goes downstream, and the main source is then never
 * subscribed.
 */
package unnamed;

public final class sc7<T, U> extends jb7<T> {

    final mg7<? extends T> a;

    final mg7<U> b;

    public sc7(mg7<? extends T> source, mg7<U> other) {
        super(0);
        this.a = source;
        this.b = other;
    }

    @Override
    public final void p6(xh7<? super T> observer) {
        uc9 serial = new uc9(0);
        observer.onSubscribe(serial);

        a otherObserver = new a(serial, observer);

        this.b.b(otherObserver);
    }

    public final class a implements xh7<U> {

        /**
         * Set by the first terminal-like signal from the other source; later items, completions or
         * errors from it are ignored or sent to zu8.a0.
         */
        boolean c;

        final uc9 a;

        final xh7<? super T> b;

        public a(uc9 serial, xh7<? super T> downstream) {
            this.a = serial;
            this.b = downstream;
        }

        @Override
        public final void onComplete() {
            if (c) {
                return;
            }
            c = true;
            // the other source signalled, now subscribe to the main source
            sc7.this.a.b(new SourceObserver());
        }

        @Override
        public final void onError(Throwable t) {
            if (c) {
                zu8.a0(t);
                return;
            }
            c = true;
            b.onError(t);
        }

        /**
         * Any item counts as the trigger, so the first onNext subscribes to the main source and
         * later ones hit the c guard.
         */
        @Override
        public final void onNext(U t) {
            onComplete();
        }

        @Override
        public final void onSubscribe(ny2 disposable) {
            zy2.e(a, disposable);
        }

        /**
         * Forwards every event from the main source unchanged to the downstream observer.
         */
        public final class SourceObserver implements xh7<T> {

            @Override
            public final void onComplete() {
                a.this.b.onComplete();
            }

            @Override
            public final void onError(Throwable t) {
                a.this.b.onError(t);
            }

            @Override
            public final void onNext(T t) {
                a.this.b.onNext(t);
            }

            @Override
            public final void onSubscribe(ny2 disposable) {
                zy2.e(a.this.a, disposable);
            }
        }
    }
}
