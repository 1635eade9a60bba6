/*
 * Request data holding a push notification token, with data-class value equality.
 */
package unnamed

public data class PushTokenPrepared(
    val pushNotificationToken: String,
) : UrpReqData()
