package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int32Value;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.ErrorUtil;

public final class TripRecordServiceOuterClass$FetchTripOverviewRequestDto
        extends GeneratedMessageLite<TripRecordServiceOuterClass$FetchTripOverviewRequestDto, TripRecordServiceOuterClass$FetchTripOverviewRequestDto.Builder>
        implements MessageLiteOrBuilder {
    public static final int ENDPOS_FIELD_NUMBER = 2;
    private static final TripRecordServiceOuterClass$FetchTripOverviewRequestDto DEFAULT_INSTANCE;
    private static volatile Parser<TripRecordServiceOuterClass$FetchTripOverviewRequestDto> PARSER;
    public static final int SNAPSHOTTIME_FIELD_NUMBER = 3;
    public static final int STARTPOS_FIELD_NUMBER = 1;
    private int bitField0_;
    private Int32Value endPos_;
    private Timestamp snapshotTime_;
    private Int32Value startPos_;

    public static final class Builder extends GeneratedMessageLite.Builder<
            TripRecordServiceOuterClass$FetchTripOverviewRequestDto,
            Builder> implements MessageLiteOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(TripRecordServiceOuterClass$FetchTripOverviewRequestDto.defaultInstance());
        }
    }

    private TripRecordServiceOuterClass$FetchTripOverviewRequestDto() {
    }

    private void clearEndPos() {
        this.endPos_ = null;
        this.bitField0_ &= -3;
    }

    private void clearSnapshotTime() {
        this.snapshotTime_ = null;
        this.bitField0_ &= -5;
    }

    private void clearStartPos() {
        this.startPos_ = null;
        this.bitField0_ &= -2;
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewRequestDto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewRequestDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeEndPos(Int32Value int32Value) {
        int32Value.getClass();
        Int32Value int32Value2 = this.endPos_;
        Int32Value defaultInstance = Int32Value.getDefaultInstance();
        if (int32Value2 == null || int32Value2 == defaultInstance) {
            this.endPos_ = int32Value;
        } else {
            this.endPos_ = Int32Value.newBuilder(this.endPos_).mergeFrom(int32Value).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void mergeSnapshotTime(Timestamp timestamp) {
        timestamp.getClass();
        Timestamp timestamp2 = this.snapshotTime_;
        Timestamp defaultInstance = Timestamp.getDefaultInstance();
        if (timestamp2 == null || timestamp2 == defaultInstance) {
            this.snapshotTime_ = timestamp;
        } else {
            this.snapshotTime_ = Timestamp.newBuilder(this.snapshotTime_).mergeFrom(timestamp).buildPartial();
        }
        this.bitField0_ |= 4;
    }

    private void mergeStartPos(Int32Value int32Value) {
        int32Value.getClass();
        Int32Value int32Value2 = this.startPos_;
        Int32Value defaultInstance = Int32Value.getDefaultInstance();
        if (int32Value2 == null || int32Value2 == defaultInstance) {
            this.startPos_ = int32Value;
        } else {
            this.startPos_ = Int32Value.newBuilder(this.startPos_).mergeFrom(int32Value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TripRecordServiceOuterClass$FetchTripOverviewRequestDto tripRecordServiceOuterClass$FetchTripOverviewRequestDto) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(tripRecordServiceOuterClass$FetchTripOverviewRequestDto);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewRequestDto parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewRequestDto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewRequestDto parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewRequestDto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewRequestDto parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewRequestDto parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewRequestDto parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewRequestDto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewRequestDto parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewRequestDto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewRequestDto parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewRequestDto parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<TripRecordServiceOuterClass$FetchTripOverviewRequestDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setEndPos(Int32Value int32Value) {
        if (int32Value != null) {
            this.endPos_ = int32Value;
            this.bitField0_ |= 2;
            return;
        }
        throw new NullPointerException();
    }

    private void setSnapshotTime(Timestamp timestamp) {
        if (timestamp != null) {
            this.snapshotTime_ = timestamp;
            this.bitField0_ |= 4;
            return;
        }
        throw new NullPointerException();
    }

    private void setStartPos(Int32Value int32Value) {
        if (int32Value != null) {
            this.startPos_ = int32Value;
            this.bitField0_ |= 1;
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new TripRecordServiceOuterClass$FetchTripOverviewRequestDto();
            case NEW_BUILDER:
                return new Builder(0);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u1009\u0002", new Object[]{"bitField0_", "startPos_", "endPos_", "snapshotTime_"});
            case GET_PARSER:
                Parser<TripRecordServiceOuterClass$FetchTripOverviewRequestDto> parser = PARSER;
                if (parser == null) {
                    synchronized (TripRecordServiceOuterClass$FetchTripOverviewRequestDto.class) {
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
                ErrorUtil.throwUnsupported();
                return null;
        }
    }

    public Int32Value getEndPos() {
        Int32Value int32Value = this.endPos_;
        return int32Value == null ? Int32Value.getDefaultInstance() : int32Value;
    }

    public Timestamp getSnapshotTime() {
        Timestamp timestamp = this.snapshotTime_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    public Int32Value getStartPos() {
        Int32Value int32Value = this.startPos_;
        return int32Value == null ? Int32Value.getDefaultInstance() : int32Value;
    }

    public boolean hasEndPos() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasSnapshotTime() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasStartPos() {
        return (this.bitField0_ & 1) != 0;
    }

    static {
        TripRecordServiceOuterClass$FetchTripOverviewRequestDto tripRecordServiceOuterClass$FetchTripOverviewRequestDto = new TripRecordServiceOuterClass$FetchTripOverviewRequestDto();
        DEFAULT_INSTANCE = tripRecordServiceOuterClass$FetchTripOverviewRequestDto;
        GeneratedMessageLite.registerDefaultInstance(TripRecordServiceOuterClass$FetchTripOverviewRequestDto.class, tripRecordServiceOuterClass$FetchTripOverviewRequestDto);
    }
}
