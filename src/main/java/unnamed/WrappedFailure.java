/*
 * A ProtocolException that passes its int argument and wrapped exception straight to the parent
 * constructor.
 */
package unnamed;

public final class WrappedFailure extends ProtocolException {
  public WrappedFailure(int serverThrown, Exception wrapped) {
    super(serverThrown, wrapped);
  }
}
