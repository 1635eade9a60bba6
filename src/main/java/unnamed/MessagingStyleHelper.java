/*
 * Static helpers that create a Notification.MessagingStyle for a user, set its conversation title
 * and add messages. Each returns the style so calls can be chained.
 */
package unnamed;

import android.app.Notification;

public abstract class MessagingStyleHelper {

  public static Notification.MessagingStyle createMessagingStyle(CharSequence user) {
    return new Notification.MessagingStyle(user);
  }

  public static Notification.MessagingStyle withConversationTitle(
      Notification.MessagingStyle style,
      CharSequence conversationTitle) {
    return style.setConversationTitle(conversationTitle);
  }

  public static Notification.MessagingStyle addMessage(
      Notification.MessagingStyle style,
      Notification.MessagingStyle.Message message) {
    return style.addMessage(message);
  }
}
