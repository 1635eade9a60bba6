package unnamed;

/**
 * A subscription whose demand can be requested and which can be cancelled.
 */
public interface StreamSubscription {

    /**
     * Signals demand for further events.
     *
     * @param n the number of events to request
     */
    public void request(long n);

    /**
     * Cancels the subscription.
     */
    public void cancel();

}
