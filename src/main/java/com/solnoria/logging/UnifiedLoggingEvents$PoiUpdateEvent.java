package com.solnoria.logging;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.ErrorUtil;

public final class UnifiedLoggingEvents$PoiUpdateEvent extends GeneratedMessageLite<UnifiedLoggingEvents$PoiUpdateEvent, UnifiedLoggingEvents$PoiUpdateEvent.Builder> implements MessageLiteOrBuilder {
    public static final int FIRSTPOIHEADING_FIELD_NUMBER = 6;
    public static final int LASTPOIHEADING_FIELD_NUMBER = 7;
    public static final int POICOORDINATE_FIELD_NUMBER = 5;
    public static final int POISTATUS_FIELD_NUMBER = 4;
    public static final int POITYPE_FIELD_NUMBER = 3;
    public static final int POIUUID_FIELD_NUMBER = 1;
    public static final int POIVERSION_FIELD_NUMBER = 2;
    public static final int SPEEDLIMIT_FIELD_NUMBER = 8;
    public static final int WAYNAME_FIELD_NUMBER = 9;
    private static final UnifiedLoggingEvents$PoiUpdateEvent DEFAULT_INSTANCE = new UnifiedLoggingEvents$PoiUpdateEvent();
    private static volatile Parser<UnifiedLoggingEvents$PoiUpdateEvent> PARSER;
    private int bitField0_;
    private double firstPoiHeading_;
    private double lastPoiHeading_;
    private UnifiedLoggingEvents$Coordinate poiCoordinate_;
    private int poiStatus_;
    private int poiType_;
    private double speedLimit_;
    private String poiUuid_ = "";
    private String poiVersion_ = "";
    private String wayName_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<UnifiedLoggingEvents$PoiUpdateEvent, Builder> implements MessageLiteOrBuilder {
        public Builder(int x0) {
            this();
        }

        private Builder() {
            super(UnifiedLoggingEvents$PoiUpdateEvent.getDefaultInstanceForBuilder());
        }

        public Builder setPoiUuid(String value) {
            copyOnWrite();
            updatePoiUuid(this.instance, value);
            return this;
        }

        public Builder setPoiVersion(String value) {
            copyOnWrite();
            updatePoiVersion(this.instance, value);
            return this;
        }

        public Builder setPoiType(UnifiedLoggingEvents$PoiType value) {
            copyOnWrite();
            updatePoiType(this.instance, value);
            return this;
        }

        public Builder setPoiStatus(UnifiedLoggingEvents$PoiStatus value) {
            copyOnWrite();
            updatePoiStatus(this.instance, value);
            return this;
        }

        public Builder setPoiCoordinate(UnifiedLoggingEvents$Coordinate value) {
            copyOnWrite();
            updatePoiCoordinate(this.instance, value);
            return this;
        }

        public Builder setFirstPoiHeading(double value) {
            copyOnWrite();
            updateFirstPoiHeading(this.instance, value);
            return this;
        }

        public Builder setLastPoiHeading(double value) {
            copyOnWrite();
            updateLastPoiHeading(this.instance, value);
            return this;
        }

        public Builder setSpeedLimit(double value) {
            copyOnWrite();
            updateSpeedLimit(this.instance, value);
            return this;
        }

        public Builder setWayName(String value) {
            copyOnWrite();
            updateWayName(this.instance, value);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(UnifiedLoggingEvents$PoiUpdateEvent.class, DEFAULT_INSTANCE);
    }

    private void clearFirstPoiHeading() {
        this.firstPoiHeading_ = 0.0d;
    }

    private void clearLastPoiHeading() {
        this.lastPoiHeading_ = 0.0d;
    }

    private void clearPoiCoordinate() {
        this.poiCoordinate_ = null;
        this.bitField0_ &= -2;
    }

    private void clearPoiStatus() {
        this.poiStatus_ = 0;
    }

    private void clearPoiType() {
        this.poiType_ = 0;
    }

    private void clearPoiUuid() {
        this.poiUuid_ = getDefaultInstance().getPoiUuid();
    }

    private void clearPoiVersion() {
        this.poiVersion_ = getDefaultInstance().getPoiVersion();
    }

    private void clearSpeedLimit() {
        this.speedLimit_ = 0.0d;
    }

    private void clearWayName() {
        this.wayName_ = getDefaultInstance().getWayName();
    }

    private UnifiedLoggingEvents$PoiUpdateEvent() {
    }

    public static void updateFirstPoiHeading(UnifiedLoggingEvents$PoiUpdateEvent event, double value) {
        event.setFirstPoiHeading(value);
    }

    public static void updateLastPoiHeading(UnifiedLoggingEvents$PoiUpdateEvent event, double value) {
        event.setLastPoiHeading(value);
    }

    public static void updatePoiCoordinate(UnifiedLoggingEvents$PoiUpdateEvent event, UnifiedLoggingEvents$Coordinate value) {
        event.setPoiCoordinate(value);
    }

    public static void updatePoiStatus(UnifiedLoggingEvents$PoiUpdateEvent event, UnifiedLoggingEvents$PoiStatus value) {
        event.setPoiStatus(value);
    }

    public static void updatePoiType(UnifiedLoggingEvents$PoiUpdateEvent event, UnifiedLoggingEvents$PoiType value) {
        event.setPoiType(value);
    }

    public static void updatePoiUuid(UnifiedLoggingEvents$PoiUpdateEvent event, String value) {
        event.setPoiUuid(value);
    }

    public static void updatePoiVersion(UnifiedLoggingEvents$PoiUpdateEvent event, String value) {
        event.setPoiVersion(value);
    }

    public static void updateSpeedLimit(UnifiedLoggingEvents$PoiUpdateEvent event, double value) {
        event.setSpeedLimit(value);
    }

    public static void updateWayName(UnifiedLoggingEvents$PoiUpdateEvent event, String value) {
        event.setWayName(value);
    }

    public static UnifiedLoggingEvents$PoiUpdateEvent getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    private void setFirstPoiHeading(double value) {
        this.firstPoiHeading_ = value;
    }

    private void setLastPoiHeading(double value) {
        this.lastPoiHeading_ = value;
    }

    private void mergePoiCoordinate(UnifiedLoggingEvents$Coordinate value) {
        value.getClass();
        UnifiedLoggingEvents$Coordinate unifiedLoggingEvents$Coordinate = this.poiCoordinate_;
        if (unifiedLoggingEvents$Coordinate == null || unifiedLoggingEvents$Coordinate == UnifiedLoggingEvents$Coordinate.getDefaultInstance()) {
            this.poiCoordinate_ = value;
        } else {
            this.poiCoordinate_ = UnifiedLoggingEvents$Coordinate.newBuilder(this.poiCoordinate_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void setPoiCoordinate(UnifiedLoggingEvents$Coordinate value) {
        value.getClass();
        this.poiCoordinate_ = value;
        this.bitField0_ |= 1;
    }

    private void setPoiStatus(UnifiedLoggingEvents$PoiStatus value) {
        this.poiStatus_ = value.getNumber();
    }

    private void setPoiStatusValue(int value) {
        this.poiStatus_ = value;
    }

    private void setPoiType(UnifiedLoggingEvents$PoiType value) {
        this.poiType_ = value.getNumber();
    }

    private void setPoiTypeValue(int value) {
        this.poiType_ = value;
    }

    private void setPoiUuid(String value) {
        value.getClass();
        this.poiUuid_ = value;
    }

    private void setPoiUuidBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.poiUuid_ = value.toStringUtf8();
    }

    private void setPoiVersion(String value) {
        value.getClass();
        this.poiVersion_ = value;
    }

    private void setPoiVersionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.poiVersion_ = value.toStringUtf8();
    }

    private void setSpeedLimit(double value) {
        this.speedLimit_ = value;
    }

    private void setWayName(String value) {
        value.getClass();
        this.wayName_ = value;
    }

    private void setWayNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.wayName_ = value.toStringUtf8();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UnifiedLoggingEvents$PoiUpdateEvent prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static UnifiedLoggingEvents$PoiUpdateEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UnifiedLoggingEvents$PoiUpdateEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static UnifiedLoggingEvents$PoiUpdateEvent parseDelimitedFrom(InputStream stream)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static UnifiedLoggingEvents$PoiUpdateEvent parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static UnifiedLoggingEvents$PoiUpdateEvent parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static UnifiedLoggingEvents$PoiUpdateEvent parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
    }

    public static UnifiedLoggingEvents$PoiUpdateEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UnifiedLoggingEvents$PoiUpdateEvent parseFrom(ByteString data, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static UnifiedLoggingEvents$PoiUpdateEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UnifiedLoggingEvents$PoiUpdateEvent parseFrom(byte[] data, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static UnifiedLoggingEvents$PoiUpdateEvent parseFrom(InputStream stream)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static UnifiedLoggingEvents$PoiUpdateEvent parseFrom(InputStream stream, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static UnifiedLoggingEvents$PoiUpdateEvent parseFrom(CodedInputStream stream)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static UnifiedLoggingEvents$PoiUpdateEvent parseFrom(CodedInputStream stream, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedLoggingEvents$PoiUpdateEvent();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\t\0\u0001\u0001\t\t\0\0\0\u0001\u0208\u0002\u0208\u0003\f\u0004\f\u0005\u1009\0\u0006\0\u0007\0\b\0\t\u0208", new Object[]{"bitField0_", "poiUuid_", "poiVersion_", "poiType_", "poiStatus_", "poiCoordinate_", "firstPoiHeading_", "lastPoiHeading_", "speedLimit_", "wayName_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnifiedLoggingEvents$PoiUpdateEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedLoggingEvents$PoiUpdateEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                ErrorUtil.failUnsupported();
                return null;
        }
    }

    public String getPoiUuid() {
        return this.poiUuid_;
    }

    public ByteString getPoiUuidBytes() {
        return ByteString.copyFromUtf8(this.poiUuid_);
    }

    public String getPoiVersion() {
        return this.poiVersion_;
    }

    public ByteString getPoiVersionBytes() {
        return ByteString.copyFromUtf8(this.poiVersion_);
    }

    public int getPoiTypeValue() {
        return this.poiType_;
    }

    public UnifiedLoggingEvents$PoiType getPoiType() {
        UnifiedLoggingEvents$PoiType result = UnifiedLoggingEvents$PoiType.forNumber(this.poiType_);
        return result == null ? UnifiedLoggingEvents$PoiType.UNRECOGNIZED : result;
    }

    public int getPoiStatusValue() {
        return this.poiStatus_;
    }

    public UnifiedLoggingEvents$PoiStatus getPoiStatus() {
        UnifiedLoggingEvents$PoiStatus result = UnifiedLoggingEvents$PoiStatus.forNumber(this.poiStatus_);
        return result == null ? UnifiedLoggingEvents$PoiStatus.UNRECOGNIZED : result;
    }

    public boolean hasPoiCoordinate() {
        return (this.bitField0_ & 1) != 0;
    }

    public UnifiedLoggingEvents$Coordinate getPoiCoordinate() {
        UnifiedLoggingEvents$Coordinate unifiedLoggingEvents$Coordinate = this.poiCoordinate_;
        return unifiedLoggingEvents$Coordinate == null ? UnifiedLoggingEvents$Coordinate.getDefaultInstance() : unifiedLoggingEvents$Coordinate;
    }

    public double getFirstPoiHeading() {
        return this.firstPoiHeading_;
    }

    public double getLastPoiHeading() {
        return this.lastPoiHeading_;
    }

    public double getSpeedLimit() {
        return this.speedLimit_;
    }

    public String getWayName() {
        return this.wayName_;
    }

    public ByteString getWayNameBytes() {
        return ByteString.copyFromUtf8(this.wayName_);
    }

}
