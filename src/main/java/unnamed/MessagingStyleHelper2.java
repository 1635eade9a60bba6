/*
 * Static wrappers over android.app.Person: one returns the person as a Parcelable, and the other
 * builds a MessagingStyle message with that person as sender.
 */
package unnamed;

import android.app.Notification;
import android.app.Person;
import android.os.Parcelable;

// api 28+
public abstract class MessagingStyleHelper2
{
    public static Parcelable toParcelable(Person person) {
        return person;
    }

    public static Notification.MessagingStyle.Message createMessage(
            CharSequence charSequence, long timestamp, Person person) {

        return new Notification.MessagingStyle.Message(
                charSequence, timestamp, person);
    }
}
