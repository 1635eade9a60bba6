/*
 * Single that defers choosing its source until subscription. Each subscriber triggers a fresh
 * supplier call and is subscribed to whatever source that call returns.
 */
package unnamed;

import java.util.Objects;

public final class SingleDefer<T> extends Single<T>
{

    final Supplier<? extends SingleSource<? extends T>> supplier;

    public SingleDefer(Supplier<? extends SingleSource<? extends T>> supplier)
    {
        super(0);
        this.supplier = supplier;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> singleobserver)
    {
        SingleSource source;
        try
        {
            // A null result or any exception from the supplier is sent to the observer as an
            // error, after throwIfFatal rethrows fatal throwables. The source is subscribed
            // outside the try, so its own exceptions are not caught here.
            Object o = supplier.get();
            Objects.requireNonNull(o, "The singleSupplier returned a null SingleSource");
            source = (SingleSource)o;
        }
        catch(Throwable throwable)
        {
            Exceptions.throwIfFatal(throwable);
            EmptyDisposable.error(throwable, singleobserver);
            return;
        }
        source.subscribe(singleobserver);
    }
}
