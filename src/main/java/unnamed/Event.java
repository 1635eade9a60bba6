/*
 * Immutable value that pairs a required payload and priority with optional product data. equals
 * and hashCode both compare all three fields, so two events built from equal parts are
 * interchangeable as map keys. A null payload or priority is rejected at construction.
 */
package unnamed;

public final class Event {
    public final Object payload;
    public final PriorityLevel priority;
    public final ProductData productData;

    public Event(Object obj, PriorityLevel priorityLevel, ProductData productData) {
        // Payload is checked before priority, so an event missing both reports the null payload.
        if (obj == null) {
            ThrowHelper2.throwNullPointer("Null payload");
            throw null;
        } else {
            this.payload = obj;
            if (priorityLevel == null) {
                ThrowHelper2.throwNullPointer("Null priority");
                throw null;
            } else {
                this.priority = priorityLevel;
                this.productData = productData;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Event) {
            Event event = (Event) obj;
            if (this.payload.equals(event.payload) && this.priority.equals(event.priority)) {
                ProductData productData = event.productData;
                ProductData productData2 = this.productData;
                // Product data is compared in a null-safe way, so two events that both lack
                // product data are equal.
                return productData2 == null ? productData == null : productData2.equals(productData);
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in a fixed order (payload, priority, product data), each XORed in
        // and then multiplied by 1000003. Missing product data contributes 0.
        int hashCode = ((1000003 * 1000003 ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode()) * 1000003;
        ProductData productData = this.productData;
        return ((productData == null ? 0 : productData.hashCode()) ^ hashCode) * 1000003;
    }

    @Override
    public final String toString() {
        // Code and eventContext are always printed as null because this class has no such fields.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + ", eventContext=null}";
    }
}
