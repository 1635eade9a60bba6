package unnamed;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.type.SimpleType;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

public abstract class CborEncoding {

    public static final TaggedCborFactory MAPPER_FACTORY = new TaggedCborFactory();

    /**
     * Returns the size of the length prefix plus the length of the string.
     *
     * @param string to encode.
     */
    public static int utf8EncodedLength(String string) {
        // Counts the encoded UTF-8 bytes. Example: "abc" gives 1 + 3 = 4.
        final int byteLength = string.getBytes(StandardCharsets.UTF_8).length;
        return lengthPrefixSize(byteLength) + byteLength;
    }

    /**
     * The number of bytes corresponding to the CBOR header for encoding a length.
     */
    public static int lengthPrefixSize(int n) {
        // A negative length is reported through Logger2.fail, and this returns 0.
        if (n < 0) {
            Logger2.fail("n must be >= 0");
            return 0;
        }

        // Example: 23 gives 1, 24 gives 2, 300 gives 3 and 70000 gives 5. Small values fit in the
        // initial byte.
        if (n < 24) {
            return 1;
        } else if (n < 256) {
            return 2;
        } else if (n < (int) 0xffff) {
            return 3;
        } else {
            // We only encode using a 4 byte unsigned integer at most, so max is 5 byte encoding
            return 5;
        }
    }

    /**
     * Serialize a map to CBOR.
     */
    public static byte[] serializeMap(final Map map) throws JsonProcessingException {
        // A new mapper is built on each call with the map serializer registered. Only the factory
        // is shared.
        final ObjectMapper objectMapper = new ObjectMapper(MAPPER_FACTORY);
        final SimpleModule module = new SimpleModule();
        final CborMapSerializer serializer = new CborMapSerializer(Collections.emptySet(), null, SimpleType.constructUnsafe(Object.class), SimpleType.constructUnsafe(Object.class), false, null, null, null);
        module.addSerializer(serializer);
        objectMapper.registerModule(module);
        return objectMapper.writeValueAsBytes(map);
    }

}
