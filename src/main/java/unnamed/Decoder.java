/*
 * Reading side of a serialization format: primitive values are read one at a time, and
 * beginStructure gives a CompositeDecoder for reading a structure's elements.
 */
package unnamed;

public interface Decoder {
    boolean decodeBoolean();

    byte decodeByte();

    char decodeChar();

    double decodeDouble();

    int decodeEnum(SerialDescriptor serialDescriptor);

    float decodeFloat();

    int decodeInt();

    Decoder decodeInline(SerialDescriptor serialDescriptor);

    long decodeLong();

    boolean decodeNotNullMark();

    default Object decodeSerializableValue(Codec codec) {
        // The codec does the reading by calling back into this decoder's methods.
        return codec.deserialize(this);
    }

    short decodeShort();

    String decodeString();

    CompositeDecoder beginStructure(SerialDescriptor serialDescriptor);

    SerializersModule getSerializersModule();
}
