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

public final class UnifiedLoggingEvents$PoiDetectionEvent extends GeneratedMessageLite<UnifiedLoggingEvents$PoiDetectionEvent, UnifiedLoggingEvents$PoiDetectionEvent.Builder> implements MessageLiteOrBuilder {
    public static final int COORDINATE_FIELD_NUMBER = 5;
    private static final UnifiedLoggingEvents$PoiDetectionEvent DEFAULT_INSTANCE;
    public static final int DETECTIONSTRATEGY_FIELD_NUMBER = 4;
    public static final int DETECTIONTYPE_FIELD_NUMBER = 3;
    public static final int DISTANCETOPOIINMETER_FIELD_NUMBER = 6;
    private static volatile Parser<UnifiedLoggingEvents$PoiDetectionEvent> PARSER = null;
    public static final int POITYPE_FIELD_NUMBER = 2;
    public static final int POIUUID_FIELD_NUMBER = 1;
    private int bitField0_;
    private UnifiedLoggingEvents$Coordinate coordinate_;
    private int detectionStrategy_;
    private int detectionType_;
    private int distanceToPoiInMeter_;
    private int poiType_;
    private String poiUuid_ = "";

    private UnifiedLoggingEvents$PoiDetectionEvent() {
    }

    // Static entry points the builder uses to reach the private setters of its instance.
    public static void applyPoiUuid(UnifiedLoggingEvents$PoiDetectionEvent event, String str) {
        event.setPoiUuid(str);
    }

    public static void applyPoiType(UnifiedLoggingEvents$PoiDetectionEvent event, UnifiedLoggingEvents$PoiType poiType) {
        event.setPoiType(poiType);
    }

    public static void applyDetectionType(UnifiedLoggingEvents$PoiDetectionEvent event, UnifiedLoggingEvents$DetectionType detectionType) {
        event.setDetectionType(detectionType);
    }

    public static void applyDetectionStrategy(UnifiedLoggingEvents$PoiDetectionEvent event, UnifiedLoggingEvents$DetectionStrategy detectionStrategy) {
        event.setDetectionStrategy(detectionStrategy);
    }

    public static void applyCoordinate(UnifiedLoggingEvents$PoiDetectionEvent event, UnifiedLoggingEvents$Coordinate coordinate) {
        event.setCoordinate(coordinate);
    }

    public static void applyDistanceToPoiInMeter(UnifiedLoggingEvents$PoiDetectionEvent event, int distance) {
        event.setDistanceToPoiInMeter(distance);
    }

    public static UnifiedLoggingEvents$PoiDetectionEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void clearCoordinate() {
        this.coordinate_ = null;
        this.bitField0_ &= -2;
    }

    private void clearDetectionStrategy() {
        this.detectionStrategy_ = 0;
    }

    private void clearDetectionType() {
        this.detectionType_ = 0;
    }

    private void clearDistanceToPoiInMeter() {
        this.distanceToPoiInMeter_ = 0;
    }

    private void clearPoiType() {
        this.poiType_ = 0;
    }

    private void clearPoiUuid() {
        this.poiUuid_ = getDefaultInstance().getPoiUuid();
    }

