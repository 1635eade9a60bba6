/*
 * Enumerates three syntax kinds, PROTO2, PROTO3 and EDITIONS, in that ordinal order.
 */
package unnamed;

public enum ProtoSyntax {
    PROTO2,
    PROTO3,
    EDITIONS;

    private ProtoSyntax() {
    }
}
