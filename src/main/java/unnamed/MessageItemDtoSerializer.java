/*
 * Converts MessageItemDto to and from a seven-element structure through the Encoder and Decoder
 * API. The static descriptor fixes element names and indices, and childSerializers, deserialize
 * and serialize must all use those same indices. Nullable fields go through nullable serializer
 * wrappers. The actions list and the metadata map take their serializers from the lazily created
 * array on MessageItemDto, at slots 2 and 4. Decoding records which elements arrived in a bitmask
 * that is passed to the MessageItemDto constructor together with the values.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;

public final class MessageItemDtoSerializer implements GeneratedSerializer {
   public static final MessageItemDtoSerializer INSTANCE = new MessageItemDtoSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // The element count of 7 must equal the number of addElement calls below, and the order of
      // those calls defines indices 0 to 6.
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.MessageItemDto", INSTANCE, 7);
      // A false flag marks an element as not optional, and every element here is added the same
      // way.
      pluginDescriptor.addElement("title", false);
      pluginDescriptor.addElement("description", false);
      pluginDescriptor.addElement("actions", false);
      pluginDescriptor.addElement("size", false);
      pluginDescriptor.addElement("metadata", false);
      pluginDescriptor.addElement("mediaUrl", false);
      pluginDescriptor.addElement("mediaType", false);
      descriptor = pluginDescriptor;
   }

   @Override
   public final CombinedListener[] childSerializers() {
      // Slots 2 and 4 of this lazy array supply the serializers for actions and metadata. getValue
      // forces their creation on first use.
      Lazy[] serializers = MessageItemDto.serializers;
      // Slot i must hold the serializer for descriptor element i. Only title and actions are
      // non-nullable; every other slot is wrapped with BuiltinSerializers.nullable.
      CombinedListener[] childSerializers = new CombinedListener[7];
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      childSerializers[0] = stringSerializer;
      childSerializers[1] = BuiltinSerializers.nullable(stringSerializer);
      childSerializers[2] = (CombinedListener)serializers[2].getValue();
      childSerializers[3] = BuiltinSerializers.nullable(stringSerializer);
      childSerializers[4] = BuiltinSerializers.nullable((CombinedListener)serializers[4].getValue());
      childSerializers[5] = BuiltinSerializers.nullable(stringSerializer);
      childSerializers[6] = BuiltinSerializers.nullable(stringSerializer);
      return childSerializers;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = MessageItemDtoSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      Lazy[] serializers = MessageItemDto.serializers;
      boolean decoding = true;
      // Bit i is set once element i is decoded. For example, a payload with only title and actions
      // gives 1 | 4 = 5, and the fields never seen stay null.
      int seenElements = 0;
      String title = null;
      String description = null;
      List actions = null;
      String size = null;
      Map metadata = null;
      String mediaUrl = null;
      String mediaType = null;

      while(decoding) {
         // Elements may arrive in any order, and an index of -1 means the structure has no more
         // elements.
         int index = composite.decodeElementIndex(descriptor);
         switch(index) {
         case -1:
            decoding = false;
            continue;
         case 0:
            title = composite.decodeStringElement(descriptor, 0);
            seenElements |= 1;
            continue;
         case 1:
            // Each decode call receives the local's current value as its previous value. A
            // repeated key overwrites the local and sets the same bit again.
            description = (String)composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, description);
            seenElements |= 2;
            continue;
         case 2:
            // Actions use the non-nullable decode path, so an input null here is not accepted the
            // way it is for the nullable fields.
            actions = (List)composite.decodeSerializableElement(descriptor, 2, (DeserializationStrategy)serializers[2].getValue(), actions);
            seenElements |= 4;
            continue;
         case 3:
            size = (String)composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, size);
            seenElements |= 8;
            continue;
         case 4:
            metadata = (Map)composite.decodeNullableSerializableElement(descriptor, 4, (DeserializationStrategy)serializers[4].getValue(), metadata);
            seenElements |= 0x10;
            continue;
         case 5:
            mediaUrl = (String)composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, mediaUrl);
            seenElements |= 0x20;
            continue;
         case 6:
            mediaType = (String)composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, mediaType);
            seenElements |= 0x40;
            continue;
         // An index outside 0 to 6 goes to ThrowHelper2.throwUnknownField.
         default:
            ThrowHelper2.throwUnknownField(index);
            return null;
         }
      }

      // endStructure closes the structure opened by beginStructure, and it must run before the DTO
      // is built from the collected values.
      composite.endStructure(descriptor);
      return new MessageItemDto(seenElements, title, description, actions, size, metadata, mediaUrl, mediaType);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      MessageItemDto dto = (MessageItemDto)value;
      SerialDescriptor descriptor = MessageItemDtoSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      Lazy[] serializers = MessageItemDto.serializers;
      // Every element is written in index order, including null ones, which
      // encodeNullableSerializableElement receives unchanged; no element is skipped.
      composite.encodeStringElement(descriptor, 0, dto.title);
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      composite.encodeNullableSerializableElement(descriptor, 1, stringSerializer, dto.description);
      composite.encodeSerializableElement(descriptor, 2, (SerializationStrategy)serializers[2].getValue(), dto.actions);
      composite.encodeNullableSerializableElement(descriptor, 3, stringSerializer, dto.size);
      composite.encodeNullableSerializableElement(descriptor, 4, (SerializationStrategy)serializers[4].getValue(), dto.metadata);
      composite.encodeNullableSerializableElement(descriptor, 5, stringSerializer, dto.mediaUrl);
      composite.encodeNullableSerializableElement(descriptor, 6, stringSerializer, dto.mediaType);
      composite.endStructure(descriptor);
   }
}
