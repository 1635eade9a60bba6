/*
 * Three syntax constants. Each passes 0, which the int constructor discards, so only the name and
 * ordinal tell them apart.
 */
package unnamed;

public enum ProtoSyntax2 {
    PROTO2(0),
    PROTO3(0),
    EDITIONS(0);

    ProtoSyntax2() {}

    ProtoSyntax2(int value) {}
}
