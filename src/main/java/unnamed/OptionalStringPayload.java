/*
 * Serializable holder for one optional string, which stays null when the decoded field mask marks
 * it absent.
 */
package unnamed;

@Serializable
public final class OptionalStringPayload {
   public static final OptionalStringPayloadCompanion Companion = new OptionalStringPayloadCompanion();
   public final String value;

   // Bit 0 of seenFields tells whether value was present.
   public OptionalStringPayload(int seenFields, String value) {
      if ((seenFields & 1) == 0) {
         this.value = null;
      } else {
         this.value = value;
      }

   }
}
