/*
 * Defines the result codes for creating a subscription as a protobuf lite enum, with each constant
 * carrying a fixed wire number. forNumber and the internal value map turn a number into a
 * constant, and getNumber turns a constant back into its number.
 */
package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.Internal;

import unnamed.ErrorReporter2;

public enum SubscriptionServiceOuterClass$CreateSubscriptionResult implements Internal.EnumLite {
  CreateSubscriptionResultUndefined(0),
  CreateSubscriptionResultOk(1),
  CreateSubscriptionResultFailedVoucherCodeInvalid(2),
  CreateSubscriptionResultFailedVoucherNotEligibleForUse(3),
  CreateSubscriptionResultFailedVoucherIsAlreadyUsed(4),
  CreateSubscriptionResultFailedVoucherRedemptionLimitReached(5),
  /**
   * Holds -1, but getNumber never returns it, and forNumber never yields this constant.
   */
  UNRECOGNIZED(-1),
  ;

  public static final int CreateSubscriptionResultUndefined_VALUE = 0;
  public static final int CreateSubscriptionResultOk_VALUE = 1;
  public static final int CreateSubscriptionResultFailedVoucherCodeInvalid_VALUE = 2;
  public static final int CreateSubscriptionResultFailedVoucherNotEligibleForUse_VALUE = 3;
  public static final int CreateSubscriptionResultFailedVoucherIsAlreadyUsed_VALUE = 4;
  public static final int CreateSubscriptionResultFailedVoucherRedemptionLimitReached_VALUE = 5;


  @Override
  public final int getNumber() {
    // For UNRECOGNIZED the error is reported and 0 is returned instead of -1, so callers get the
    // number of the Undefined constant.
    if (this == UNRECOGNIZED) {
      ErrorReporter2.reportError("Can't get the number of an unknown enum value.");
      return 0;
    }
    return value;
  }

  public static SubscriptionServiceOuterClass$CreateSubscriptionResult forNumber(int value) {
    switch (value) {
      case 0: return CreateSubscriptionResultUndefined;
      case 1: return CreateSubscriptionResultOk;
      case 2: return CreateSubscriptionResultFailedVoucherCodeInvalid;
      case 3: return CreateSubscriptionResultFailedVoucherNotEligibleForUse;
      case 4: return CreateSubscriptionResultFailedVoucherIsAlreadyUsed;
      case 5: return CreateSubscriptionResultFailedVoucherRedemptionLimitReached;
      // Any other number, such as 6 or -1, gives null rather than UNRECOGNIZED, so callers must
      // check for null.
      default: return null;
    }
  }

  /**
   * Delegates to forNumber, so an unknown number also maps to null here.
   */
  private static final Internal.EnumLiteMap<
      SubscriptionServiceOuterClass$CreateSubscriptionResult> internalValueMap =
        new Internal.EnumLiteMap<SubscriptionServiceOuterClass$CreateSubscriptionResult>() {
          @Override
          public SubscriptionServiceOuterClass$CreateSubscriptionResult findValueByNumber(int number) {
            return SubscriptionServiceOuterClass$CreateSubscriptionResult.forNumber(number);
          }
        };

  /**
   * Wire number taken from the argument in each constant's declaration.
   */
  private final int value;

  private SubscriptionServiceOuterClass$CreateSubscriptionResult(int value) {
    this.value = value;
  }
}