    public static UnifiedLoggingEvents$PoiDetectionEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeCoordinate(UnifiedLoggingEvents$Coordinate coordinate) {
        coordinate.getClass();
        UnifiedLoggingEvents$Coordinate current = this.coordinate_;
        if (current == null || current == UnifiedLoggingEvents$Coordinate.getDefaultInstance()) {
            this.coordinate_ = coordinate;
        } else {
            this.coordinate_ = UnifiedLoggingEvents$Coordinate.newBuilder(this.coordinate_).mergeFrom(coordinate).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static UnifiedLoggingEvents$PoiDetectionEvent.Builder newBuilder() {
        return (UnifiedLoggingEvents$PoiDetectionEvent.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static UnifiedLoggingEvents$PoiDetectionEvent parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UnifiedLoggingEvents$PoiDetectionEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<UnifiedLoggingEvents$PoiDetectionEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCoordinate(UnifiedLoggingEvents$Coordinate coordinate) {
        coordinate.getClass();
        this.coordinate_ = coordinate;
        this.bitField0_ |= 1;
    }

    private void setDetectionStrategy(UnifiedLoggingEvents$DetectionStrategy detectionStrategy) {
        this.detectionStrategy_ = detectionStrategy.getNumber();
    }

    private void setDetectionStrategyValue(int value) {
        this.detectionStrategy_ = value;
    }

    private void setDetectionType(UnifiedLoggingEvents$DetectionType detectionType) {
        this.detectionType_ = detectionType.getNumber();
    }

    private void setDetectionTypeValue(int value) {
        this.detectionType_ = value;
    }

    private void setDistanceToPoiInMeter(int distance) {
        this.distanceToPoiInMeter_ = distance;
    }

    private void setPoiType(UnifiedLoggingEvents$PoiType poiType) {
        this.poiType_ = poiType.getNumber();
    }

    private void setPoiTypeValue(int value) {
        this.poiType_ = value;
    }

    private void setPoiUuid(String str) {
        str.getClass();
        this.poiUuid_ = str;
    }

    private void setPoiUuidBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.poiUuid_ = byteString.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedLoggingEvents$PoiDetectionEvent();
            case NEW_BUILDER:
                return new UnifiedLoggingEvents$PoiDetectionEvent.Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\f\u0003\f\u0004\f\u0005\u1009\u0000\u0006\u0004", new Object[]{"bitField0_", "poiUuid_", "poiType_", "detectionType_", "detectionStrategy_", "coordinate_", "distanceToPoiInMeter_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnifiedLoggingEvents$PoiDetectionEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedLoggingEvents$PoiDetectionEvent.class) {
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
                ErrorUtil.throwUnsupported();
                return null;
        }
    }

    public UnifiedLoggingEvents$Coordinate getCoordinate() {
        UnifiedLoggingEvents$Coordinate coordinate = this.coordinate_;
        return coordinate == null ? UnifiedLoggingEvents$Coordinate.getDefaultInstance() : coordinate;
    }

    public UnifiedLoggingEvents$DetectionStrategy getDetectionStrategy() {
        UnifiedLoggingEvents$DetectionStrategy strategy = UnifiedLoggingEvents$DetectionStrategy.forNumber(this.detectionStrategy_);
        return strategy == null ? UnifiedLoggingEvents$DetectionStrategy.UNRECOGNIZED : strategy;
    }

    public int getDetectionStrategyValue() {
        return this.detectionStrategy_;
    }

    public UnifiedLoggingEvents$DetectionType getDetectionType() {
        UnifiedLoggingEvents$DetectionType type = UnifiedLoggingEvents$DetectionType.forNumber(this.detectionType_);
        return type == null ? UnifiedLoggingEvents$DetectionType.UNRECOGNIZED : type;
    }

    public int getDetectionTypeValue() {
        return this.detectionType_;
    }

    public int getDistanceToPoiInMeter() {
        return this.distanceToPoiInMeter_;
    }

    public UnifiedLoggingEvents$PoiType getPoiType() {
        UnifiedLoggingEvents$PoiType type = UnifiedLoggingEvents$PoiType.forNumber(this.poiType_);
        return type == null ? UnifiedLoggingEvents$PoiType.UNRECOGNIZED : type;
    }

    public int getPoiTypeValue() {
        return this.poiType_;
    }

    public String getPoiUuid() {
        return this.poiUuid_;
    }

    public ByteString getPoiUuidBytes() {
        return ByteString.copyFromUtf8(this.poiUuid_);
    }

    public boolean hasCoordinate() {
        return (this.bitField0_ & 1) != 0;
    }

    static {
        UnifiedLoggingEvents$PoiDetectionEvent event = new UnifiedLoggingEvents$PoiDetectionEvent();
        DEFAULT_INSTANCE = event;
        GeneratedMessageLite.registerDefaultInstance(UnifiedLoggingEvents$PoiDetectionEvent.class, event);
    }

    public static UnifiedLoggingEvents$PoiDetectionEvent.Builder newBuilder(UnifiedLoggingEvents$PoiDetectionEvent event) {
        return (UnifiedLoggingEvents$PoiDetectionEvent.Builder) DEFAULT_INSTANCE.createBuilder(event);
    }

    public static UnifiedLoggingEvents$PoiDetectionEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$PoiDetectionEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$PoiDetectionEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static UnifiedLoggingEvents$PoiDetectionEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$PoiDetectionEvent parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static UnifiedLoggingEvents$PoiDetectionEvent parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$PoiDetectionEvent parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UnifiedLoggingEvents$PoiDetectionEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$PoiDetectionEvent parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static UnifiedLoggingEvents$PoiDetectionEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UnifiedLoggingEvents$PoiDetectionEvent, UnifiedLoggingEvents$PoiDetectionEvent.Builder> implements MessageLiteOrBuilder {
        public Builder(int unused) {
            this();
        }

        private Builder() {
            super(UnifiedLoggingEvents$PoiDetectionEvent.defaultInstance());
        }

        public UnifiedLoggingEvents$PoiDetectionEvent.Builder setPoiUuid(String str) {
            copyOnWrite();
            UnifiedLoggingEvents$PoiDetectionEvent.applyPoiUuid(instance, str);
            return this;
        }

        public UnifiedLoggingEvents$PoiDetectionEvent.Builder setPoiType(UnifiedLoggingEvents$PoiType poiType) {
            copyOnWrite();
            UnifiedLoggingEvents$PoiDetectionEvent.applyPoiType(instance, poiType);
            return this;
        }

        public UnifiedLoggingEvents$PoiDetectionEvent.Builder setDetectionType(UnifiedLoggingEvents$DetectionType detectionType) {
            copyOnWrite();
            UnifiedLoggingEvents$PoiDetectionEvent.applyDetectionType(instance, detectionType);
            return this;
        }

        public UnifiedLoggingEvents$PoiDetectionEvent.Builder setDetectionStrategy(UnifiedLoggingEvents$DetectionStrategy detectionStrategy) {
            copyOnWrite();
            UnifiedLoggingEvents$PoiDetectionEvent.applyDetectionStrategy(instance, detectionStrategy);
            return this;
        }

        public UnifiedLoggingEvents$PoiDetectionEvent.Builder setCoordinate(UnifiedLoggingEvents$Coordinate coordinate) {
            copyOnWrite();
            UnifiedLoggingEvents$PoiDetectionEvent.applyCoordinate(instance, coordinate);
            return this;
        }

        public UnifiedLoggingEvents$PoiDetectionEvent.Builder setDistanceToPoiInMeter(int distance) {
            copyOnWrite();
            UnifiedLoggingEvents$PoiDetectionEvent.applyDistanceToPoiInMeter(instance, distance);
            return this;
        }
    }
}
