/*
 * Immutable RequestKey carrying a single int request code.
 */
package unnamed;

public final class RequestCodeHolder implements RequestKey {
   public final int requestCode;

   public RequestCodeHolder(int requestCode) {
      this.requestCode = requestCode;
   }
}
