/*
 * Maps app release channels to and from their protobuf wire numbers, inside a holder class that
 * cannot be instantiated. The constructor fixes each constant's number, getNumber reads it, and
 * forNumber reverses the mapping. The value map and the verifier both route through forNumber, so
 * its switch decides every lookup and range check.
 */
package com.solnoria.communication_types.dto;

public final class AppReleaseTypeOuterClass {
  private AppReleaseTypeOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf enum {@code AppReleaseType}
   */
  public enum AppReleaseType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>AppReleaseTypeUnknown = 0;</code>
     */
    AppReleaseTypeUnknown(0),
    /**
     * <code>AppReleaseTypeProduction = 1;</code>
     */
    AppReleaseTypeProduction(1),
    /**
     * <code>AppReleaseTypeBeta = 2;</code>
     */
    AppReleaseTypeBeta(2),
    /**
     * <code>AppReleaseTypeAlpha = 3;</code>
     */
    AppReleaseTypeAlpha(3),
    /**
     * Stands for a number the switch does not map, and its -1 is never returned because getNumber
     * throws for it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>AppReleaseTypeUnknown = 0;</code>
     */
    public static final int AppReleaseTypeUnknown_VALUE = 0;
    /**
     * <code>AppReleaseTypeProduction = 1;</code>
     */
    public static final int AppReleaseTypeProduction_VALUE = 1;
    /**
     * <code>AppReleaseTypeBeta = 2;</code>
     */
    public static final int AppReleaseTypeBeta_VALUE = 2;
    /**
     * <code>AppReleaseTypeAlpha = 3;</code>
     */
    public static final int AppReleaseTypeAlpha_VALUE = 3;


    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static AppReleaseType valueOf(int value) {
      return forNumber(value);
    }

    public static AppReleaseType forNumber(int value) {
      switch (value) {
        // 0 maps to AppReleaseTypeUnknown, a real constant, so a zero number decodes to it and not
        // to null or UNRECOGNIZED.
        case 0: return AppReleaseTypeUnknown;
        case 1: return AppReleaseTypeProduction;
        case 2: return AppReleaseTypeBeta;
        case 3: return AppReleaseTypeAlpha;
        // Every other number, for example 4 or -1, gives null, which the verifier below reads as
        // out of range.
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<AppReleaseType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        AppReleaseType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<AppReleaseType>() {
            public AppReleaseType findValueByNumber(int number) {
              // Delegates to forNumber so that lookups by number and the switch cannot disagree.
              return AppReleaseType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return AppReleaseTypeVerifier.INSTANCE;
    }

    private static final class AppReleaseTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new AppReleaseTypeVerifier();
            @Override
            public boolean isInRange(int number) {
              // True for 0 through 3 only, so isInRange(-1) is false even though UNRECOGNIZED
              // holds -1.
              return AppReleaseType.forNumber(number) != null;
            }
          };

    private final int value;

    private AppReleaseType(int value) {
      this.value = value;
    }
  }


}
