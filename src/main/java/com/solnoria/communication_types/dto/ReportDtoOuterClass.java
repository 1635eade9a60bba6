package com.solnoria.communication_types.dto;

public final class ReportDtoOuterClass {

// region PoiRoadSideValue
    public interface PoiRoadSideValueOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        int getValueValue();

        ReportDto.PoiRoadSide getValue();
    }

    public  static final class PoiRoadSideValue extends
            com.google.protobuf.GeneratedMessageLite<
                    PoiRoadSideValue, PoiRoadSideValue.Builder> implements
            PoiRoadSideValueOrBuilder {
        private PoiRoadSideValue() {
        }

        public static final int VALUE_FIELD_NUMBER = 1;
        private int value_;

        @java.lang.Override
        public int getValueValue() {
            return value_;
        }

        @java.lang.Override
        public ReportDto.PoiRoadSide getValue() {
            ReportDto.PoiRoadSide result = ReportDto.PoiRoadSide.forNumber(value_);
            return result == null ? ReportDto.PoiRoadSide.UNRECOGNIZED : result;
        }

        private void setValueValue(int value) {
            value_ = value;
        }

        private void setValue(ReportDto.PoiRoadSide value) {
            value_ = value.getNumber();
        }

        private void clearValue() {

            value_ = 0;
        }

        public static PoiRoadSideValue parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static PoiRoadSideValue parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static PoiRoadSideValue parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static PoiRoadSideValue parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static PoiRoadSideValue parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static PoiRoadSideValue parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static PoiRoadSideValue parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static PoiRoadSideValue parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static PoiRoadSideValue parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static PoiRoadSideValue parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static PoiRoadSideValue parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static PoiRoadSideValue parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(PoiRoadSideValue prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        PoiRoadSideValue, Builder> implements
                PoiRoadSideValueOrBuilder {
            // Construct using com.solnoria.communication_types.dto.ReportDtoOuterClass.PoiRoadSideValue.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @java.lang.Override
            public int getValueValue() {
                return instance.getValueValue();
            }

            public Builder setValueValue(int value) {
                copyOnWrite();
                instance.setValueValue(value);
                return this;
            }

            @java.lang.Override
            public ReportDto.PoiRoadSide getValue() {
                return instance.getValue();
            }

            public Builder setValue(ReportDto.PoiRoadSide value) {
                copyOnWrite();
                instance.setValue(value);
                return this;
            }

            public Builder clearValue() {
                copyOnWrite();
                instance.clearValue();
                return this;
            }
        }

        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PoiRoadSideValue();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "value_",
                    };
                    // Encoded field layout read by the protobuf-lite runtime
                    java.lang.String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<PoiRoadSideValue> parser = PARSER;
                    if (parser == null) {
                        synchronized (PoiRoadSideValue.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<PoiRoadSideValue>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final PoiRoadSideValue DEFAULT_INSTANCE;
        static {
            PoiRoadSideValue defaultInstance = new PoiRoadSideValue();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    PoiRoadSideValue.class, defaultInstance);
        }

        public static PoiRoadSideValue getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<PoiRoadSideValue> PARSER;

        public static com.google.protobuf.Parser<PoiRoadSideValue> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
    //endregion

    //region Report
    public interface ReportDtoOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        boolean hasLocationInfo();

        com.solnoria.communication_types.dto.LocationInfoDtoOuterClass.LocationInfoDto getLocationInfo();

        int getReportTypeValue();

        ReportDto.ReportType getReportType();

        boolean hasPoiRoadSide();

        com.solnoria.communication_types.dto.ReportDtoOuterClass.PoiRoadSideValue getPoiRoadSide();

        int getReportActionValue();

        ReportDto.ReportAction getReportAction();

        java.lang.String getClientPositionWayId();

        com.google.protobuf.ByteString
        getClientPositionWayIdBytes();

        int getPoiId();

        int getPoiVersion();

        int getClosestDistanceToPoiMeters();

        int getConfirmableDurationSeconds();

        java.lang.String getCountryCode();

        com.google.protobuf.ByteString
        getCountryCodeBytes();

        boolean hasSlowMovingTrafficInfo();

        com.solnoria.communication_types.dto.ReportDtoOuterClass.SlowMovingTrafficDto getSlowMovingTrafficInfo();

        public ReportDto.ReportTypeSpecificInfoCase getReportTypeSpecificInfoCase();
    }

    public static final class ReportDto extends
            com.google.protobuf.GeneratedMessageLite<
                    ReportDto, ReportDto.Builder> implements
            ReportDtoOrBuilder {
        private ReportDto() {
        }

        //region enums
        public enum ReportType  implements com.google.protobuf.Internal.EnumLite
        {
            ReportTypeUndefined(0),
            ReportTypeMobileSpeedCamera(1),
            ReportTypeFixedSpeedCamera(2),
            ReportTypeDanger(3),
            ReportTypeAccident(4),
            ReportTypeCarOnShoulder(5),
            ReportTypeCongestion(6),
            ReportTypeSlowMovingTraffic(7),
            UNRECOGNIZED(-1),
            ;

            public static final int ReportTypeUndefined_VALUE = 0;
            public static final int ReportTypeMobileSpeedCamera_VALUE = 1;
            public static final int ReportTypeFixedSpeedCamera_VALUE = 2;
            public static final int ReportTypeDanger_VALUE = 3;
            public static final int ReportTypeAccident_VALUE = 4;
            public static final int ReportTypeCarOnShoulder_VALUE = 5;
            public static final int ReportTypeCongestion_VALUE = 6;
            public static final int ReportTypeSlowMovingTraffic_VALUE = 7;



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
            public static ReportType valueOf(int value) {
                return forNumber(value);
            }

            public static ReportType forNumber(int value) {
                switch (value) {
                    case 0: return ReportTypeUndefined;
                    case 1: return ReportTypeMobileSpeedCamera;
                    case 2: return ReportTypeFixedSpeedCamera;
                    case 3: return ReportTypeDanger;
                    case 4: return ReportTypeAccident;
                    case 5: return ReportTypeCarOnShoulder;
                    case 6: return ReportTypeCongestion;
                    case 7: return ReportTypeSlowMovingTraffic;
                    default: return null;
                }
            }

            public static com.google.protobuf.Internal.EnumLiteMap<ReportType>
            internalGetValueMap() {
                return internalValueMap;
            }
            private static final com.google.protobuf.Internal.EnumLiteMap<
                    ReportType> internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<ReportType>() {
                        public ReportType findValueByNumber(int number) {
                            return ReportType.forNumber(number);
                        }
                    };

            public static com.google.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
                return ReportTypeVerifier.INSTANCE;
            }

            private static final class ReportTypeVerifier implements
                    com.google.protobuf.Internal.EnumVerifier {
                static final com.google.protobuf.Internal.EnumVerifier
                        INSTANCE = new ReportTypeVerifier();
                @java.lang.Override
                public boolean isInRange(int number) {
                    return ReportType.forNumber(number) != null;
                }
            };

            private final int value;

            private ReportType(int value) {
                this.value = value;
            }
        }

        public enum ReportAction  implements com.google.protobuf.Internal.EnumLite
        {
            ReportActionUndefined(0),
            ReportActionNew(1),
            ReportActionEdit(2),
            ReportActionConfirm(3),
            ReportActionReject(4),
            ReportActionIgnored(5),
            UNRECOGNIZED(-1),
            ;

            public static final int ReportActionUndefined_VALUE = 0;
            public static final int ReportActionNew_VALUE = 1;
            public static final int ReportActionEdit_VALUE = 2;
            public static final int ReportActionConfirm_VALUE = 3;
            public static final int ReportActionReject_VALUE = 4;
            public static final int ReportActionIgnored_VALUE = 5;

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
            public static ReportAction valueOf(int value) {
                return forNumber(value);
            }

            public static ReportAction forNumber(int value) {
                switch (value) {
                    case 0: return ReportActionUndefined;
                    case 1: return ReportActionNew;
                    case 2: return ReportActionEdit;
                    case 3: return ReportActionConfirm;
                    case 4: return ReportActionReject;
                    case 5: return ReportActionIgnored;
                    default: return null;
                }
            }

            public static com.google.protobuf.Internal.EnumLiteMap<ReportAction>
            internalGetValueMap() {
                return internalValueMap;
            }
            private static final com.google.protobuf.Internal.EnumLiteMap<
                    ReportAction> internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<ReportAction>() {
                        public ReportAction findValueByNumber(int number) {
                            return ReportAction.forNumber(number);
                        }
                    };

            public static com.google.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
                return ReportActionVerifier.INSTANCE;
            }

            private static final class ReportActionVerifier implements
                    com.google.protobuf.Internal.EnumVerifier {
                static final com.google.protobuf.Internal.EnumVerifier
                        INSTANCE = new ReportActionVerifier();
                @java.lang.Override
                public boolean isInRange(int number) {
                    return ReportAction.forNumber(number) != null;
                }
            };

            private final int value;

            private ReportAction(int value) {
                this.value = value;
            }
        }

        public enum PoiRoadSide  implements  com.google.protobuf.Internal.EnumLite
        {
            PoiRoadSideUndefined(0),
            PoiRoadSideRight(1),
            PoiRoadSideLeft(2),
            PoiRoadSideUnknown(3),
            UNRECOGNIZED(-1),
            ;

            public static final int PoiRoadSideUndefined_VALUE = 0;
            public static final int PoiRoadSideRight_VALUE = 1;
            public static final int PoiRoadSideLeft_VALUE = 2;
            public static final int PoiRoadSideUnknown_VALUE = 3;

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
            public static PoiRoadSide valueOf(int value) {
                return forNumber(value);
            }

            public static PoiRoadSide forNumber(int value) {
                switch (value) {
                    case 0: return PoiRoadSideUndefined;
                    case 1: return PoiRoadSideRight;
                    case 2: return PoiRoadSideLeft;
                    case 3: return PoiRoadSideUnknown;
                    default: return null;
                }
            }

            public static com.google.protobuf.Internal.EnumLiteMap<PoiRoadSide>
            internalGetValueMap() {
                return internalValueMap;
            }
            private static final com.google.protobuf.Internal.EnumLiteMap<
                    PoiRoadSide> internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<PoiRoadSide>() {
                        public PoiRoadSide findValueByNumber(int number) {
                            return PoiRoadSide.forNumber(number);
                        }
                    };

            public static com.google.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
                return PoiRoadSideVerifier.INSTANCE;
            }

            private static final class PoiRoadSideVerifier implements
                    com.google.protobuf.Internal.EnumVerifier {
                static final com.google.protobuf.Internal.EnumVerifier
                        INSTANCE = new PoiRoadSideVerifier();
                @java.lang.Override
                public boolean isInRange(int number) {
                    return PoiRoadSide.forNumber(number) != null;
                }
            };

            private final int value;

            private PoiRoadSide(int value) {
                this.value = value;
            }
        }
        //endregion

        //region oneOf
        private int reportTypeSpecificInfoCase_ = 0;
        private Object reportTypeSpecificInfo_;
        public enum ReportTypeSpecificInfoCase {
            SLOWMOVINGTRAFFICINFO(11),
            REPORTTYPESPECIFICINFO_NOT_SET(0);
            private final int value;
            private ReportTypeSpecificInfoCase(int value) {
                this.value = value;
            }
            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @java.lang.Deprecated
            public static ReportTypeSpecificInfoCase valueOf(int value) {
                return forNumber(value);
            }

            public static ReportTypeSpecificInfoCase forNumber(int value) {
                switch (value) {
                    case 11: return SLOWMOVINGTRAFFICINFO;
                    case 0: return REPORTTYPESPECIFICINFO_NOT_SET;
                    default: return null;
                }
            }
            public int getNumber() {
                return this.value;
            }
        };

        @Override
        public ReportTypeSpecificInfoCase
        getReportTypeSpecificInfoCase() {
            return ReportTypeSpecificInfoCase.forNumber(
                    reportTypeSpecificInfoCase_);
        }

        private void clearReportTypeSpecificInfo() {
            reportTypeSpecificInfoCase_ = 0;
            reportTypeSpecificInfo_ = null;
        }
        //endregion

        //region PB Util Data Fields
        public static final int LOCATIONINFO_FIELD_NUMBER = 1;
        private com.solnoria.communication_types.dto.LocationInfoDtoOuterClass.LocationInfoDto locationInfo_;

        @Override
        public boolean hasLocationInfo() {
            return locationInfo_ != null;
        }

        @Override
        public com.solnoria.communication_types.dto.LocationInfoDtoOuterClass.LocationInfoDto getLocationInfo() {
            return locationInfo_ == null ? com.solnoria.communication_types.dto.LocationInfoDtoOuterClass.LocationInfoDto.getDefaultInstance() : locationInfo_;
        }

        private void setLocationInfo(com.solnoria.communication_types.dto.LocationInfoDtoOuterClass.LocationInfoDto value) {
            value.getClass();
            locationInfo_ = value;
        }

        private void mergeLocationInfo(com.solnoria.communication_types.dto.LocationInfoDtoOuterClass.LocationInfoDto value) {
            value.getClass();
            if (locationInfo_ != null &&
                    locationInfo_ != com.solnoria.communication_types.dto.LocationInfoDtoOuterClass.LocationInfoDto.getDefaultInstance()) {
                locationInfo_ =
                        com.solnoria.communication_types.dto.LocationInfoDtoOuterClass.LocationInfoDto.newBuilder(locationInfo_).mergeFrom(value).buildPartial();
            } else {
                locationInfo_ = value;
            }
        }

        private void clearLocationInfo() {  locationInfo_ = null;
        }

        public static final int REPORTTYPE_FIELD_NUMBER = 2;
        private int reportType_;

        @Override
        public int getReportTypeValue() {
            return reportType_;
        }

        @Override
        public ReportType getReportType() {
            ReportType result = ReportType.forNumber(reportType_);
            return result == null ? ReportType.UNRECOGNIZED : result;
        }

        private void setReportTypeValue(int value) {
            reportType_ = value;
        }

        private void setReportType(ReportType value) {
            reportType_ = value.getNumber();
        }

        private void clearReportType() {

            reportType_ = 0;
        }

        public static final int POIROADSIDE_FIELD_NUMBER = 3;
        private com.solnoria.communication_types.dto.ReportDtoOuterClass.PoiRoadSideValue poiRoadSide_;

        @Override
        public boolean hasPoiRoadSide() {
            return poiRoadSide_ != null;
        }

        @Override
        public com.solnoria.communication_types.dto.ReportDtoOuterClass.PoiRoadSideValue getPoiRoadSide() {
            return poiRoadSide_ == null ? com.solnoria.communication_types.dto.ReportDtoOuterClass.PoiRoadSideValue.getDefaultInstance() : poiRoadSide_;
        }

        private void setPoiRoadSide(com.solnoria.communication_types.dto.ReportDtoOuterClass.PoiRoadSideValue value) {
            value.getClass();
            poiRoadSide_ = value;
        }

        private void mergePoiRoadSide(com.solnoria.communication_types.dto.ReportDtoOuterClass.PoiRoadSideValue value) {
            value.getClass();
            if (poiRoadSide_ != null &&
                    poiRoadSide_ != com.solnoria.communication_types.dto.ReportDtoOuterClass.PoiRoadSideValue.getDefaultInstance()) {
                poiRoadSide_ =
                        com.solnoria.communication_types.dto.ReportDtoOuterClass.PoiRoadSideValue.newBuilder(poiRoadSide_).mergeFrom(value).buildPartial();
            } else {
                poiRoadSide_ = value;
            }
        }

        private void clearPoiRoadSide() {  poiRoadSide_ = null;
        }

        public static final int REPORTACTION_FIELD_NUMBER = 4;
        private int reportAction_;

        @Override
        public int getReportActionValue() {
            return reportAction_;
        }

        @Override
        public ReportAction getReportAction() {
            ReportAction result = ReportAction.forNumber(reportAction_);
            return result == null ? ReportAction.UNRECOGNIZED : result;
        }

        private void setReportActionValue(int value) {
            reportAction_ = value;
        }

        private void setReportAction(ReportAction value) {
            reportAction_ = value.getNumber();
        }

        private void clearReportAction() {

            reportAction_ = 0;
        }

        public static final int CLIENTPOSITIONWAYID_FIELD_NUMBER = 5;
        private java.lang.String clientPositionWayId_ = "";

        @Override
        public java.lang.String getClientPositionWayId() {
            return clientPositionWayId_;
        }

        @Override
        public com.google.protobuf.ByteString
        getClientPositionWayIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(clientPositionWayId_);
        }

        private void setClientPositionWayId(
                java.lang.String value) {
            value.getClass();
            clientPositionWayId_ = value;
        }

        private void clearClientPositionWayId() {

            clientPositionWayId_ = getDefaultInstance().getClientPositionWayId();
        }

        private void setClientPositionWayIdBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            clientPositionWayId_ = value.toStringUtf8();

        }

        public static final int POIID_FIELD_NUMBER = 6;
        private int poiId_;

        @Override
        public int getPoiId() {
            return poiId_;
        }

        private void setPoiId(int value) {

            poiId_ = value;
        }

        private void clearPoiId() {

            poiId_ = 0;
        }

        public static final int POIVERSION_FIELD_NUMBER = 7;
        private int poiVersion_;

        @Override
        public int getPoiVersion() {
            return poiVersion_;
        }

        private void setPoiVersion(int value) {

            poiVersion_ = value;
        }

        private void clearPoiVersion() {

            poiVersion_ = 0;
        }

        public static final int CLOSESTDISTANCETOPOIMETERS_FIELD_NUMBER = 8;
        private int closestDistanceToPoiMeters_;

        @Override
        public int getClosestDistanceToPoiMeters() {
            return closestDistanceToPoiMeters_;
        }

        private void setClosestDistanceToPoiMeters(int value) {

            closestDistanceToPoiMeters_ = value;
        }

        private void clearClosestDistanceToPoiMeters() {

            closestDistanceToPoiMeters_ = 0;
        }

        public static final int CONFIRMABLEDURATIONSECONDS_FIELD_NUMBER = 9;
        private int confirmableDurationSeconds_;

        @Override
        public int getConfirmableDurationSeconds() {
            return confirmableDurationSeconds_;
        }

        private void setConfirmableDurationSeconds(int value) {

            confirmableDurationSeconds_ = value;
        }

        private void clearConfirmableDurationSeconds() {

            confirmableDurationSeconds_ = 0;
        }

        public static final int COUNTRYCODE_FIELD_NUMBER = 10;
        private java.lang.String countryCode_ = "";

        @Override
        public java.lang.String getCountryCode() {
            return countryCode_;
        }

        @Override
        public com.google.protobuf.ByteString
        getCountryCodeBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(countryCode_);
        }

        private void setCountryCode(
                java.lang.String value) {
            value.getClass();
            countryCode_ = value;
        }

        private void clearCountryCode() {

            countryCode_ = getDefaultInstance().getCountryCode();
        }

        private void setCountryCodeBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            countryCode_ = value.toStringUtf8();

        }

        public static final int SLOWMOVINGTRAFFICINFO_FIELD_NUMBER = 11;

        @Override
        public boolean hasSlowMovingTrafficInfo() {
            return reportTypeSpecificInfoCase_ == 11;
        }

        @Override
        public com.solnoria.communication_types.dto.ReportDtoOuterClass.SlowMovingTrafficDto getSlowMovingTrafficInfo() {
            if (reportTypeSpecificInfoCase_ == 11) {
                return (com.solnoria.communication_types.dto.ReportDtoOuterClass.SlowMovingTrafficDto) reportTypeSpecificInfo_;
            }
            return com.solnoria.communication_types.dto.ReportDtoOuterClass.SlowMovingTrafficDto.getDefaultInstance();
        }

        private void setSlowMovingTrafficInfo(com.solnoria.communication_types.dto.ReportDtoOuterClass.SlowMovingTrafficDto value) {
            value.getClass();
            reportTypeSpecificInfo_ = value;
            reportTypeSpecificInfoCase_ = 11;
        }

        private void mergeSlowMovingTrafficInfo(com.solnoria.communication_types.dto.ReportDtoOuterClass.SlowMovingTrafficDto value) {
            value.getClass();
            if (reportTypeSpecificInfoCase_ == 11
                    && reportTypeSpecificInfo_ != com.solnoria.communication_types.dto.ReportDtoOuterClass.SlowMovingTrafficDto.getDefaultInstance()) {
                reportTypeSpecificInfo_ = com.solnoria.communication_types.dto.ReportDtoOuterClass.SlowMovingTrafficDto.newBuilder((com.solnoria.communication_types.dto.ReportDtoOuterClass.SlowMovingTrafficDto) reportTypeSpecificInfo_)
                        .mergeFrom(value).buildPartial();
            } else {
                reportTypeSpecificInfo_ = value;
            }
            reportTypeSpecificInfoCase_ = 11;
        }

        private void clearSlowMovingTrafficInfo() {
            if (reportTypeSpecificInfoCase_ == 11) {
                reportTypeSpecificInfoCase_ = 0;
                reportTypeSpecificInfo_ = null;
            }
        }
        //endregion

        //region Parsers
        public static ReportDto parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ReportDto parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ReportDto parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ReportDto parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ReportDto parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ReportDto parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ReportDto parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ReportDto parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ReportDto parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ReportDto parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ReportDto parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ReportDto parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(ReportDto prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        ReportDto, Builder> implements
                ReportDtoOrBuilder {
            // Construct using com.solnoria.communication_types.dto.ReportDtoOuterClass.ReportDto.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public ReportTypeSpecificInfoCase
            getReportTypeSpecificInfoCase() {
                return instance.getReportTypeSpecificInfoCase();
            }

            public Builder clearReportTypeSpecificInfo() {
                copyOnWrite();
                instance.clearReportTypeSpecificInfo();
                return this;
            }

            @Override
            public boolean hasLocationInfo() {
                return instance.hasLocationInfo();
            }

            @Override
            public com.solnoria.communication_types.dto.LocationInfoDtoOuterClass.LocationInfoDto getLocationInfo() {
                return instance.getLocationInfo();
            }

            public Builder setLocationInfo(com.solnoria.communication_types.dto.LocationInfoDtoOuterClass.LocationInfoDto value) {
                copyOnWrite();
                instance.setLocationInfo(value);
                return this;
            }

            public Builder setLocationInfo(
                    com.solnoria.communication_types.dto.LocationInfoDtoOuterClass.LocationInfoDto.Builder builderForValue) {
                copyOnWrite();
                instance.setLocationInfo(builderForValue.build());
                return this;
            }

            public Builder mergeLocationInfo(com.solnoria.communication_types.dto.LocationInfoDtoOuterClass.LocationInfoDto value) {
                copyOnWrite();
                instance.mergeLocationInfo(value);
                return this;
            }

            public Builder clearLocationInfo() {  copyOnWrite();
                instance.clearLocationInfo();
                return this;
            }

            @Override
            public int getReportTypeValue() {
                return instance.getReportTypeValue();
            }

            public Builder setReportTypeValue(int value) {
                copyOnWrite();
                instance.setReportTypeValue(value);
                return this;
            }

            @Override
            public ReportType getReportType() {
                return instance.getReportType();
            }

            public Builder setReportType(ReportType value) {
                copyOnWrite();
                instance.setReportType(value);
                return this;
            }

            public Builder clearReportType() {
                copyOnWrite();
                instance.clearReportType();
                return this;
            }

            @Override
            public boolean hasPoiRoadSide() {
                return instance.hasPoiRoadSide();
            }

            @Override
            public PoiRoadSideValue getPoiRoadSide() {
                return instance.getPoiRoadSide();
            }

            public Builder setPoiRoadSide(PoiRoadSideValue value) {
                copyOnWrite();
                instance.setPoiRoadSide(value);
                return this;
            }

            public Builder setPoiRoadSide(
                    PoiRoadSideValue.Builder builderForValue) {
                copyOnWrite();
                instance.setPoiRoadSide(builderForValue.build());
                return this;
            }

            public Builder mergePoiRoadSide(PoiRoadSideValue value) {
                copyOnWrite();
                instance.mergePoiRoadSide(value);
                return this;
            }

            public Builder clearPoiRoadSide() {  copyOnWrite();
                instance.clearPoiRoadSide();
                return this;
            }

            @Override
            public int getReportActionValue() {
                return instance.getReportActionValue();
            }

            public Builder setReportActionValue(int value) {
                copyOnWrite();
                instance.setReportActionValue(value);
                return this;
            }

            @Override
            public ReportAction getReportAction() {
                return instance.getReportAction();
            }

            public Builder setReportAction(ReportAction value) {
                copyOnWrite();
                instance.setReportAction(value);
                return this;
            }

            public Builder clearReportAction() {
                copyOnWrite();
                instance.clearReportAction();
                return this;
            }

            @java.lang.Override
            public java.lang.String getClientPositionWayId() {
                return instance.getClientPositionWayId();
            }

            @java.lang.Override
            public com.google.protobuf.ByteString
            getClientPositionWayIdBytes() {
                return instance.getClientPositionWayIdBytes();
            }

            public Builder setClientPositionWayId(
                    java.lang.String value) {
                copyOnWrite();
                instance.setClientPositionWayId(value);
                return this;
            }

            public Builder clearClientPositionWayId() {
                copyOnWrite();
                instance.clearClientPositionWayId();
                return this;
            }

            public Builder setClientPositionWayIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setClientPositionWayIdBytes(value);
                return this;
            }

            @java.lang.Override
            public int getPoiId() {
                return instance.getPoiId();
            }

            public Builder setPoiId(int value) {
                copyOnWrite();
                instance.setPoiId(value);
                return this;
            }

            public Builder clearPoiId() {
                copyOnWrite();
                instance.clearPoiId();
                return this;
            }

            @java.lang.Override
            public int getPoiVersion() {
                return instance.getPoiVersion();
            }

            public Builder setPoiVersion(int value) {
                copyOnWrite();
                instance.setPoiVersion(value);
                return this;
            }

            public Builder clearPoiVersion() {
                copyOnWrite();
                instance.clearPoiVersion();
                return this;
            }

            @java.lang.Override
            public int getClosestDistanceToPoiMeters() {
                return instance.getClosestDistanceToPoiMeters();
            }

            public Builder setClosestDistanceToPoiMeters(int value) {
                copyOnWrite();
                instance.setClosestDistanceToPoiMeters(value);
                return this;
            }

            public Builder clearClosestDistanceToPoiMeters() {
                copyOnWrite();
                instance.clearClosestDistanceToPoiMeters();
                return this;
            }

            @java.lang.Override
            public int getConfirmableDurationSeconds() {
                return instance.getConfirmableDurationSeconds();
            }

            public Builder setConfirmableDurationSeconds(int value) {
                copyOnWrite();
                instance.setConfirmableDurationSeconds(value);
                return this;
            }

            public Builder clearConfirmableDurationSeconds() {
                copyOnWrite();
                instance.clearConfirmableDurationSeconds();
                return this;
            }

            @java.lang.Override
            public java.lang.String getCountryCode() {
                return instance.getCountryCode();
            }

            @java.lang.Override
            public com.google.protobuf.ByteString
            getCountryCodeBytes() {
                return instance.getCountryCodeBytes();
            }

            public Builder setCountryCode(
                    java.lang.String value) {
                copyOnWrite();
                instance.setCountryCode(value);
                return this;
            }

            public Builder clearCountryCode() {
                copyOnWrite();
                instance.clearCountryCode();
                return this;
            }

            public Builder setCountryCodeBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setCountryCodeBytes(value);
                return this;
            }

            @java.lang.Override
            public boolean hasSlowMovingTrafficInfo() {
                return instance.hasSlowMovingTrafficInfo();
            }

            @java.lang.Override
            public com.solnoria.communication_types.dto.ReportDtoOuterClass.SlowMovingTrafficDto getSlowMovingTrafficInfo() {
                return instance.getSlowMovingTrafficInfo();
            }

            public Builder setSlowMovingTrafficInfo(com.solnoria.communication_types.dto.ReportDtoOuterClass.SlowMovingTrafficDto value) {
                copyOnWrite();
                instance.setSlowMovingTrafficInfo(value);
                return this;
            }

            public Builder setSlowMovingTrafficInfo(
                    com.solnoria.communication_types.dto.ReportDtoOuterClass.SlowMovingTrafficDto.Builder builderForValue) {
                copyOnWrite();
                instance.setSlowMovingTrafficInfo(builderForValue.build());
                return this;
            }

            public Builder mergeSlowMovingTrafficInfo(com.solnoria.communication_types.dto.ReportDtoOuterClass.SlowMovingTrafficDto value) {
                copyOnWrite();
                instance.mergeSlowMovingTrafficInfo(value);
                return this;
            }

            public Builder clearSlowMovingTrafficInfo() {
                copyOnWrite();
                instance.clearSlowMovingTrafficInfo();
                return this;
            }
        }
        //endregion

        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ReportDto();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "reportTypeSpecificInfo_",
                            "reportTypeSpecificInfoCase_",
                            "locationInfo_",
                            "reportType_",
                            "poiRoadSide_",
                            "reportAction_",
                            "clientPositionWayId_",
                            "poiId_",
                            "poiVersion_",
                            "closestDistanceToPoiMeters_",
                            "confirmableDurationSeconds_",
                            "countryCode_",
                            SlowMovingTrafficDto.class,
                    };
                    // Encoded field layout read by the protobuf-lite runtime
                    java.lang.String info =
                            "\u0000\u000b\u0001\u0000\u0001\u000b\u000b\u0000\u0000\u0000\u0001\t\u0002\f" +
                                    "\u0003\t\u0004\f\u0005\u0208\u0006\u0004\u0007\u0004\b\u0004\t\u0004\n\u0208\u000b" +
                                    "<\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<ReportDto> parser = PARSER;
                    if (parser == null) {
                        synchronized (ReportDto.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ReportDto>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final ReportDto DEFAULT_INSTANCE;
        static {
            ReportDto dto = new ReportDto();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = dto;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    ReportDto.class, DEFAULT_INSTANCE);
        }

        public static ReportDto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<ReportDto> PARSER;

        public static com.google.protobuf.Parser<ReportDto> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    //region subData
    //region EnumStuff
    public enum SlowMovingTrafficReportTrigger  implements com.google.protobuf.Internal.EnumLite
    {
        SlowMovingTrafficReportTriggerUndefined(0),
        SlowMovingTrafficReportTriggerEnter(1),
        SlowMovingTrafficReportTriggerIntervalExpired(2),
        SlowMovingTrafficReportTriggerExit(3),
        UNRECOGNIZED(-1),
        ;

        public static final int SlowMovingTrafficReportTriggerUndefined_VALUE = 0;
        public static final int SlowMovingTrafficReportTriggerEnter_VALUE = 1;
        public static final int SlowMovingTrafficReportTriggerIntervalExpired_VALUE = 2;
        public static final int SlowMovingTrafficReportTriggerExit_VALUE = 3;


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
        public static SlowMovingTrafficReportTrigger valueOf(int value) {
            return forNumber(value);
        }

        public static SlowMovingTrafficReportTrigger forNumber(int value) {
            switch (value) {
                case 0: return SlowMovingTrafficReportTriggerUndefined;
                case 1: return SlowMovingTrafficReportTriggerEnter;
                case 2: return SlowMovingTrafficReportTriggerIntervalExpired;
                case 3: return SlowMovingTrafficReportTriggerExit;
                default: return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<SlowMovingTrafficReportTrigger>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final com.google.protobuf.Internal.EnumLiteMap<
                SlowMovingTrafficReportTrigger> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<SlowMovingTrafficReportTrigger>() {
                    public SlowMovingTrafficReportTrigger findValueByNumber(int number) {
                        return SlowMovingTrafficReportTrigger.forNumber(number);
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            return SlowMovingTrafficReportTriggerVerifier.INSTANCE;
        }

        private static final class SlowMovingTrafficReportTriggerVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier
                    INSTANCE = new SlowMovingTrafficReportTriggerVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
                return SlowMovingTrafficReportTrigger.forNumber(number) != null;
            }
        };

        private final int value;

        private SlowMovingTrafficReportTrigger(int value) {
            this.value = value;
        }
    }
    //endregion

    public static final class SlowMovingTrafficDto extends
            com.google.protobuf.GeneratedMessageLite<
                    SlowMovingTrafficDto, SlowMovingTrafficDto.Builder> implements
            SlowMovingTrafficDtoOrBuilder {
        private SlowMovingTrafficDto() {
        }

        //region PBDataField
        public static final int REPORTTRIGGER_FIELD_NUMBER = 1;
        private int reportTrigger_;

        @java.lang.Override
        public int getReportTriggerValue() {
            return reportTrigger_;
        }

        @java.lang.Override
        public SlowMovingTrafficReportTrigger getReportTrigger() {
            SlowMovingTrafficReportTrigger result = SlowMovingTrafficReportTrigger.forNumber(reportTrigger_);
            return result == null ? SlowMovingTrafficReportTrigger.UNRECOGNIZED : result;
        }

        private void setReportTriggerValue(int value) {
            reportTrigger_ = value;
        }

        private void setReportTrigger(SlowMovingTrafficReportTrigger value) {
            reportTrigger_ = value.getNumber();
        }

        private void clearReportTrigger() {

            reportTrigger_ = 0;
        }

        public static final int SPEEDLIMITMS_FIELD_NUMBER = 2;
        private float speedLimitMS_;

        @java.lang.Override
        public float getSpeedLimitMS() {
            return speedLimitMS_;
        }

        private void setSpeedLimitMS(float value) {

            speedLimitMS_ = value;
        }

        private void clearSpeedLimitMS() {

            speedLimitMS_ = 0F;
        }

        //endregion

        //region Parsers
        public static SlowMovingTrafficDto parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static SlowMovingTrafficDto parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SlowMovingTrafficDto parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static SlowMovingTrafficDto parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SlowMovingTrafficDto parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static SlowMovingTrafficDto parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static SlowMovingTrafficDto parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static SlowMovingTrafficDto parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static SlowMovingTrafficDto parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static SlowMovingTrafficDto parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static SlowMovingTrafficDto parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static SlowMovingTrafficDto parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(SlowMovingTrafficDto prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        SlowMovingTrafficDto, Builder> implements
                SlowMovingTrafficDtoOrBuilder {
            // Construct using com.solnoria.communication_types.dto.ReportDtoOuterClass.SlowMovingTrafficDto.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @java.lang.Override
            public int getReportTriggerValue() {
                return instance.getReportTriggerValue();
            }

            public Builder setReportTriggerValue(int value) {
                copyOnWrite();
                instance.setReportTriggerValue(value);
                return this;
            }

            @java.lang.Override
            public SlowMovingTrafficReportTrigger getReportTrigger() {
                return instance.getReportTrigger();
            }

            public Builder setReportTrigger(SlowMovingTrafficReportTrigger value) {
                copyOnWrite();
                instance.setReportTrigger(value);
                return this;
            }

            public Builder clearReportTrigger() {
                copyOnWrite();
                instance.clearReportTrigger();
                return this;
            }

            @java.lang.Override
            public float getSpeedLimitMS() {
                return instance.getSpeedLimitMS();
            }

            public Builder setSpeedLimitMS(float value) {
                copyOnWrite();
                instance.setSpeedLimitMS(value);
                return this;
            }

            public Builder clearSpeedLimitMS() {
                copyOnWrite();
                instance.clearSpeedLimitMS();
                return this;
            }
        }
        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SlowMovingTrafficDto();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "reportTrigger_",
                            "speedLimitMS_",
                    };
                    // Encoded field layout read by the protobuf-lite runtime
                    java.lang.String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<SlowMovingTrafficDto> parser = PARSER;
                    if (parser == null) {
                        synchronized (SlowMovingTrafficDto.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<SlowMovingTrafficDto>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        //endregion

        private static final SlowMovingTrafficDto DEFAULT_INSTANCE;
        static {
            SlowMovingTrafficDto defaultInstance = new SlowMovingTrafficDto();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    SlowMovingTrafficDto.class, defaultInstance);
        }

        public static SlowMovingTrafficDto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<SlowMovingTrafficDto> PARSER;

        public static com.google.protobuf.Parser<SlowMovingTrafficDto> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
    //endregion

    public interface SlowMovingTrafficDtoOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        int getReportTriggerValue();

        SlowMovingTrafficReportTrigger getReportTrigger();

        float getSpeedLimitMS();
    }
    //endregion

// region Init
    private ReportDtoOuterClass() {}
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
//endregion
}
