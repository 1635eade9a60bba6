/*
 * Wraps one Request and throws NullPointerException at construction if the request is null.
 */
package unnamed;

import java.util.Objects;

public final class WrappedRequest extends RequestBase {
   public final Request request;

   public WrappedRequest(Request request) {
      Objects.requireNonNull(request);
      this.request = request;
   }
}
