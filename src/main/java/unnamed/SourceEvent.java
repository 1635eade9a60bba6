/*
 * An immutable pair of a source object and an event object. Both are required to be non-null, and
 * both are printed by toString.
 */
package unnamed;

public class SourceEvent
{
    private final Object event;
    private final Object source;

    public SourceEvent(Object source, Object event) {
        // getClass throws NullPointerException on null, so construction fails if either argument
        // is null.
        source.getClass();
        this.source = source;
        event.getClass();
        this.event = event;
    }

    public final Object getEvent() {
        return event;
    }

    public final Object getSource() {
        return source;
    }

    @Override
    public final String toString() {
        DebugStrings.Builder helper = DebugStrings.builderFor((Object)this);
        helper.add("source", source);
        helper.add("event", event);
        return helper.toString();
    }
}
