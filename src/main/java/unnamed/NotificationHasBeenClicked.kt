/*
 * A Key2 subtype whose equality and hash come from its one proactive message.
 */
package unnamed

data class NotificationHasBeenClicked(
  val proactiveMessage: ProactiveMessage
) : Key2()
