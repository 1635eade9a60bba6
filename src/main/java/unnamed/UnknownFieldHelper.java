package unnamed;

public final class UnknownFieldHelper {

  /**
   * Gets the unknown field store of the provided message that can be mutated, replacing the
   * shared default instance with a new mutable one.
   */
  public static UnknownFieldStore getMutableUnknownFields(Object message) {
    GeneratedMessage2 generatedMessage = (GeneratedMessage2) message;
    UnknownFieldStore unknownFieldStore = generatedMessage.unknownFields;

    // Compared by identity: the shared default must never be written to, so the first write swaps
    // in a private mutable store with room for 8 entries.
    if (unknownFieldStore == UnknownFieldStore.DEFAULT_INSTANCE) {
      unknownFieldStore = new UnknownFieldStore(0, new int[8], new Object[8], true);
      generatedMessage.unknownFields = unknownFieldStore;
    }
    return unknownFieldStore;
  }

  /**
   * Reads the current field into the given store. Returns false when an end-group tag was read.
   */
  public static boolean parseUnknownField(
      int depth, CodedReader codedInput,
      Object unknownField)
      throws InvalidProtocolException {
    // The tag's low 3 bits are the wire type and the rest the field number; each stored tag
    // re-encodes both, e.g. field 5 as fixed32 gives 5 << 3 | 5 = 45.
    int tag = codedInput.tag;
    final CodedInput input = (CodedInput) codedInput.input;

    int fieldNumber = tag >>> 3;

    switch (tag & 7) {
      case 0: // varint
        codedInput.expectWireType(0);
        long varint = input.readInt64();
        ((UnknownFieldStore) unknownField).storeField(fieldNumber << 3, varint);
        return true;
      case 1: // fixed64
        codedInput.expectWireType(1);
        long fixed64 = input.readRawLittleEndian64();
        ((UnknownFieldStore) unknownField).storeField(fieldNumber << 3 | 1, fixed64);
        return true;
      case 2: // length-delimited
        ByteBlock bytes = codedInput.readBytes();
        ((UnknownFieldStore) unknownField).storeField(fieldNumber << 3 | 2, bytes);
        return true;
      case 3: { // start group
        UnknownFieldStore group = new UnknownFieldStore(0, new int[8], new Object[8], true);
        int groupTag = fieldNumber << 3;
        int endGroupTag = groupTag | 4;
        int nextDepth = depth + 1;
        // Each group level adds one to depth; reaching 100 fails before any of the group's content
        // is read.
        if (nextDepth >= 100) {
          throw new InvalidProtocolException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
        // Read the group's fields until its end-group tag or the end of input.
        while (codedInput.getFieldNumber() != Integer.MAX_VALUE
            && parseUnknownField(nextDepth, codedInput, group)) {}
        // The last tag read must be this group's own end-group tag; any other tag rejects the
        // whole message.
        if (endGroupTag != codedInput.tag) {
          throw new InvalidProtocolException("Protocol message end-group tag did not match expected tag.");
        }
        // The group is frozen before it is stored in the parent.
        if (group.isMutable) {
          group.isMutable = false;
        }
        ((UnknownFieldStore) unknownField).storeField(groupTag | 3, group);
        return true;
      }
      case 4: // end group
        // Nothing is stored; the caller compares the current tag with the end-group tag it
        // expects.
        return false;
      case 5: // fixed32
        codedInput.expectWireType(5);
        int fixed32 = input.readRawLittleEndian32();
        ((UnknownFieldStore) unknownField).storeField(5 | fieldNumber << 3, fixed32);
        return true;
      // Wire types 6 and 7 are rejected.
      default:
        throw InvalidProtocolException.invalidWireType();
    }
  }
}
