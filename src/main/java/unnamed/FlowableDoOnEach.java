/*
 * Wraps a Flowable so that per-item, error, completion and after-terminate callbacks run as
 * signals pass through to the subscriber. subscribeActual picks one of two nested subscribers, a
 * plain one and a conditional one, which carry the same four callbacks and follow the same
 * ordering. A failing item or completion callback is handed to fail, and a failing error callback
 * is merged with the original error. Failures in the after-terminate action go to RxJavaPlugins
 * because downstream has already terminated. When fusion is in effect, values are pulled through
 * poll and the callbacks run there instead of in onNext.
 */
package unnamed;

public final class FlowableDoOnEach<T> extends FlowableSource<T, T> {

    final Predicate2<? super T> onNextConsumer;
    final Predicate2<? super Throwable> onErrorConsumer;
    final Action2 onCompleteAction;
    final Action2 onAfterTerminateAction;

    public FlowableDoOnEach(Flowable<T> source,
                            Predicate2<? super T> onNextConsumer, Predicate2<? super Throwable> onErrorConsumer,
                            Action2 onCompleteAction, Action2 onAfterTerminateAction) {
        super(source);
        this.onNextConsumer = onNextConsumer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
        this.onAfterTerminateAction = onAfterTerminateAction;
    }

    @Override
    public final void subscribeActual(Subscriber2 subscriber) {
        // A conditional subscriber gets a conditional wrapper, so tryOnNext answers, which report
        // whether each item was accepted, still reach it.
        if (subscriber instanceof ConditionalSubscriber) {
            source.subscribe(new DoOnEachConditionalSubscriber<T>(
                    (ConditionalSubscriber<? super T>) subscriber,
                    onNextConsumer, onErrorConsumer, onCompleteAction, onAfterTerminateAction));
        } else {
            source.subscribe(new DoOnEachSubscriber<T>(subscriber,
                    onNextConsumer, onErrorConsumer, onCompleteAction, onAfterTerminateAction));
        }
    }

    public static final class DoOnEachSubscriber<T> extends BasicFusedSubscriber<T, T> {

        final Predicate2<? super T> onNextConsumer;
        final Predicate2<? super Throwable> onErrorConsumer;
        final Action2 onCompleteAction;
        final Action2 onAfterTerminateAction;

