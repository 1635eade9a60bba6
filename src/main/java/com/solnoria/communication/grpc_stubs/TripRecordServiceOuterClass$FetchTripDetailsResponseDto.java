package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.ErrorUtil;

public final class TripRecordServiceOuterClass$FetchTripDetailsResponseDto extends GeneratedMessageLite<
        TripRecordServiceOuterClass$FetchTripDetailsResponseDto,
        TripRecordServiceOuterClass$FetchTripDetailsResponseDto.Builder>
        implements MessageLiteOrBuilder {
    public static final int METADATA_FIELD_NUMBER = 3;
    private static final TripRecordServiceOuterClass$FetchTripDetailsResponseDto DEFAULT_INSTANCE;
    public static final int POSITIONS_FIELD_NUMBER = 2;
    private static volatile Parser<TripRecordServiceOuterClass$FetchTripDetailsResponseDto> PARSER;
    public static final int TRIPID_FIELD_NUMBER = 1;
    private int bitField0_;
    private TripRecordServiceOuterClass$FetchTripDetailsMetadataDto metadata_;
    private Internal.ProtobufList<TripRecordServiceOuterClass$TripDetailsPositionDto> positions_;
    private String tripId_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<
            TripRecordServiceOuterClass$FetchTripDetailsResponseDto,
            Builder> implements MessageLiteOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(TripRecordServiceOuterClass$FetchTripDetailsResponseDto.defaultInstance());
        }
    }

    private TripRecordServiceOuterClass$FetchTripDetailsResponseDto() {
        this.positions_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addAllPositions(Iterable<? extends TripRecordServiceOuterClass$TripDetailsPositionDto> values) {
        ensurePositionsIsMutable();
        AbstractMessageLite.addAll(values, this.positions_);
    }

    private void addPositions(TripRecordServiceOuterClass$TripDetailsPositionDto value) {
        if (value != null) {
            ensurePositionsIsMutable();
            this.positions_.add(value);
            return;
        }
        throw new NullPointerException();
    }

    private void addPositions(int index, TripRecordServiceOuterClass$TripDetailsPositionDto value) {
        if (value != null) {
            ensurePositionsIsMutable();
            this.positions_.add(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void clearMetadata() {
        this.metadata_ = null;
        this.bitField0_ &= -2;
    }

    private void clearPositions() {
        this.positions_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearTripId() {
        this.tripId_ = getDefaultInstance().getTripId();
    }

    private void ensurePositionsIsMutable() {
        if (!this.positions_.isModifiable()) {
            this.positions_ = GeneratedMessageLite.mutableCopy(this.positions_);
        }
    }

    public static TripRecordServiceOuterClass$FetchTripDetailsResponseDto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TripRecordServiceOuterClass$FetchTripDetailsResponseDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeMetadata(TripRecordServiceOuterClass$FetchTripDetailsMetadataDto tripRecordServiceOuterClass$FetchTripDetailsMetadataDto) {
        tripRecordServiceOuterClass$FetchTripDetailsMetadataDto.getClass();
        TripRecordServiceOuterClass$FetchTripDetailsMetadataDto fetchTripDetailsMetadataDto = this.metadata_;
        TripRecordServiceOuterClass$FetchTripDetailsMetadataDto defaultInstance = TripRecordServiceOuterClass$FetchTripDetailsMetadataDto.getDefaultInstance();
        if (fetchTripDetailsMetadataDto == null || fetchTripDetailsMetadataDto == defaultInstance) {
            this.metadata_ = tripRecordServiceOuterClass$FetchTripDetailsMetadataDto;
        } else {
            this.metadata_ = TripRecordServiceOuterClass$FetchTripDetailsMetadataDto.newBuilder(this.metadata_).mergeFrom(tripRecordServiceOuterClass$FetchTripDetailsMetadataDto).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TripRecordServiceOuterClass$FetchTripDetailsResponseDto fetchTripDetailsResponseDto) {
        return ((Builder) DEFAULT_INSTANCE.createBuilder(fetchTripDetailsResponseDto));
    }

    public static TripRecordServiceOuterClass$FetchTripDetailsResponseDto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static TripRecordServiceOuterClass$FetchTripDetailsResponseDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TripRecordServiceOuterClass$FetchTripDetailsResponseDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TripRecordServiceOuterClass$FetchTripDetailsResponseDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TripRecordServiceOuterClass$FetchTripDetailsResponseDto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TripRecordServiceOuterClass$FetchTripDetailsResponseDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TripRecordServiceOuterClass$FetchTripDetailsResponseDto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TripRecordServiceOuterClass$FetchTripDetailsResponseDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TripRecordServiceOuterClass$FetchTripDetailsResponseDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TripRecordServiceOuterClass$FetchTripDetailsResponseDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TripRecordServiceOuterClass$FetchTripDetailsResponseDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TripRecordServiceOuterClass$FetchTripDetailsResponseDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<TripRecordServiceOuterClass$FetchTripDetailsResponseDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removePositions(int index) {
        ensurePositionsIsMutable();
        this.positions_.remove(index);
    }

    private void setMetadata(TripRecordServiceOuterClass$FetchTripDetailsMetadataDto tripRecordServiceOuterClass$FetchTripDetailsMetadataDto) {
        if (tripRecordServiceOuterClass$FetchTripDetailsMetadataDto != null) {
            this.metadata_ = tripRecordServiceOuterClass$FetchTripDetailsMetadataDto;
            this.bitField0_ |= 1;
            return;
        }
        throw new NullPointerException();
    }

    private void setPositions(int index, TripRecordServiceOuterClass$TripDetailsPositionDto value) {
        if (value != null) {
            ensurePositionsIsMutable();
            this.positions_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void setTripId(String value) {
        value.getClass();
        this.tripId_ = value;
    }

    private void setTripIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.tripId_ = value.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object object1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TripRecordServiceOuterClass$FetchTripDetailsResponseDto();
            case NEW_BUILDER:
                return new Builder(0);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002\u001b\u0003\u1009\u0000", new Object[]{"bitField0_", "tripId_", "positions_", TripRecordServiceOuterClass$TripDetailsPositionDto.class, "metadata_"});
            case GET_PARSER:
                Parser<TripRecordServiceOuterClass$FetchTripDetailsResponseDto> parser = PARSER;
                if (parser == null) {
                    synchronized (TripRecordServiceOuterClass$FetchTripDetailsResponseDto.class) {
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

    public TripRecordServiceOuterClass$FetchTripDetailsMetadataDto getMetadata() {
        TripRecordServiceOuterClass$FetchTripDetailsMetadataDto tripRecordServiceOuterClass$FetchTripDetailsMetadataDto = this.metadata_;
        return tripRecordServiceOuterClass$FetchTripDetailsMetadataDto == null ? TripRecordServiceOuterClass$FetchTripDetailsMetadataDto.getDefaultInstance() : tripRecordServiceOuterClass$FetchTripDetailsMetadataDto;
    }

    public TripRecordServiceOuterClass$TripDetailsPositionDto getPositions(int index) {
        return this.positions_.get(index);
    }

    public int getPositionsCount() {
        return this.positions_.size();
    }

    public List<TripRecordServiceOuterClass$TripDetailsPositionDto> getPositionsList() {
        return this.positions_;
    }

    public TripRecordServiceOuterClass$TripDetailsPositionDtoOrBuilder getPositionsOrBuilder(int index) {
        return this.positions_.get(index);
    }

    public List<? extends TripRecordServiceOuterClass$TripDetailsPositionDtoOrBuilder> getPositionsOrBuilderList() {
        return this.positions_;
    }

    public String getTripId() {
        return this.tripId_;
    }

    public ByteString getTripIdBytes() {
        return ByteString.copyFromUtf8(this.tripId_);
    }

    public boolean hasMetadata() {
        return (this.bitField0_ & 1) != 0;
    }

    static {
        TripRecordServiceOuterClass$FetchTripDetailsResponseDto tripRecordServiceOuterClass$FetchTripDetailsResponseDto = new TripRecordServiceOuterClass$FetchTripDetailsResponseDto();
        DEFAULT_INSTANCE = tripRecordServiceOuterClass$FetchTripDetailsResponseDto;
        GeneratedMessageLite.registerDefaultInstance(TripRecordServiceOuterClass$FetchTripDetailsResponseDto.class, tripRecordServiceOuterClass$FetchTripDetailsResponseDto);
    }
}
