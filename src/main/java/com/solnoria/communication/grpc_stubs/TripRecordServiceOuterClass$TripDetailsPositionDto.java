package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.ErrorUtil;

public final class TripRecordServiceOuterClass$TripDetailsPositionDto extends GeneratedMessageLite<TripRecordServiceOuterClass$TripDetailsPositionDto, TripRecordServiceOuterClass$TripDetailsPositionDto.Builder> implements TripRecordServiceOuterClass$TripDetailsPositionDtoOrBuilder {
    private static final TripRecordServiceOuterClass$TripDetailsPositionDto DEFAULT_INSTANCE = new TripRecordServiceOuterClass$TripDetailsPositionDto();
    public static final int LATITUDE_FIELD_NUMBER = 2;
    public static final int LONGITUDE_FIELD_NUMBER = 3;
    private static volatile Parser<TripRecordServiceOuterClass$TripDetailsPositionDto> PARSER = null;
    public static final int POSITIONTIMESTAMP_FIELD_NUMBER = 1;
    private int bitField0_;
    private double latitude_;
    private double longitude_;
    private Timestamp positionTimestamp_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TripRecordServiceOuterClass$TripDetailsPositionDto.class, DEFAULT_INSTANCE);
    }

    private TripRecordServiceOuterClass$TripDetailsPositionDto() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TripRecordServiceOuterClass$TripDetailsPositionDto, Builder> implements TripRecordServiceOuterClass$TripDetailsPositionDtoOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(TripRecordServiceOuterClass$TripDetailsPositionDto.defaultInstance());
        }
    }

    public boolean hasPositionTimestamp() {
        return (this.bitField0_ & 1) != 0;
    }

    public Timestamp getPositionTimestamp() {
        return this.positionTimestamp_ == null ? Timestamp.getDefaultInstance() : this.positionTimestamp_;
    }

    private void setPositionTimestamp(Timestamp value) {
        if (value != null) {
            this.positionTimestamp_ = value;
            this.bitField0_ |= 1;
            return;
        }
        throw new NullPointerException();
    }

    private void mergePositionTimestamp(Timestamp value) {
        if (value == null) {
            throw new NullPointerException();
        } else if (this.positionTimestamp_ == null || this.positionTimestamp_ == Timestamp.getDefaultInstance()) {
            this.positionTimestamp_ = value;
        } else {
            this.positionTimestamp_ = Timestamp.newBuilder(this.positionTimestamp_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearPositionTimestamp() {
        this.positionTimestamp_ = null;
        this.bitField0_ &= -2;
    }

    public double getLatitude() {
        return this.latitude_;
    }

    private void setLatitude(double value) {
        this.latitude_ = value;
    }

    private void clearLatitude() {
        this.latitude_ = 0.0d;
    }

    public double getLongitude() {
        return this.longitude_;
    }

    private void setLongitude(double value) {
        this.longitude_ = value;
    }

    private void clearLongitude() {
        this.longitude_ = 0.0d;
    }

    public static TripRecordServiceOuterClass$TripDetailsPositionDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TripRecordServiceOuterClass$TripDetailsPositionDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TripRecordServiceOuterClass$TripDetailsPositionDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TripRecordServiceOuterClass$TripDetailsPositionDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TripRecordServiceOuterClass$TripDetailsPositionDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TripRecordServiceOuterClass$TripDetailsPositionDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TripRecordServiceOuterClass$TripDetailsPositionDto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TripRecordServiceOuterClass$TripDetailsPositionDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TripRecordServiceOuterClass$TripDetailsPositionDto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static TripRecordServiceOuterClass$TripDetailsPositionDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TripRecordServiceOuterClass$TripDetailsPositionDto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TripRecordServiceOuterClass$TripDetailsPositionDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TripRecordServiceOuterClass$TripDetailsPositionDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TripRecordServiceOuterClass$TripDetailsPositionDto();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u0000\u0003\u0000", new Object[]{"bitField0_", "positionTimestamp_", "latitude_", "longitude_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TripRecordServiceOuterClass$TripDetailsPositionDto> parser = PARSER;
                if (parser == null) {
                    synchronized (TripRecordServiceOuterClass$TripDetailsPositionDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                ErrorUtil.unsupportedOperation();
                return null;
        }
    }

    public static TripRecordServiceOuterClass$TripDetailsPositionDto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TripRecordServiceOuterClass$TripDetailsPositionDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<TripRecordServiceOuterClass$TripDetailsPositionDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
