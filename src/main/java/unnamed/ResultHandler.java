/*
 * Callback contract that receives results with their track output and details, and separate status
 * updates.
 */
package unnamed;

public interface ResultHandler {
  void handleResult(ResultPayload result, TrackOutputSource trackOutput, ResultDetails details);
  void handleStatus(HandlerStatus status);
}
