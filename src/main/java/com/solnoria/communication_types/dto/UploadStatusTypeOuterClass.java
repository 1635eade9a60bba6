/*
 * Maps the numbers 0 and 1 to the Ok and Failed statuses of an upload, for use in protobuf lite
 * messages. The forNumber switch does all lookups: valueOf, the value map and the verifier each
 * call it, so any other number comes back as null or as out of range. UNRECOGNIZED stands for a
 * number outside that set, and getNumber refuses it.
 */
package com.solnoria.communication_types.dto;

public final class UploadStatusTypeOuterClass {
  private UploadStatusTypeOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf enum {@code UploadStatusType}
   */
  public enum UploadStatusType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>Ok = 0;</code>
     */
    Ok(0),
    /**
     * <code>Failed = 1;</code>
     */
    Failed(1),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>Ok = 0;</code>
     */
    public static final int Ok_VALUE = 0;
    /**
     * <code>Failed = 1;</code>
     */
    public static final int Failed_VALUE = 1;


    @java.lang.Override
    public final int getNumber() {
      // UNRECOGNIZED holds -1, which matches none of the declared numbers, so asking for its
      // number throws instead of returning -1.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static UploadStatusType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Example: forNumber(1) returns Failed and forNumber(2) returns null; forNumber(-1) also
     * returns null, because no case maps UNRECOGNIZED.
     */
    public static UploadStatusType forNumber(int value) {
      switch (value) {
        case 0: return Ok;
        case 1: return Failed;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<UploadStatusType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lookup object passed to the protobuf runtime; because it calls forNumber it always gives the
     * same answers as that switch.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        UploadStatusType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<UploadStatusType>() {
            @java.lang.Override
            public UploadStatusType findValueByNumber(int number) {
              return UploadStatusType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return UploadStatusTypeVerifier.INSTANCE;
    }

    private static final class UploadStatusTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new UploadStatusTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              // True only for 0 and 1, the numbers that forNumber maps to a constant.
              return UploadStatusType.forNumber(number) != null;
            }
          };

    private final int value;

    private UploadStatusType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:UploadStatusType)
  }

  // @@protoc_insertion_point(outer_class_scope)
}