        public DoOnEachSubscriber(Subscriber2 subscriber, Predicate2<? super T> onNextConsumer, Predicate2<? super Throwable> onErrorConsumer, Action2 onCompleteAction, Action2 onAfterTerminateAction) {
            super(subscriber);
            this.onNextConsumer = onNextConsumer;
            this.onErrorConsumer = onErrorConsumer;
            this.onCompleteAction = onCompleteAction;
            this.onAfterTerminateAction = onAfterTerminateAction;
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // In a fused mode the null signal is forwarded unchanged and onNextConsumer is
            // skipped; it runs later in poll, once for each value taken from the queue.
            if (sourceMode != 0) {
                downstream.onNext(null);
                return;
            }

            try {
                onNextConsumer.accept(t);
            } catch (Throwable ex) {
                fail(ex);
                return;
            }

            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            // done is set before the error callback runs, so a second terminal signal arriving
            // afterwards goes to RxJavaPlugins.onError instead of downstream.
            done = true;
            try {
                onErrorConsumer.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // Both failures travel downstream together, the original error first and then the
                // callback's failure.
                t = new CompositeException(t, ex);
            }

            downstream.onError(t);

            // This runs only after downstream.onError, so its own failure cannot be sent
            // downstream and is reported to the plugins instead.
            try {
                onAfterTerminateAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            // The completion action runs before done is set, so a failure here goes to fail while
            // the subscriber is still open, and downstream never receives onComplete.
            try {
                onCompleteAction.run();
            } catch (Throwable ex) {
                fail(ex);
                return;
            }
            done = true;

            downstream.onComplete();

            try {
                onAfterTerminateAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveFusion(mode);
        }

        @Override
        public T poll() {
            try {
                T v;
                try {
                    // A failure while taking from the upstream queue is reported to
                    // onErrorConsumer and then rethrown; if the callback throws too, both go out
                    // as one CompositeException.
                    v = queue.poll();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    try {
                        onErrorConsumer.accept(ex);
                    } catch (Throwable e) {
                        Exceptions.throwIfFatal(e);
                        throw new CompositeException(ex, e);
                    }
                    throw ObjectHelper.wrapOrThrow(ex);
                }
                if (v != null) {
                    try {
                        // onNextConsumer runs on whichever thread polls. If it throws,
                        // onErrorConsumer sees that failure, and the finally block runs the
                        // after-terminate action whether or not the error callback itself threw,
                        // before the failure propagates.
                        onNextConsumer.accept(v);
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        try {
                            onErrorConsumer.accept(ex);
                        } catch (Throwable e) {
                            Exceptions.throwIfFatal(e);
                            throw new CompositeException(ex, e);
                        } finally {
                            onAfterTerminateAction.run();
                        }
                        throw ObjectHelper.wrapOrThrow(ex);
                    }
                } else if (sourceMode == 1) {
                    // With sourceMode 1, a null from the queue is treated as the end of the data:
                    // no onComplete call reaches this path, so the completion and after-terminate
                    // actions run here. In other modes a null is returned without running them.
                    onCompleteAction.run();
                    onAfterTerminateAction.run();
                }
                return v;
            } catch (Throwable ex) {
                // The throw only satisfies the definite-return rule; sneakyThrow throws ex itself,
                // so checked throwables escape poll without a throws clause.
                throw sneakyThrow(ex);
            }
        }

        // Rethrows a checked throwable without declaring it.
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }

    /**
     * Follows the same callback ordering as DoOnEachSubscriber and adds tryOnNext for downstream
     * subscribers that report, per item, whether it was accepted.
     */
    public static final class DoOnEachConditionalSubscriber<T> extends BasicFusedConditionalSubscriber<T, T> {

        final Predicate2<? super T> onNextConsumer;
        final Predicate2<? super Throwable> onErrorConsumer;
        final Action2 onCompleteAction;
        final Action2 onAfterTerminateAction;

        public DoOnEachConditionalSubscriber(ConditionalSubscriber<? super T> subscriber, Predicate2<? super T> onNextConsumer, Predicate2<? super Throwable> onErrorConsumer, Action2 onCompleteAction, Action2 onAfterTerminateAction) {
            super(subscriber);
            this.onNextConsumer = onNextConsumer;
            this.onErrorConsumer = onErrorConsumer;
            this.onCompleteAction = onCompleteAction;
            this.onAfterTerminateAction = onAfterTerminateAction;
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // As in the plain subscriber, the fused-mode null signal skips onNextConsumer, which
            // runs in poll instead.
            if (sourceMode != 0) {
                downstream.onNext(null);
                return;
            }

            try {
                onNextConsumer.accept(t);
            } catch (Throwable ex) {
                fail(ex);
                return;
            }

            downstream.onNext(t);
        }

        @Override
        public boolean tryOnNext(T t) {
            // Returns false both after termination and when onNextConsumer fails, so a failed
            // callback counts as a rejected item; otherwise the downstream's own answer is
            // returned.
            if (done) {
                return false;
            }

            try {
                onNextConsumer.accept(t);
            } catch (Throwable ex) {
                fail(ex);
                return false;
            }

            return downstream.tryOnNext(t);
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            try {
                onErrorConsumer.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                t = new CompositeException(t, ex);
            }

            downstream.onError(t);

            try {
                onAfterTerminateAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            // A throwing completion action leaves done false and goes to fail, and downstream sees
            // no onComplete.
            try {
                onCompleteAction.run();
            } catch (Throwable ex) {
                fail(ex);
                return;
            }
            done = true;

            downstream.onComplete();

            try {
                onAfterTerminateAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveFusion(mode);
        }

        @Override
        public T poll() {
            try {
                T v;
                try {
                    v = queue.poll();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    try {
                        onErrorConsumer.accept(ex);
                    } catch (Throwable e) {
                        Exceptions.throwIfFatal(e);
                        throw new CompositeException(ex, e);
                    }
                    throw ObjectHelper.wrapOrThrow(ex);
                }
                if (v != null) {
                    try {
                        onNextConsumer.accept(v);
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        try {
                            onErrorConsumer.accept(ex);
                        } catch (Throwable e) {
                            Exceptions.throwIfFatal(e);
                            throw new CompositeException(ex, e);
                        } finally {
                            // The after-terminate action runs in finally, so it runs even when the
                            // error callback throws and a CompositeException is raised.
                            onAfterTerminateAction.run();
                        }
                        throw ObjectHelper.wrapOrThrow(ex);
                    }
                } else if (sourceMode == 1) {
                    // End-of-data handling in mode 1 works the same way as in the plain
                    // subscriber's poll.
                    onCompleteAction.run();
                    onAfterTerminateAction.run();
                }
                return v;
            } catch (Throwable ex) {
                throw sneakyThrow(ex);
            }
        }

        // Rethrows a checked throwable without declaring it.
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }
}
