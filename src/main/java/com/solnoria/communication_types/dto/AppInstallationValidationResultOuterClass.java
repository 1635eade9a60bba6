/*
 * Maps app installation validation outcomes to and from their protobuf wire numbers, inside a
 * holder class that cannot be instantiated. Each constant stores its number, and forNumber turns a
 * number back into a constant. The value map and the verifier both delegate to that one switch, so
 * a new number must be added there to be found or accepted. UNRECOGNIZED marks numbers the switch
 * does not know.
 */
package com.solnoria.communication_types.dto;

public final class AppInstallationValidationResultOuterClass {
  private AppInstallationValidationResultOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf enum {@code AppInstallationValidationResult}
   */
  public enum AppInstallationValidationResult
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>AppInstallationValidationResultValid = 0;</code>
     */
    AppInstallationValidationResultValid(0),
    /**
     * <code>AppInstallationValidationResultAppNotSupported = 1;</code>
     */
    AppInstallationValidationResultAppNotSupported(1),
    /**
     * <code>AppInstallationValidationResultVersionNotSupported = 2;</code>
     */
    AppInstallationValidationResultVersionNotSupported(2),
    /**
     * <code>AppInstallationValidationResultVersionDeprecated = 3;</code>
     */
    AppInstallationValidationResultVersionDeprecated(3),
    /**
     * Its -1 is kept in the value field but never handed out: getNumber throws for this constant,
     * and forNumber(-1) returns null, so the verifier rejects -1.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>AppInstallationValidationResultValid = 0;</code>
     */
    public static final int AppInstallationValidationResultValid_VALUE = 0;
    /**
     * <code>AppInstallationValidationResultAppNotSupported = 1;</code>
     */
    public static final int AppInstallationValidationResultAppNotSupported_VALUE = 1;
    /**
     * <code>AppInstallationValidationResultVersionNotSupported = 2;</code>
     */
    public static final int AppInstallationValidationResultVersionNotSupported_VALUE = 2;
    /**
     * <code>AppInstallationValidationResultVersionDeprecated = 3;</code>
     */
    public static final int AppInstallationValidationResultVersionDeprecated_VALUE = 3;


    public final int getNumber() {
      // The check comes before the return so that the -1 placeholder never reaches callers as if
      // it were a real number.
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
    public static AppInstallationValidationResult valueOf(int value) {
      return forNumber(value);
    }

    public static AppInstallationValidationResult forNumber(int value) {
      switch (value) {
        case 0: return AppInstallationValidationResultValid;
        case 1: return AppInstallationValidationResultAppNotSupported;
        case 2: return AppInstallationValidationResultVersionNotSupported;
        case 3: return AppInstallationValidationResultVersionDeprecated;
        // Any number outside 0 to 3, for example 7 or -1, yields null rather than UNRECOGNIZED, so
        // callers must handle null.
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<AppInstallationValidationResult>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        AppInstallationValidationResult> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<AppInstallationValidationResult>() {
            public AppInstallationValidationResult findValueByNumber(int number) {
              return AppInstallationValidationResult.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return AppInstallationValidationResultVerifier.INSTANCE;
    }

    private static final class AppInstallationValidationResultVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new AppInstallationValidationResultVerifier();
            @Override
            public boolean isInRange(int number) {
              // The range test reuses forNumber, so isInRange(3) is true and isInRange(4) is
              // false, and it stays in step with the switch without a separate list.
              return AppInstallationValidationResult.forNumber(number) != null;
            }
          };

    private final int value;

    /**
     * Runs once per constant at class load, and the stored number is read back only through
     * getNumber.
     */
    private AppInstallationValidationResult(int value) {
      this.value = value;
    }
  }


}
