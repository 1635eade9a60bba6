/*
 * Captures the arguments of one load-error event. accept casts its argument to
 * MediaSourceEventListener and calls onLoadError with the dispatcher's window index and media
 * period id, followed by the captured values.
 */
package unnamed;

import java.io.IOException;

public final class RetryFailureConsumer implements Consumer2 {
  @Override
  public final void accept(Object obj) {
    ((MediaSourceEventListener) obj)
        .onLoadError(
            waitingOnFailure.windowIndex,
            waitingOnFailure.mediaPeriodId,
            this.error,
            this.metadata,
            this.source,
            this.cancelled);
  }

  public final EventDispatcher waitingOnFailure;

  public final ResponseSource error;

  public RetryFailureConsumer(EventDispatcher eventDispatcher, ResponseSource responseSource, RequestMetadata requestMetadata, IOException iOException, boolean z)
  {
    waitingOnFailure = eventDispatcher;
    error = responseSource;
    this.metadata = requestMetadata;
    this.source = iOException;
    this.cancelled = z;
  }

  public final RequestMetadata metadata;

  public final IOException source;

  public final boolean cancelled;
}
