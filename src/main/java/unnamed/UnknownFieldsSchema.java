/*
 * Message schema built on a message's unknown-field store. Equality, hashing, serialized size and
 * merging all go through that store, and newInstance derives from the default instance. Both
 * handlers are fixed at construction and null-checked with getClass calls.
 */
package unnamed;

public final class UnknownFieldsSchema implements MessageSchema {
   public final UnknownFieldsHandler unknownFieldSchema;
   public final ExtensionHandler extensionSchema;
   public final MessageBase defaultInstance;

   public UnknownFieldsSchema(UnknownFieldsHandler unknownFieldSchema, ExtensionHandler extensionSchema, MessageBase defaultInstance) {
      this.unknownFieldSchema = unknownFieldSchema;
      // getClass throws a NullPointerException here if extensionSchema is null.
      extensionSchema.getClass();
      this.extensionSchema = extensionSchema;
      this.defaultInstance = defaultInstance;
   }

   @Override
   public final void writeTo(Object message, DragScope writer) {
      this.extensionSchema.getClass();
      StringAndStyleUtils.failIfPresent(message);
      throw null;
   }

   @Override
   public boolean isEqual(GeneratedMessage2 message, GeneratedMessage2 other) {
      this.unknownFieldSchema.getClass();
      // Two messages compare equal exactly when their unknown-field stores are equal.
      return message.unknownFields.equals(other.unknownFields);
   }

   @Override
   public int computeHashCode(GeneratedMessage2 message) {
      this.unknownFieldSchema.getClass();
      return message.unknownFields.hashCode();
   }

   @Override
   public final void mergeFromReader(Object message, CodedReader reader, ExtensionLookup registry) {
      this.unknownFieldSchema.getClass();
      UnknownFieldsHandler.getMutableUnknownFields(message);
      this.extensionSchema.getClass();
      message.getClass();
      throw new ClassCastException();
   }

   @Override
   public int getSerializedSize(GeneratedMessage2 message) {
      this.unknownFieldSchema.getClass();
      UnknownFieldStore fields = message.unknownFields;
      int size = fields.memoizedSize;
      // -1 means the size is not yet computed. Once cached, a later change to the store is not
      // reflected unless memoizedSize is reset to -1.
      if (size != -1) {
         return size;
      } else {
         int count = fields.count;
         size = 0;

         for(int index = 0; index < count; ++index) {
            // For each entry: twice the tag size of field 1, the tag size of field 2 plus the
            // varint length of the entry's field number (tag >>> 3), and field 3 as
            // length-delimited bytes. Example: tag 800 gives field number 100, which takes one
            // varint byte.
            size += WireSizes.bytesFieldSize(3, (ByteString3)fields.values[index]) + (WireSizes.varintSize(fields.tags[index] >>> 3) + WireSizes.tagSize(2) + WireSizes.tagSize(1) * 2);
         }

         fields.memoizedSize = size;
         return size;
      }
   }

   @Override
   public boolean isInitialized(Object message) {
      this.extensionSchema.getClass();
      StringAndStyleUtils.failIfPresent(message);
      throw null;
   }

   @Override
   public void makeImmutable(Object message) {
      this.unknownFieldSchema.getClass();
      UnknownFieldStore fields = ((GeneratedMessage2)message).unknownFields;
      // Once set, the store stays immutable, since nothing here sets it back.
      if (fields.mutable) {
         fields.mutable = false;
      }

      this.extensionSchema.getClass();
      StringAndStyleUtils.failIfPresent(message);
      throw null;
   }

   @Override
   public final void mergeFrom(Object message, Object other) {
      // Only unknown fields are merged, through the shared helper.
      SchemaHelpers.mergeUnknownFields(this.unknownFieldSchema, message, other);
   }

   @Override
   public GeneratedMessage2 newInstance() {
      MessageBase instance = this.defaultInstance;
      if (instance instanceof GeneratedMessage2) {
         // A GeneratedMessage2 default yields a fresh mutable copy of its own type.
         return ((GeneratedMessage2)instance).newMutableInstance();
      } else {
         return ((MessageBuilder)((GeneratedMessage2)instance).invokeMethod(MethodKind.NEW_BUILDER)).build();
      }
   }
}
