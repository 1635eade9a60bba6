/*
 * Pairs an Envelope2 with an arbitrary payload object and exposes both through getters; toString
 * shows only the envelope.
 */
package unnamed;

public class  ResultItem
{
    public ResultItem(Envelope2 items, Object payload)
    {
        this.items = items;
        this.payload = payload;
    }

    public final Envelope2 getItems()
    {
        return items;
    }

    public final Object getPayload()
    {
        return payload;
    }

    @Override
    public final String toString()
    {
        // Throws NullPointerException when items is null.
        return "Item: " + items.toString();
    }

    private Envelope2 items;
    private Object payload;
}
