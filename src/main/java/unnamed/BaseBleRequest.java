package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Base for a request bound to one opcode and one connection. The opcode is fixed at construction
 * and goes into every header this class builds.
 */
public abstract class BaseBleRequest {
    public static final Logger LOG = LoggerFactory.getLogger(BaseBleRequest.class);

    /** Maximum Transmission Unit. */
    public int mtu = 65543;
    public final int opcode;
    public final ConnectionBase connection;

    public BaseBleRequest(int i, ConnectionBase connectionBase) {
        this.opcode = i;
        this.connection = connectionBase;
    }

    /**
     * Serialize the payload. Depending on the {@code PayloadType}, either serialize into a BLE-esque
     * type or a "normal" CBOR payload.
     * @param payloadType {@link PayloadType}
     * @param groupId Group ID (for BLE payload)
     * @param opcode Operation code
     * @param sequenceNumber Sequence number
     * @param argsMap Argument map
     * @return Serialized payload
     * @throws PayloadException Upon payload serialization failure
     */
    public static byte[] serializePayload(
            PayloadType payloadType,
            int groupId,
            int opcode,
            int sequenceNumber,
            Map<String, Object> argsMap) throws PayloadException {
        byte[] cborBytes;

        try {
            if (argsMap == null) {
                argsMap = new HashMap<>();
            }
            // Removing "_h" from this copy leaves argsMap untouched at this point. A null argsMap
            // was replaced above, so it serializes as an empty CBOR map.
            Map<String, Object> cborMap = new HashMap<>(argsMap);
            // Remove the _h key so we don't serialize it
            cborMap.remove("_h");
            cborBytes = CborEncoding.serializeMap(cborMap);

            int cborSize = cborBytes.length;
            byte op = 0;
            byte group = 0;
            // The 8-byte header packs each value into single bytes. The first byte is 0x08 ORed
            // with the low three bits of groupId, so groupId 10 gives 0x0A. The CBOR length is
            // stored big-endian in two bytes, so 300 becomes 0x01, 0x2C and lengths over 65535
            // lose their high bits. Opcode and sequenceNumber keep only their low byte.
            byte[] header = new byte[]{
                    (byte) (0x08 | (groupId & 7)),
                    op,
                    (byte) (cborSize >>> 8),
                    (byte) (cborSize >>> 0),
                    group,
                    (byte) opcode,
                    op, (byte) sequenceNumber
            };

            if (payloadType.usesMapHeader()) {
                Map<String, Object> headerMap = argsMap;
                // A "_h" value already in argsMap is kept as is. Otherwise the header is put into
                // argsMap itself, not into the copy.
                if (headerMap.get("_h") == null) {
                    headerMap.put("_h", header);
                }

                return CborEncoding.serializeMap(headerMap);
            } else {
                // Header first, then the CBOR body. For example, 40 CBOR bytes give a 48-byte
                // payload.
                byte[] payload = new byte[cborBytes.length + header.length];
                System.arraycopy(header, 0, payload, 0, header.length);
                System.arraycopy(cborBytes, 0, payload, header.length, cborBytes.length);
                return payload;
            }
        } catch (IOException e) {
            throw new PayloadException("An error occurred serializing CBOR payload", e);
        }
    }

    /**
     * Send a request to the connected device, always serialized as a BLE payload.
     * @param groupId Group ID
     * @param sequenceNumber Sequence number
     * @param argsMap Argument map
     * @param timeoutMillis Request timeout
     * @param responseType Expected response type
     * @param callback Callback to invoke when the request is complete
     */
    public final void sendRequest(
            int groupId,
            int sequenceNumber,
            Map<String, Object> argsMap,
            long timeoutMillis,
            Class responseType,
            ErrorCallback callback) {

        try {
            // The connection is cast to BleConnection, which this catch does not cover. Only a
            // PayloadException is routed to the callback instead of being thrown.
            byte[] payload = serializePayload(
                    PayloadType.BLE,
                    groupId, opcode, sequenceNumber, argsMap);
            ((BleConnection) connection).enqueueRequest(payload, timeoutMillis, responseType, callback);
        } catch (PayloadException e) {
            callback.onError(e);
        }
    }

    /**
     * Set a new MTU. By default, the MTU is initialized to {@code 65543}.
     * @param mtu New MTU
     * @return Success or failure
     */
    public final boolean setMtu(int mtu) {
        // Accepted range is 20 to 65543 inclusive. Out-of-range values are logged, mtu stays
        // unchanged and the method returns false.
        synchronized (this) {
            if (mtu < 20) {
                LOG.warn("MTU is too small! Must be >= 20.");
            } else if (mtu > 65543) {
                LOG.warn("MTU is too large! Must be <= 65543.");
            } else {
                this.mtu = mtu;
                return true;
            }

            return false;
        }
    }
}
