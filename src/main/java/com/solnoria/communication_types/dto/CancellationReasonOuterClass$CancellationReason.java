/*
 * Maps cancellation reason codes between Java enum constants and their numeric protobuf wire
 * values for the protobuf lite runtime. Fourteen named constants carry the numbers 0 to 13, each
 * mirrored by a _VALUE int constant, and UNRECOGNIZED holds -1. getNumber turns a constant into
 * its number, and forNumber turns a number back into a constant, returning null outside 0 to 13.
 * internalValueMap exposes the forNumber lookup through the EnumLiteMap interface.
 */
package com.solnoria.communication_types.dto;

import unnamed.ErrorReporter2;

/**
 * Implements EnumLite so protobuf lite code can read a constant's wire number through getNumber.
 * For the named entries the ordinals happen to equal the numbers, but only the stored value is
 * tied to the number.
 */
public enum CancellationReasonOuterClass$CancellationReason
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>CancellationReasonUndefined = 0;</code>
     */
    CancellationReasonUndefined(0),
    /**
     * <code>CancellationReasonTooExpensive = 1;</code>
     */
    CancellationReasonTooExpensive(1),
    /**
     * <code>CancellationReasonNoLongerUses = 2;</code>
     */
    CancellationReasonNoLongerUses(2),
    /**
     * <code>CancellationReasonNoLongerWorks = 3;</code>
     */
    CancellationReasonNoLongerWorks(3),
    /**
     * <code>CancellationReasonNoLongerOwnsCar = 4;</code>
     */
    CancellationReasonNoLongerOwnsCar(4),
    /**
     * <code>CancellationReasonDidNotMeetExpectations = 5;</code>
     */
    CancellationReasonDidNotMeetExpectations(5),
    /**
     * <code>CancellationReasonCreatedByMistake = 6;</code>
     */
    CancellationReasonCreatedByMistake(6),
    /**
     * <code>CancellationReasonOther = 7;</code>
     */
    CancellationReasonOther(7),
    /**
     * <code>CancellationReasonMovedOutOfCountry = 8;</code>
     */
    CancellationReasonMovedOutOfCountry(8),
    /**
     * <code>CancellationReasonNoLongerHasSolnoria = 9;</code>
     */
    CancellationReasonNoLongerHasSolnoria(9),
    /**
     * <code>CancellationReasonCarWithSameFunctionality = 10;</code>
     */
    CancellationReasonCarWithSameFunctionality(10),
    /**
     * <code>CancellationReasonUsesOtherSolnoria = 11;</code>
     */
    CancellationReasonUsesOtherSolnoria(11),
    /**
     * <code>CancellationReasonChangedToCompetitor = 12;</code>
     */
    CancellationReasonChangedToCompetitor(12),
    /**
     * <code>CancellationReasonDoesNotWantToSay = 13;</code>
     */
    CancellationReasonDoesNotWantToSay(13),
    /**
     * Stands for numbers outside the named set. forNumber never returns it, and getNumber does not
     * hand back its -1.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>CancellationReasonUndefined = 0;</code>
     */
    public static final int CancellationReasonUndefined_VALUE = 0;
    /**
     * <code>CancellationReasonTooExpensive = 1;</code>
     */
    public static final int CancellationReasonTooExpensive_VALUE = 1;
    /**
     * <code>CancellationReasonNoLongerUses = 2;</code>
     */
    public static final int CancellationReasonNoLongerUses_VALUE = 2;
    /**
     * <code>CancellationReasonNoLongerWorks = 3;</code>
     */
    public static final int CancellationReasonNoLongerWorks_VALUE = 3;
    /**
     * <code>CancellationReasonNoLongerOwnsCar = 4;</code>
     */
    public static final int CancellationReasonNoLongerOwnsCar_VALUE = 4;
    /**
     * <code>CancellationReasonDidNotMeetExpectations = 5;</code>
     */
    public static final int CancellationReasonDidNotMeetExpectations_VALUE = 5;
    /**
     * <code>CancellationReasonCreatedByMistake = 6;</code>
     */
    public static final int CancellationReasonCreatedByMistake_VALUE = 6;
    /**
     * <code>CancellationReasonOther = 7;</code>
     */
    public static final int CancellationReasonOther_VALUE = 7;
    /**
     * <code>CancellationReasonMovedOutOfCountry = 8;</code>
     */
    public static final int CancellationReasonMovedOutOfCountry_VALUE = 8;
    /**
     * <code>CancellationReasonNoLongerHasSolnoria = 9;</code>
     */
    public static final int CancellationReasonNoLongerHasSolnoria_VALUE = 9;
    /**
     * <code>CancellationReasonCarWithSameFunctionality = 10;</code>
     */
    public static final int CancellationReasonCarWithSameFunctionality_VALUE =10;
    /**
     * <code>CancellationReasonUsesOtherSolnoria = 11;</code>
     */
    public static final int CancellationReasonUsesOtherSolnoria_VALUE = 11;
    /**
     * <code>CancellationReasonChangedToCompetitor = 12;</code>
     */
    public static final int CancellationReasonChangedToCompetitor_VALUE = 12;
    /**
     * <code>CancellationReasonDoesNotWantToSay = 13;</code>
     */
    public static final int CancellationReasonDoesNotWantToSay_VALUE = 13;


    /**
     * Returns the number stored at construction; for example, CancellationReasonOther gives 7.
     * UNRECOGNIZED takes the branch below instead of returning -1.
     */
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            // Calls ErrorReporter2.l with a message before the return below.
            ErrorReporter2.l(
                    "Can't get the number of an unknown enum value.");
            // Returns 0, the same number as CancellationReasonUndefined, so both constants yield 0
            // from this method.
            return 0;
        }
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static CancellationReasonOuterClass$CancellationReason forNumber(int value) {
        // Each case returns the constant built with that number, so forNumber(x.getNumber())
        // returns x for every named constant. For example, forNumber(12) returns
        // CancellationReasonChangedToCompetitor.
        switch (value) {
            case 0: return CancellationReasonUndefined;
            case 1: return CancellationReasonTooExpensive;
            case 2: return CancellationReasonNoLongerUses;
            case 3: return CancellationReasonNoLongerWorks;
            case 4: return CancellationReasonNoLongerOwnsCar;
            case 5: return CancellationReasonDidNotMeetExpectations;
            case 6: return CancellationReasonCreatedByMistake;
            case 7: return CancellationReasonOther;
            case 8: return CancellationReasonMovedOutOfCountry;
            case 9: return CancellationReasonNoLongerHasSolnoria;
            case 10: return CancellationReasonCarWithSameFunctionality;
            case 11: return CancellationReasonUsesOtherSolnoria;
            case 12: return CancellationReasonChangedToCompetitor;
            case 13: return CancellationReasonDoesNotWantToSay;
            // Numbers outside 0 to 13, such as 14 or -1, give null rather than UNRECOGNIZED, so
            // callers must handle null.
            default: return null;
        }
    }

    /**
     * EnumLiteMap view of the same lookup. findValueByNumber delegates to forNumber, so it also
     * yields null for unknown numbers.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
            CancellationReasonOuterClass$CancellationReason> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<CancellationReasonOuterClass$CancellationReason>() {
                @java.lang.Override
                public CancellationReasonOuterClass$CancellationReason findValueByNumber(int number) {
                    return CancellationReasonOuterClass$CancellationReason.forNumber(number);
                }
            };

    /**
     * Wire number passed to the constructor; final, so each constant keeps its number for good.
     */
    private final int value;

    private CancellationReasonOuterClass$CancellationReason(int value) {
        this.value = value;
    }
}
